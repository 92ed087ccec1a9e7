/*
 * Drives CompassActivity under Robolectric against a simulated phone and a local geocoding server.
 * It checks the heading display, the position and altitude lines, location permission and GPS
 * handling, the place lookup online and offline, the Google lookup and the double-back exit.
 * phone() runs before each test: it starts GeocodeServer on a free port and points
 * HttpUtils.getLocData at it through the geocode.server property. stopServer clears that property
 * and stops the server afterwards. The fix, heading and placeLine helpers feed input to the screen
 * and wait on looper time or on real time, as the screen's work needs.
 */
package ej.easyjoy.toolcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import geocode.GeocodeServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import ej.easyjoy.compass.cn.R;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The place line the geocoder is expected to return for the fix 39.9042, 116.4074 that several
     * tests use.
     */
    private static final String BEIJING = "中国北京市北京市东城区东华门街道";

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * The same instance is added to the sensor manager and named in every event, so events reach
     * listeners registered for it.
     */
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private HttpServer server;

    @Before
    public void phone() throws Exception {
        // The phone's part: an orientation sensor, GPS on, location granted, the geocoder reachable.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(orientation);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(LOCATION);
        // Port 0 lets the system pick any free port; the actual port is read back from the
        // server's address.
        server = GeocodeServer.start(0);
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so that later tests or runs do not send lookups to a stopped server.
        System.clearProperty(HttpUtils.SERVER_PROPERTY);
        server.stop(0);
    }

    private static ActivityController<CompassActivity> open() {
        // setup runs create, start, resume and visible, so the screen's sensor and location
        // listeners are registered when it returns.
        return Robolectric.buildActivity(CompassActivity.class).setup();
    }

    private static String text(CompassActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void fix(double latitude, double longitude, Double altitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // A null altitude leaves the Location without one; the tests use this to show that the
        // altitude line keeps its last value.
        if (altitude != null) {
            location.setAltitude(altitude);
        }
        // The GPS listener asks for at most one fix each 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        // Stamped after the 6 s wait, so the fix carries the advanced clock.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // Runs whatever the location callback posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the lookup task to post its answer, or 3 s when none comes. */
    private static String placeLine(CompassActivity activity, String before) throws InterruptedException {
        // Up to 60 rounds of a 50 ms real sleep, because the lookup runs on a thread outside the
        // looper. The loop stops early as soon as the text differs from before, so it returns
        // after at most about 3 s.
        for (int i = 0; i < 60 && text(activity, R.id.loc_text).equals(before); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text(activity, R.id.loc_text);
    }

    private void heading(float degree) {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{degree, 0, 0}).build());
    }

    /** The dial's turn, in degrees, the given time after its animation starts. */
    private static float dialAngle(CompassActivity activity, long millis) {
        Animation turn = activity.findViewById(R.id.compass).getAnimation();
        // The animation is given a size before it is sampled; the pivot that follows from this
        // size does not change the rotation angle read below.
        turn.initialize(100, 100, 100, 100);
        // A start time of 0 makes millis the time elapsed into the animation.
        turn.setStartTime(0);
        Transformation transformation = new Transformation();
        turn.getTransformation(millis, transformation);
        float[] matrix = new float[9];
        transformation.getMatrix().getValues(matrix);
        // For a rotation by θ, MSCALE_X is cos θ and MSKEW_Y is sin θ, so atan2 recovers θ. The
        // −123.6 expected after heading 123.6 shows that the dial turns the opposite way to the
        // heading.
        return (float) Math.toDegrees(Math.atan2(matrix[Matrix.MSKEW_Y], matrix[Matrix.MSCALE_X]));
    }

    @Test
    public void headingTurnsTheDialAndNamesTheDirection() {
        CompassActivity activity = open().get();
        heading(123.6f);
        // The heading shows in whole degrees: 123.6 displays as 124°.
        assertEquals("124°", text(activity, R.id.angle_text));
        assertEquals("Southeast", text(activity, R.id.direction_text));
        assertEquals(-123.6f, dialAngle(activity, 1000), 0.01f);
        heading(90.5f);
        assertEquals("East", text(activity, R.id.direction_text));
        // At 0 ms the new animation starts from the previous heading's angle, and at 1000 ms it
        // has reached −90.5, so each turn runs from the last heading to the new one.
        assertEquals(-123.6f, dialAngle(activity, 0), 0.01f);
        assertEquals(-90.5f, dialAngle(activity, 1000), 0.01f);
        // 359.5 and 89 test the edges of the direction bands: a heading just under 360 still reads
        // North, and 89 reads Northeast while 90.5 read East.
        heading(359.5f);
        assertEquals("North", text(activity, R.id.direction_text));
        heading(89f);
        assertEquals("Northeast", text(activity, R.id.direction_text));
    }

    @Test
    public void aFixShowsPositionAndAltitudeAndDestroyRemovesTheListeners() {
        ActivityController<CompassActivity> controller = open();
        CompassActivity activity = controller.get();
        // After setup there is exactly one listener on each of the GPS and network providers.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        fix(39.9042, 116.4074, 43.5);
        assertEquals("Latitude : 39.90        Longitude : 116.41", text(activity, R.id.latitude_longitude_text));
        assertEquals("Altitude : 43.50m", text(activity, R.id.altitude_text));
        // This fix has no altitude, so the altitude line must keep 43.50m from the previous fix.
        fix(31.2304, 121.4737, null);
        assertEquals("Latitude : 31.23        Longitude : 121.47", text(activity, R.id.latitude_longitude_text));
        assertEquals("Altitude : 43.50m", text(activity, R.id.altitude_text));
        // Tearing down through pause, stop and destroy must leave no location listener on any
        // provider.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locationStartsOnlyAfterTheGrantAndThenPollsLastKnownFixes() {
        // Permission is denied first, so opening the screen must request it with code 1001 and
        // register no listener.
        shadowOf(app).denyPermissions(LOCATION);
        CompassActivity activity = open().get();
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        shadowOf(app).grantPermissions(LOCATION);
        // The grant is delivered by calling the result callback directly, with both permissions
        // granted.
        activity.onRequestPermissionsResult(1001, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Location last = new Location(LocationManager.NETWORK_PROVIDER);
        last.setLatitude(23.1291);
        last.setLongitude(113.2644);
        // Set after the grant, so the screen can only pick it up by polling the last known network
        // fix.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last);
        // The line is still empty at 2.9 s and shows the network fix at 3.0 s, which pins the poll
        // to 3 s after the grant.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("", text(activity, R.id.latitude_longitude_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Latitude : 23.13        Longitude : 113.26", text(activity, R.id.latitude_longitude_text));
    }

    @Test
    public void gpsOffShowsTheHintAndSwitchingItOnStartsLocation() throws Exception {
        // With GPS off at launch, the screen must show the hint toast and register no location
        // listener.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open();
        assertEquals("GPS is off: switch it on to see your position", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        // The settings change reaches the screen on a thread of its own, as a binder call does.
        Thread settings = new Thread(() -> shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true));
        settings.start();
        settings.join();
        // Drains the main looper so that whatever the provider change posted there runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void theFirstFixOnlineLooksThePlaceUpOnce() throws Exception {
        CompassActivity activity = open().get();
        fix(39.9042, 116.4074, null);
        assertEquals(BEIJING, placeLine(activity, ""));
        fix(31.2304, 121.4737, null);

        // A new screen looks the place up again for its own first fix, so the once-only rule
        // applies per screen.
        CompassActivity fresh = open().get();
        fix(31.2, 121.5, null);
        assertEquals("中国上海市上海市黄浦区南京东路街道", placeLine(fresh, ""));
        assertEquals(BEIJING, text(activity, R.id.loc_text));
    }

    @Test
    public void offlineShowsTheNoNetworkTextAndALaterFixOnlineLooksUp() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network info, isNetworkAvailable returns false; the saved info is put
        // back later to go online again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CompassActivity activity = open().get();
        fix(39.9042, 116.4074, null);
        String offline = "Location: no network, place name unavailable";
        assertEquals(offline, text(activity, R.id.loc_text));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        fix(39.91, 116.41, null);
        // placeLine waits for the line to change away from the offline text, because that is what
        // it holds at this point.
        assertEquals(BEIJING, placeLine(activity, offline));
    }

    @Test
    public void aFailedOrBlankAnswerLeavesThePlaceLineAsItWas() throws Exception {
        // With the server stopped, the request fails and getLocData returns null, so the place
        // line must stay empty.
        server.stop(0);
        CompassActivity failed = open().get();
        fix(39.9042, 116.4074, null);
        assertEquals("", placeLine(failed, ""));

        // A second server answers every path with a 200 status and a one-space body, to check that
        // a blank answer also leaves the line empty.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write(' ');
            exchange.close();
        });
        server.start();
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        CompassActivity blank = open().get();
        fix(39.9042, 116.4074, null);
        assertEquals("", placeLine(blank, ""));
    }

    @Test
    public void googleLookupReportsTheFirstFormattedAddress() throws Exception {
        List<String> addresses = new CopyOnWriteArrayList<>();
        // Longitude comes first in this call, then latitude.
        open().get().getAddressByLocGoogle(116.4074, 39.9042, addresses::add);
        // Waits up to 3 s of real time without draining the looper; the CopyOnWriteArrayList lets
        // the callback add from another thread while this thread reads the list.
        for (int i = 0; i < 60 && addresses.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(List.of("东华门街道, 东城区, 北京市, 中国"), addresses);
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsCloses() throws InterruptedException {
        CompassActivity activity = open().get();
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // exit reads the wall clock, which Robolectric does not move for the app's code.
        Thread.sleep(1600);
        activity.onBackPressed();
        // This press comes 1.6 s after the first, outside the 1.5 s window, so it counts as a new
        // first press and shows a second toast instead of exiting.
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // An immediate second press, inside the window, finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
