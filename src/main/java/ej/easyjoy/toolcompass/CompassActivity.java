/*
 * Shows a compass screen. An orientation-sensor listener rotates the dial image and writes the
 * heading in degrees and as one of eight direction names. GPS and network location listeners feed
 * updateLocation, which prints latitude, longitude and altitude and, once per activity, fetches a
 * place name over HTTP inside a TaskManager task. Location setup starts only after fine-location
 * permission is held and GPS is switched on; a settings observer registered in onResume retries
 * setup when GPS is turned on later. A 3-second polling loop on the main-looper handler keeps
 * asking for a last known fix until one arrives, and every fix clears that handler's queue. The
 * sensor listener and settings observer follow onResume/onPause, while location updates are
 * removed only in onDestroy.
 */
package ej.easyjoy.toolcompass;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ej.easyjoy.compass.cn.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompassActivity extends BaseActivity {

    private ImageView imageView;
    private SensorManager manager;
    private TextView directionText, latitudeLongitudeText, locText, angleText, altitudeText;
    /**
     * Bound to the main looper, so results produced inside lookup tasks can be posted here to
     * touch views. It is shared by the polling loop and the address callback, and updateLocation
     * and onDestroy clear all of its pending work at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private SensorListener listener = new SensorListener();
    /**
     * Formats the heading with no decimals, so a reading of 123.6 is shown as "124".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    private LocationManager locManager;
    /**
     * GPS listener registered in initLocManager and removed in onDestroy.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Passing null makes updateLocation do nothing, so the last shown values stay on
            // screen.
            updateLocation(null);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e("CompassActivity", "Provider now is enabled..");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e("CompassActivity", "onStatusChanged:" + status);
            /*
             * GPS服务状态变化时，通知/更新UI
             * status 0 --> OUT_OF_SERVICE
             * status 1 --> TEMPORARILY_UNAVAILABLE
             * status 2 --> AVAILABLE
             */
            if (status != LocationProvider.AVAILABLE) {
                Log.d("Compass", "GPS is unavailable, so we start network location listener.");
                // getLastKnownLocation needs the permission, so the cached fix is read only while
                // fine location is still granted; a null result is ignored by updateLocation.
                if (ContextCompat.checkSelfPermission(CompassActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    updateLocation(locManager.getLastKnownLocation(provider));
                }
            }
        }
    };
    /**
     * Network-provider listener started by startNetworkLocationListener; it supplies a coarse fix
     * when GPS has none and feeds the same updateLocation path.
     */
    private LocationListener mNetWorkLocationlistener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.d("CompassActivity", "NetWorkLocationlistener.onLocationChanged() location = " + location);
            updateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("Compass", "NetWorkLocationlistener.onStatusChanged() provider = " + provider + ", status = " + status);
            if (status != LocationProvider.AVAILABLE) {
                if (ContextCompat.checkSelfPermission(CompassActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    updateLocation(locManager.getLastKnownLocation(provider));
                }
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d("CompassActivity", "NetWorkLocationlistener.onProviderEnabled() provider = " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d("CompassActivity", "NetWorkLocationlistener.onProviderDisabled() provider = " + provider);
        }
    };
    /**
     * Set on the first fix that arrives while the network is up and never reset, so the address
     * lookup runs at most once per activity instance, even if that lookup produces nothing.
     */
    private boolean isGetLoc = false;
    /**
     * Watches the location-providers setting. When GPS becomes enabled and no LocationManager has
     * been set up yet, it runs initLoc, so turning GPS on after opening the screen starts location
     * without a restart. It is built with the main-looper handler, so onChange runs on the main
     * thread, where initLoc may register listeners and touch views.
     */
    private final ContentObserver mGpsMonitor = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager != null) {
                boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                Log.e("CompassActivity", "mGpsMonitor--------:" + isOpen);
                // locManager stays null until initLocManager runs, which keeps the listeners from
                // being registered a second time.
                if (isOpen && locManager == null) {
                    initLoc();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        initSupportAd();

        CommonTitleBar commonTitleBar = findViewById(R.id.common_title_bar);
        commonTitleBar.setTitleText(getResources().getString(R.string.compass));
        // The left title-bar button opens the settings screen and the right one opens the support
        // popup.
        commonTitleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CompassActivity.this, ToolSettingActivity.class);
                startActivity(it);
            }
        }, R.mipmap.setting);

        commonTitleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSupportPopupShow();
            }
        }, R.mipmap.support);

        imageView = findViewById(R.id.compass);
        imageView.setBackgroundResource(R.mipmap.compass);
        directionText = findViewById(R.id.direction_text);
        latitudeLongitudeText = findViewById(R.id.latitude_longitude_text);
        locText = findViewById(R.id.loc_text);
        altitudeText = findViewById(R.id.altitude_text);
        angleText = findViewById(R.id.angle_text);
        manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Without fine location, permission is requested with code 1001 and setup continues in
        // onRequestPermissionsResult; otherwise setup starts at once.
        if (ContextCompat.checkSelfPermission(CompassActivity.this, Manifest.permission
                .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CompassActivity.this, new String[]{Manifest
                    .permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
        } else {
            initLoc();
        }
    }

    /**
     * Returns false when the location service is unavailable, so callers treat that the same as
     * GPS being switched off.
     */
    public static boolean isGPSOpen(Context context) {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null)
            return false;
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * With GPS off only a toast is shown and locManager stays null, which lets mGpsMonitor run
     * this again once GPS is turned on.
     */
    private void initLoc() {
        if (!isGPSOpen(CompassActivity.this)) {
            Toast.makeText(CompassActivity.this, getResources().getString(R.string.gps_close), Toast.LENGTH_SHORT).show();
        } else {
            initLocManager();
        }
    }

    /**
     * Shows any cached GPS fix immediately. It then asks for GPS updates at most every 6000 ms or
     * every 10 m of movement, starts the network listener, and begins polling in case neither
     * listener reports soon.
     */
    private synchronized void initLocManager() {
        Log.i("CompassActivity", "initLocManager");
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(CompassActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.e("CompassActivity", "getLastKnownLocation");
            Location location = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            updateLocation(location);
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 6000, 10, locationListener);
            startNetworkLocationListener();
            getLocDelay();
        }
    }

    /**
     * Every 3000 ms this reads the last known GPS fix, falling back to the network one, and
     * reschedules itself while both are null. The loop ends when a fix is found, when
     * updateLocation or onDestroy clears the handler, or when the permission is missing at run
     * time.
     */
    private void getLocDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ContextCompat.checkSelfPermission(CompassActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location location = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location == null) {
                        location = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    Log.e("CompassActivity", "getLastKnownLocation delay" + location);
                    if (location == null) {
                        getLocDelay();
                    } else {
                        updateLocation(location);
                    }
                }
            }
        }, 3000);
    }

    /**
     * A null location is ignored, so the screen text only ever changes to show a real fix.
     */
    private void updateLocation(Location location) {
        if (location != null) {
            Log.e("CompassActivity", "locManager 维度:" + location.getLatitude());
            Log.e("CompassActivity", "locManager 经度:" + location.getLongitude());
            Log.e("CompassActivity", "locManager 海拔:" + location.getAltitude());
            // Clearing the handler queue cancels any pending getLocDelay poll now that a fix
            // exists.
            handler.removeCallbacksAndMessages(null);
            // Uses two decimals, so a latitude of 39.9042 shows as 39.90.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String data = getResources().getString(R.string.latitude) + " : " + decimalFormat.format(location.getLatitude());
            data += "        " + getResources().getString(R.string.longitude) + " : " + decimalFormat.format(location.getLongitude());

            latitudeLongitudeText.setText(data);
            // The altitude text is left unchanged when the fix carries no altitude.
            if (location.hasAltitude()) {
                data = getResources().getString(R.string.altitude) + " : " + decimalFormat.format(location.getAltitude()) + getResources().getString(R.string.meter);
                altitudeText.setText(data);
            }

            // Offline, the place line shows the no-network text and isGetLoc stays false, so a
            // later fix with network can still trigger the lookup.
            if (!HttpUtils.isNetworkAvailable(CompassActivity.this)) {
                data = getResources().getString(R.string.location) + getResources().getString(R.string.no_network_loc);
                locText.setText(data);
            } else {
                if (!isGetLoc) {
                    isGetLoc = true;
                    // Longitude is passed before latitude, matching the parameter order of
                    // getAddressByLocGaode.
                    getAddressByLocGaode(location.getLongitude(), location.getLatitude(), new Listener() {
                        @Override
                        public void onLoc(final String addr) {
                            // The listener runs inside the task handed to TaskManager, so the text
                            // update is posted to the main-looper handler before it touches the
                            // view.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    locText.setText(addr);
                                }
                            });

                        }
                    });
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked; a denial leaves location off and shows
        // no message.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLoc();
            }
        }
    }


    @Override
    protected void onResume() {
        // For the orientation sensor, values[0] is the azimuth in degrees from magnetic north, in
        // the range 0 to 359.
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
        // Registered here and removed in onPause, so changes to the GPS setting are acted on only
        // while the screen is visible.
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, mGpsMonitor);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop and any pending address post before removing both location
        // listeners; locManager is null when setup never ran.
        handler.removeCallbacksAndMessages(null);
        if (locManager != null) {
            locManager.removeUpdates(locationListener);
            closeNetworkLocationListener();
        }
    }

    @Override
    protected void onPause() {
        manager.unregisterListener(listener);
        getContentResolver().unregisterContentObserver(mGpsMonitor);
        super.onPause();
    }

    /**
     * Turns each orientation reading into text and a short rotation of the dial, starting from the
     * angle kept in predegree.
     */
    private final class SensorListener implements SensorEventListener {
        private float predegree = 0;

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            float degree = event.values[0];
            Log.i("onSensorChanged", "degree-->" + degree);
            String data = decimalFormat.format(degree) + "°";
            angleText.setText(data);
            setDirectionText(degree);
            // Rotates about the image's centre, at 0.5 of its own width and height, over 50 ms,
            // from where the last reading left the dial to minus the heading, so its north keeps
            // pointing north.
            RotateAnimation animation = new RotateAnimation(predegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(50);
            imageView.startAnimation(animation);
            predegree = -degree;
        }
    }

    /**
     * Needs only coarse permission. Failures are logged rather than thrown, so initLocManager
     * still goes on to start the polling loop.
     */
    public void startNetworkLocationListener() {
        try {
            if (ContextCompat.checkSelfPermission(CompassActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0, mNetWorkLocationlistener);
            }
        } catch (Exception e) {
            Log.w("Compass", "startNetworkLocationListener failed error = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Any exception is logged and swallowed, so onDestroy continues.
     */
    public void closeNetworkLocationListener() {
        try {
            locManager.removeUpdates(mNetWorkLocationlistener);
            Log.d("Compass", "NetworkLocationListener closed.");
        } catch (Exception e) {
            Log.w("Compass", "closeNetworkLocationListener failed error = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Cardinal names cover a 2-degree band around 0, 90, 180 and 270, and the intercardinal names
     * fill the gaps: 90.5 gives east, 45 gives northeast, and 0.5 or 359.5 gives north. Each band
     * includes its upper bound, so exactly 89 is northeast and exactly 91 is east.
     */
    private void setDirectionText(float degree) {
        if (degree > 1 && degree <= 89) {
            directionText.setText(getResources().getString(R.string.northeast));
        } else if (degree > 89 && degree <= 91) {
            directionText.setText(getResources().getString(R.string.east));
        } else if (degree > 91 && degree <= 179) {
            directionText.setText(getResources().getString(R.string.southeast));
        } else if (degree > 179 && degree <= 181) {
            directionText.setText(getResources().getString(R.string.south));
        } else if (degree > 181 && degree <= 269) {
            directionText.setText(getResources().getString(R.string.southwest));
        } else if (degree > 269 && degree <= 271) {
            directionText.setText(getResources().getString(R.string.west));
        } else if (degree > 271 && degree <= 359) {
            directionText.setText(getResources().getString(R.string.northwest));
        } else if ((degree > 359) || degree <= 1) {
            directionText.setText(getResources().getString(R.string.north));
        }

    }

    /**
     * Callback that receives the resolved address text; it is called from within the lookup task.
     */
    public static interface Listener {
        public void onLoc(String address);
    }

    /**
     * Builds a reverse-geocode request with longitude before latitude, fetches it through
     * HttpUtils inside a TaskManager task, and pulls regeocode, then addressComponent, then the
     * five parts out of the JSON text. The listener gets those parts joined with no separator, so
     * country, province and city run together in one string. A null or blank response, or a parse
     * failure, ends the task without calling the listener, so the place text keeps its previous
     * value.
     */
    public void getAddressByLocGaode(final double longitude, final double latitude, final Listener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String urlStr = "https://restapi.amap.com/v3/geocode/regeo?output=json&location=" + longitude + "," + latitude + "&key=YOUR_AMAP_KEY&radius=100&extensions=base";
                String resultData = HttpUtils.getLocData(urlStr);
                Log.i("NoteLocationManager", "formattedAddress:" + resultData);
                if (resultData == null) {
                    return;
                }
                if (resultData.trim().isEmpty()) {
                    return;
                }
                try {
                    String regeocodeData = HttpUtils.getTagString(resultData, "regeocode");
                    String addressComponentData = HttpUtils.getTagString(regeocodeData, "addressComponent");
                    String country = HttpUtils.getTagString(addressComponentData, "country");
                    String province = HttpUtils.getTagString(addressComponentData, "province");
                    String city = HttpUtils.getTagString(addressComponentData, "city");
                    String district = HttpUtils.getTagString(addressComponentData, "district");
                    String township = HttpUtils.getTagString(addressComponentData, "township");
                    if (listener != null) {
                        listener.onLoc(country + province + city + district + township);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        TaskManager.getManager().executeTask(runnable);

    }

    /**
     * Follows the same flow against a geocoding endpoint that takes latitude first. It reports the
     * formatted_address of the first entry in results, and an empty results array reports nothing.
     */
    public void getAddressByLocGoogle(final double longitude, final double latitude, final Listener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String urlStr = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&key=YOUR_GOOGLE_API_KEY";
                String resultData = HttpUtils.getLocData(urlStr);
                if (resultData == null) {
                    return;
                }
                if (resultData.trim().isEmpty()) {
                    return;
                }
                try {
                    String data = HttpUtils.getTagString(resultData, "results");
                    // getTagString returns the array as text, so it is parsed again here; a
                    // JSONException from malformed text is caught below.
                    JSONArray jsonArray = new JSONArray(data);
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String formattedAddress = HttpUtils.getTagString(jsonObject.toString(), "formatted_address");
                        Log.i("NoteLocationManager", "formattedAddress:" + formattedAddress);
                        if (listener != null) {
                            listener.onLoc(formattedAddress);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        TaskManager.getManager().executeTask(runnable);

    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        // A second press within 1500 ms closes the screen. Pressing at t and again at t+1000
        // finishes, while a press at t+2000 shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 1500) {
            /** 弹出退出提示 */
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.back_exit_tips), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
