/*
 * The app's start, run by the README's start command; surefire does not run it by default.
 * Robolectric is the host: this does the host's part (creates IssueSubmitterService as startService
 * would and hands its onBind binder to bindService), starts the launcher activity and prints what
 * the screen shows.
 */
package com.mediatek.mtklogger;

import static com.mediatek.mtklogger.framework.IssueSubmitterManagerTest.createService;
import static com.mediatek.mtklogger.framework.IssueSubmitterManagerTest.floatBtnWindows;
import static com.mediatek.mtklogger.framework.IssueSubmitterManagerTest.handToBindService;

import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        handToBindService(RuntimeEnvironment.getApplication(), createService());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Switch isSwitch = row.findViewById(R.id.is_open_bt);
            System.out.println(((TextView) row.findViewById(android.R.id.title)).getText() + ": "
                    + (isSwitch.isChecked() ? "on" : "off"));
        }
        System.out.println("float button windows shown: " + floatBtnWindows(activity));
    }
}
