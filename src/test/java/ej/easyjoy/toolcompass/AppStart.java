/*
 * Builds the simulated phone before launch: an orientation sensor, GPS enabled and both location
 * permissions granted. It then reuses LogoActivityTest.launch for the launcher entry and builds
 * whichever activity the splash's intent names, so the run follows the app's own routing instead
 * of naming the compass screen. The output is one line for each TextView with text in the screen's
 * view tree, keyed by its resource entry name.
 */
package ej.easyjoy.toolcompass;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start, not a test: plays the phone's part under Robolectric. It launches the launcher entry,
 * runs the main looper until the splash moves on, opens the screen the splash started, hands it one
 * heading and one GPS fix, and prints what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One sensor instance is registered with the shadow sensor manager and is also named in
        // the event sent later, so the event reaches listeners registered for it.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(orientation);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Granted before launch, so the screen can start location without asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity splash = LogoActivityTest.launch();
        Intent next;
        // Moves main-looper time on in 100 ms steps until the splash starts its next activity; if
        // it never starts one, this loop does not end.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The activity class is taken from the intent and built with that same intent, so its
        // extras reach the screen.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        // values[0] carries the heading in degrees (123.6 here); the other two axes are zero.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{123.6f, 0, 0}).build());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setAltitude(43.5);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
        // Forty rounds of a 50 ms real sleep followed by a looper drain give about 2 s for work
        // running off the main thread, such as a place lookup, to post its result back before
        // printing.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first walk of the view tree. A TextView with text prints as "entry-name: text", or as
     * "text: ..." when it has no id. Any other ViewGroup recurses into its children in order.
     * Empty TextViews and other plain views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() == View.NO_ID ? "text" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
