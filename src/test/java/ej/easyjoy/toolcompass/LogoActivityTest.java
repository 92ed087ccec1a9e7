/*
 * Checks the splash screen that the launcher intent opens: its ad area, the open counter kept
 * under ad_utils, the 5 s wait before the compass screen, skipping, holding while the user is away
 * after an ad click, and LogoAd's error report. launch is shared with AppStart: it resolves the
 * launcher activity through the package manager instead of naming a class, builds it with the
 * launch intent and drains the main looper once. assertMovedOnToCompass holds what each way off
 * the splash in these tests must end with.
 */
package ej.easyjoy.toolcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ej.easyfone.adcommon.AdListener;
import ej.easyfone.txbaiduad.LogoAd;
import ej.easyjoy.compass.cn.R;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    /** Starts the launcher entry the way Android does, and lets the ad SDK answer. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry, so the test follows whatever activity that
        // entry names.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // One drain lets the callbacks posted during setup, such as the ad SDK's answer, run.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static ViewGroup placeholderAd(Activity splash) {
        // The first child of the logo_ad layout is the ad view; the tests below click its child 0
        // as the ad and its child 1 as skip.
        return (ViewGroup) ((ViewGroup) splash.findViewById(R.id.logo_ad)).getChildAt(0);
    }

    private static void assertMovedOnToCompass(Activity splash) {
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(CompassActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The splash must move on with a fade-in transition and finish itself.
        assertEquals(android.R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherShowsTheAdInFourFifthsThenOpensTheCompassAfterFiveSeconds() throws Exception {
        Activity splash = launch();
        LinearLayout adLayout = splash.findViewById(R.id.logo_ad);
        assertTrue(adLayout.getLayoutParams() instanceof FrameLayout.LayoutParams);
        // The ad area takes four fifths of the screen height, for example 1600 px on a 2000 px
        // screen, set through FrameLayout params.
        assertEquals(Utils.getHeight(splash) * 4 / 5, adLayout.getLayoutParams().height);
        assertEquals(1, adLayout.getChildCount());
        // The open count under ad_utils/open_app_times is 1 after this launch and 2 after the
        // second launch at the end of the test.
        assertEquals(1, splash.getSharedPreferences("ad_utils", Context.MODE_PRIVATE).getInt("open_app_times", 0));

        // Back is consumed (onKeyDown returns true), and it neither finishes the splash nor moves
        // on early.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Waiting 4.9 s and then 0.1 s more pins the move to exactly 5 s after launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertMovedOnToCompass(splash);

        launch();
        assertEquals(2, splash.getSharedPreferences("ad_utils", Context.MODE_PRIVATE).getInt("open_app_times", 0));
    }

    @Test
    public void skipMovesOnAtOnce() throws Exception {
        Activity splash = launch();
        ViewGroup ad = placeholderAd(splash);
        ad.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertMovedOnToCompass(splash);
    }

    @Test
    public void adClickHoldsTheSplashUntilTheUserComesBack() throws Exception {
        ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the ad and leaving the screen must stop the timer: 6 s later nothing has
        // started, and coming back moves on at once.
        placeholderAd(controller.get()).getChildAt(0).performClick();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart().resume();
        assertMovedOnToCompass(controller.get());
    }

    @Test
    public void noAdReportsTheSdkMessageAsAnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> errors = new ArrayList<>();
        LogoAd logoAd = new LogoAd();
        logoAd.initAdView(new LinearLayout(activity), null);
        // Empty QQ ids are set before initAd reads them, so the SDK answers with no ad and the
        // listener gets its message.
        logoAd.initId(null, null, "", "");
        logoAd.initAd(activity, new AdListener() {
            @Override
            public void adError(String msg) {
                errors.add(msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The error reaches the listener as the SDK message with the "qq ad" prefix and no space.
        assertEquals(List.of("qq adempty app or position id"), errors);
    }
}
