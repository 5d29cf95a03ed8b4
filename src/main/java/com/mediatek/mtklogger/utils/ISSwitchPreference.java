/*
 * Shows a preference row with a custom switch whose state lives in isChecked, loaded from default
 * shared preferences, pushed to the switch and stored on each bind, and updated when the user
 * toggles it and the change listener accepts the new state.
 */
package com.mediatek.mtklogger.utils;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.mediatek.mtklogger.R;

/**
 *
 * To support customized switch preference.
 *
 */

public class ISSwitchPreference extends Preference {
    private Context mContext;
    private Switch mSwitch = null;
    private boolean isChecked = false;

    /**
     * custom xml attribute which are used.
     * 
     * @param context
     *            Context
     * @param attrs
     *            AttributeSet
     */
    public ISSwitchPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        setLayoutResource(R.layout.is_pref_switch);
        if (isPersistent()) {
            // A key with no stored value starts as checked.
            isChecked = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(getKey(), true);
        }
    }
    
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The layout must hold a Switch with this id, or the next line fails.
        mSwitch = view.findViewById(R.id.is_open_bt);
        mSwitch.setChecked(isChecked);
        // Storing happens here, not in setChecked, so a new state is saved when the row is bound
        // again.
        if (isPersistent()) {
            persistBoolean(isChecked);
        }
        mSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            // Here isChecked is the switch's new state, shadowing the field.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callOnStateChangeListener(isChecked);
            } });
    }
    
    @Override
    protected void onClick() {
        super.onClick();
        ISUtils.logi("IssueSubmitter/SwitchPreference", "Self define SwitchPrefence is clicked");
    }
    
    public boolean isChecked() {
        return isChecked;
    }

    
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        // This makes the row rebind, which reapplies and stores the state.
        notifyChanged();
    }

    
    private void callOnStateChangeListener(boolean newValue) {
        // Listeners are asked first; the new state is set and stored only when they accept it, and
        // a rejected change binds the old state to the switch again.
        setChecked(callChangeListener(newValue) ? newValue : isChecked);
    }
}
