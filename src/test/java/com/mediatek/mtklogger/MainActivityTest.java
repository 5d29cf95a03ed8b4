/*
 * Runs MainActivity under Robolectric and checks that the float button switch, the value stored
 * for it in the default shared preferences and the count of overlay windows stay in agreement.
 * start() does the host's part of binding first, then builds the activity through setup() and
 * finds the switch in the list; the third test skips that binding to show a click that is refused.
 * After each click the main looper is idled so queued work runs before anything is checked.
 */
package com.mediatek.mtklogger;

import static com.mediatek.mtklogger.framework.IssueSubmitterManagerTest.createService;
import static com.mediatek.mtklogger.framework.IssueSubmitterManagerTest.floatBtnWindows;
import static com.mediatek.mtklogger.framework.IssueSubmitterManagerTest.handToBindService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Switch;

import com.mediatek.mtklogger.issuesubmitter.framework.IssueSubmitterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);

    /**
     * Binding has to be arranged before the activity is built, because onCreate creates the
     * manager, and the manager asks to bind as soon as it is created.
     */
    private Switch start() {
        handToBindService(mApp, createService());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The switch widget sits inside the preference's list row, so it is looked up through the
        // list view.
        return activity.getListView().findViewById(R.id.is_open_bt);
    }

    @Test
    public void switchStartsOnAndEachClickStoresItAndDrivesTheFloatButton() {
        Switch isSwitch = start();
        assertTrue(isSwitch.isChecked());
        assertEquals(1, floatBtnWindows(mApp));
        // The click hands the new value to the change listener and so to changeFloatBtnStatus.
        isSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default passed to getBoolean is the opposite of the expected value, so this fails if
        // nothing was stored.
        assertFalse(mPrefs.getBoolean(IssueSubmitterService.KEY_FLOAT_BTN, true));
        assertEquals(0, floatBtnWindows(mApp));
        isSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mPrefs.getBoolean(IssueSubmitterService.KEY_FLOAT_BTN, false));
        assertEquals(1, floatBtnWindows(mApp));
    }

    @Test
    public void switchStoredOffStartsOffWithoutTheFloatButton() {
        // commit writes at once, so the stored off value is in place before onCreate reads the
        // preferences.
        mPrefs.edit().putBoolean(IssueSubmitterService.KEY_FLOAT_BTN, false).commit();
        assertFalse(start().isChecked());
        assertEquals(0, floatBtnWindows(mApp));
    }

    @Test
    public void clickRejectedBeforeTheServiceIsBoundKeepsTheSwitchAndStoredState() {
        // No binder is handed to bindService here, and the test expects the listener to return
        // false, so the preference keeps its stored on value.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getListView().findViewById(R.id.is_open_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is bound again in a new view.
        assertTrue(((Switch) activity.getListView().findViewById(R.id.is_open_bt)).isChecked());
        assertTrue(mPrefs.getBoolean(IssueSubmitterService.KEY_FLOAT_BTN, false));
    }
}
