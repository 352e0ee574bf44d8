/*
 * Shows a multi-type list of knowledge items, each row with a hidden check box. The box state is
 * kept in a position-keyed map and mirrored into the selection list of the
 * ContactsDatabaseFragment singleton. Checking adds the item to that list and unchecking removes
 * it, and either change asks the fragment to refresh its import count. clearChecked empties only
 * the map.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.ui.contacts.message.ContactsDatabaseFragment;
import com.peltanix.science.utils.DateUtils;
import com.peltanix.science.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class ContactsDatabaseAdapter extends BaseMultiItemQuickAdapter<KnowledgeBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * Maps a row position to its checked flag. Only true values are stored, so a missing key means
     * unchecked.
     */
    private final Map<Integer, Boolean> map = new HashMap<>();

    public ContactsDatabaseAdapter(Context context) {
        super(null);
        mContext = context;
        // Types 1 and 3 share one layout and differ only in how the add-time line is filled; type
        // 2 uses its own layout with a title only.
        addItemType(1, R.layout.item_data_library_one);
        addItemType(2, R.layout.item_data_library_two);
        addItemType(3, R.layout.item_data_library_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeBean.DataBean.ItemsBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                //专利
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_add_time, "添加时间：" + DateUtils.getDate(item.getCreateTime()));
                break;
            case 2:
                //文献
                if (item.getTranslatedTitle() != null) {
                    // When a translated title exists, it is shown first and the original title on
                    // the next line, each with its HTML markup turned into text.
                    helper.setText(R.id.tv_title, Html.fromHtml(item.getTranslatedTitle()) + "\n" + Html.fromHtml(item.getTitle()).toString());
                } else {
                    helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()).toString());
                }
                break;
            case 3:
                //基金
                helper.setText(R.id.tv_title, item.getTitle());
                // createTime is read as seconds and scaled to milliseconds, so 1,700 becomes
                // 1,700,000 before formatting.
                helper.setText(R.id.tv_add_time, item.getAuthors() + "· " + TimeUtils.millis2String(item.getCreateTime() * 1000L, "yyyy年MM月dd日"));
                break;
            default:
                break;
        }
        CheckBox mCbData = helper.getView(R.id.cb_data);
        mCbData.setVisibility(View.GONE);
        // The listener is attached before setChecked below. When restoring this item's stored
        // state changes the box, the callback runs for this item, keeping the fragment's list in
        // step with the map rather than reporting to a recycled row's old item.
        mCbData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.put(getItemPosition(item), true);
                    if (!ContactsDatabaseFragment.getInstance().list.contains(item)) {
                        ContactsDatabaseFragment.getInstance().list.add(item);
                    }
                } else {
                    map.remove(getItemPosition(item));
                    ContactsDatabaseFragment.getInstance().list.remove(item);
                }
                ContactsDatabaseFragment.getInstance().setImportNum();
            }
        });
        mCbData.setChecked(map != null && map.containsKey(getItemPosition(item)));

    }

    /**
     * Does not touch the fragment's list or notify the adapter, so boxes already bound keep their
     * state until their rows are bound again.
     */
    public void clearChecked() {
        if (!EmptyUtils.isEmpty(map)) {
            map.clear();
        }
    }
}
