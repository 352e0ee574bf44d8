/*
 * Shows the meeting material library as a multi-type list with a checkbox on each row. Checking a
 * row records its position in map and adds the item to DataFragment's shared selection list.
 * Unchecking removes both, and every change calls DataFragment.setImportNum so the selected count
 * stays current. Rows re-read map on each bind to restore their checkbox state.
 */
package com.peltanix.science.adapter.meeting;

import android.content.Context;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.ui.meeting.starting.DataFragment;
import com.peltanix.science.utils.DateUtils;
import com.peltanix.science.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述: 会议资料库adapter
 */

public class MeetingDataLibraryAdapter extends BaseMultiItemQuickAdapter<KnowledgeBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;
    /**
     * Holds the adapter positions of checked rows. The value is always true; only the presence of
     * a key matters. Because it is keyed by position, it stays in step with rows only while
     * positions do not shift.
     */
    private final Map<Integer,Boolean> map = new HashMap<>();

    public MeetingDataLibraryAdapter(Context context) {
        super(null);
        mContext = context;
        // Types 1 and 3 share one layout and type 2 has its own. convert chooses which fields to
        // fill by the holder's view type.
        addItemType(1, R.layout.item_data_library_one);
        addItemType(2, R.layout.item_data_library_two);
        addItemType(3, R.layout.item_data_library_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeBean.DataBean.ItemsBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_add_time,"添加时间："+ DateUtils.getDate(item.getCreateTime()));
                break;
            case 2:
                // For type 2 the title is HTML. When a translation exists it appears above the
                // original, and both have their markup stripped.
                if (item.getTranslatedTitle()!=null){
                    helper.setText(R.id.tv_title,Html.fromHtml(item.getTranslatedTitle())+"\n"+Html.fromHtml(item.getTitle()).toString());
                }else {
                    helper.setText(R.id.tv_title,Html.fromHtml(item.getTitle()).toString());
                }
                break;
            case 3:
                helper.setText(R.id.tv_title,item.getTitle());
                // createTime is in seconds here; for example, with authors "Li, Wang" the line
                // reads the authors, a dot separator, then the full year-month-day date.
                helper.setText(R.id.tv_add_time,item.getAuthors()+"· "+ TimeUtils.millis2String(item.getCreateTime()*1000L,"yyyy年MM月dd日"));
                break;
            default:
                break;
        }

        CheckBox mCbData = helper.getView(R.id.cb_data);
        // The listener is replaced before setChecked below, so restoring the state of a recycled
        // checkbox updates this row's item and not the one previously bound to the view.
        mCbData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    map.put(getItemPosition(item),true);
                    // The contains check keeps the item from being added twice when the restoring
                    // setChecked(true) fires the listener again for a row that is already
                    // selected.
                    if (!DataFragment.getInstance().list.contains(item)){
                        DataFragment.getInstance().list.add(item);
                    }
                }else {
                    map.remove(getItemPosition(item));
                    DataFragment.getInstance().list.remove(item);
                }
                DataFragment.getInstance().setImportNum();
            }
        });
        // The checkbox is checked only if this row's position is in map. If that differs from the
        // current state, the listener above runs and syncs DataFragment's list.
        mCbData.setChecked(map!=null && map.containsKey(getItemPosition(item)));
    }

    /**
     * Empties the position map only. DataFragment's list and the visible checkboxes are changed
     * only when rows are bound again.
     */
    public void clearChecked(){
        if (!EmptyUtils.isEmpty(map)){
            map.clear();
        }
    }
}
