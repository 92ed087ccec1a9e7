/*
 * Exercises the compass screen's title-bar buttons and what BaseActivity gives a screen, checked
 * on the settings screen. It covers opening and closing settings, the support popup handing over
 * to a support ad after 2 s, cancelling that hand-over when the screen pauses, analytics resume
 * and pause, the fun request helpers, and the window-fitting star background. Dialogs are found
 * through ShadowDialog.getLatestDialog, so a test compares that value before and after to tell
 * whether a new dialog appeared. The main looper is drained after setup and after each click, so
 * posted work runs before the checks.
 */
package ej.easyjoy.toolcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ej.easyjoy.compass.cn.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The settings screen fills this from R.string.setting, which the test expects to read
     * "Settings".
     */
    private static String title(BaseActivity activity) {
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void leftButtonOpensSettingsWhoseBackButtonClosesThem() {
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        compass.findViewById(R.id.title_left_btn).performClick();
        // The click only records the started intent; the test builds the settings screen from that
        // intent itself.
        Intent intent = shadowOf(compass).getNextStartedActivity();
        ToolSettingActivity settings = Robolectric.buildActivity(ToolSettingActivity.class, intent).setup().get();
        assertEquals("Settings", title(settings));
        settings.findViewById(R.id.title_left_btn).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rightButtonShowsThePopupThenTheSupportAdAfterTwoSeconds() {
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity compass = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        compass.findViewById(R.id.title_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNotNull(popup.findViewById(R.id.support_us_rotate_anim).getAnimation());
        // Two seconds after the popup opens, it has closed and the support ad dialog is now the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(popup.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad's root view is the first child of the content frame, and its first child is the
        // placeholder text.
        ViewGroup content = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Support ad (placeholder)", ((TextView) content.getChildAt(0)).getText().toString());
        // Destroying the screen must also dismiss the ad dialog.
        controller.pause().stop().destroy();
        assertFalse(ad.isShowing());
    }

    @Test
    public void leavingTheScreenFirstCancelsTheSupportAd() {
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.title_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Pausing before the 2 s mark cancels the hand-over: after 3 s the popup is closed and no
        // newer dialog has appeared.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(popup.isShowing());
        assertEquals(popup, ShadowDialog.getLatestDialog());
    }

    /** MobclickAgent is the real analytics SDK: this fails when its classes can't load or run here. */
    @Test
    public void everyScreenReportsResumeAndPause() {
        // Two pause and resume rounds and a full teardown; the test has no assertion, so any
        // exception from the lifecycle calls fails it.
        Robolectric.buildActivity(ToolSettingActivity.class).setup().pause().resume().pause().stop().destroy();
    }

    @Test
    public void funHelpersStartForResultAndFinishWithTheFunResult() {
        ToolSettingActivity settings = Robolectric.buildActivity(ToolSettingActivity.class).setup().get();
        settings.startFunActivity(new Intent(settings, CompassActivity.class));
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // startFunActivity must start the screen for a result with USE_FUN_REQUEST_CODE and put
        // USE_FUN_TYPE in the intent under USE_FUN_TAG.
        assertEquals(BaseActivity.USE_FUN_REQUEST_CODE, started.requestCode);
        assertEquals(BaseActivity.USE_FUN_TYPE, started.intent.getIntExtra(BaseActivity.USE_FUN_TAG, 0));

        CommonTitleBar titleBar = settings.findViewById(R.id.common_title_bar);
        // Switches the back button to finish with USE_FUN_REQUEST_CODE as the result code.
        titleBar.setBackFinishWithFun(settings);
        settings.findViewById(R.id.title_left_btn).performClick();
        assertEquals(BaseActivity.USE_FUN_REQUEST_CODE, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void screensFitSystemWindowsOnTheStarBackground() {
        ToolSettingActivity settings = Robolectric.buildActivity(ToolSettingActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // The layout's root, the first child of the content frame, must be a FitLinearLayout that
        // fits system windows.
        assertTrue(root instanceof FitLinearLayout);
        assertTrue(root.getFitsSystemWindows());
        // The background must be created from the common_background_star mipmap.
        assertEquals(R.mipmap.common_background_star, shadowOf(root.getBackground()).getCreatedFromResId());
    }
}
