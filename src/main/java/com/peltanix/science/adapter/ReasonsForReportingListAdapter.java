/*
 * Binds report-reason rows to check boxes and keeps at most one checked, tracking the chosen row's
 * layout position in checkedPosition (-1 when none). Each check change updates a position map,
 * redraws the whole list so other rows rebind unchecked, then calls the listener from
 * setOnChangeSelect, which must be set before the user can tick anything.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ReasonsForReportingListBean;

import java.util.HashMap;
import java.util.Map;

public class ReasonsForReportingListAdapter extends BaseQuickAdapter<ReasonsForReportingListBean.DataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Holds at most one entry, keyed by layout position, because every check clears it first.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int checkedPosition = -1;
    // true while convert() restores the check state, so the listener doesn't refresh the list
    private boolean onBind;
    private onChangeSelect onChange;

    public ReasonsForReportingListAdapter(Context context) {
        super(R.layout.item_reasons_for_reporting_list);
        mContext = context;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReasonsForReportingListBean.DataBean item) {
        CheckBox mCbox=helper.getView(R.id.cb);
        mCbox.setText(item.getName());
        // Example: row 2 is checked and the user ticks row 5, so the map becomes {5:true} and
        // checkedPosition 5; the refresh rebinds row 2 unchecked, and that uncheck only removes
        // the absent key 2, so row 5 stays chosen.
        mCbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.clear();
                    map.put(helper.getLayoutPosition(), true);
                    checkedPosition = helper.getLayoutPosition();
                } else {
                    map.remove(helper.getLayoutPosition());
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }
                }
                if (!onBind) {
                    notifyDataSetChanged();
                }
                // Also fires while binding whenever setChecked below changes a recycled box's
                // state.
                onChange.onSelete();
            }
        });
        onBind = true;
        if (map != null && map.containsKey(helper.getLayoutPosition())) {
            mCbox.setChecked(true);
        } else {
            mCbox.setChecked(false);
        }
        onBind = false;
    }

    public void setOnChangeSelect(onChangeSelect onChange) {
        this.onChange = onChange;
    }

    public interface onChangeSelect {
        void onSelete();
    }
}
