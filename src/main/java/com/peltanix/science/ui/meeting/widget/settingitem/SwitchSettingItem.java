/*
 * Inflates one switch row in the constructor and keeps it, so getView returns the same view each
 * time and setCheck acts on that same switch.
 */
package com.peltanix.science.ui.meeting.widget.settingitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltanix.science.R;

/**
 * A settings row with a switch; each change of the switch, by the user or by setCheck, goes to
 * the listener.
 */
public class SwitchSettingItem extends BaseSettingItem {
    private final View mItemView;
    private final Switch mItemSwitch;

    public SwitchSettingItem(Context context, @NonNull ItemText itemText, Listener listener) {
        super(context, itemText);
        // Inflated with no parent, so the row gets its layout params only when the list's
        // container adds it.
        mItemView = mInflater.inflate(R.layout.trtcmeeting_item_setting_switch, null);
        TextView title = mItemView.findViewById(R.id.title);
        title.setText(itemText.title);
        mItemSwitch = mItemView.findViewById(R.id.switch_item);
        mItemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A null listener is allowed, and changes are then ignored.
            if (listener != null) {
                listener.onSwitchChecked(isChecked);
            }
        });
    }

    public SwitchSettingItem setCheck(boolean checked) {
        // CompoundButton calls the change listener only when the state actually changes, so
        // setting the current value reports nothing.
        mItemSwitch.setChecked(checked);
        return this;
    }

    @Override
    public View getView() {
        return mItemView;
    }

    public interface Listener {
        void onSwitchChecked(boolean isChecked);
    }
}
