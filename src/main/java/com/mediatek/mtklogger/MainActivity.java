/*
 * The launcher screen: shows the issue submitter switch and binds IssueSubmitterService through
 * IssueSubmitterManager, so that each change of the switch shows or removes the float button.
 */
package com.mediatek.mtklogger;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.mediatek.mtklogger.framework.IssueSubmitterManager;
import com.mediatek.mtklogger.issuesubmitter.framework.IssueSubmitterService;

public class MainActivity extends PreferenceActivity {

    private IssueSubmitterManager mManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.is_settings);
        mManager = new IssueSubmitterManager(this);
        findPreference(IssueSubmitterService.KEY_FLOAT_BTN).setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        return mManager.changeFloatBtnStatus((Boolean) newValue);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        mManager.free();
        super.onDestroy();
    }
}
