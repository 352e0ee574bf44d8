/*
 * Multi-type list adapter: the base adapter picks a layout by each bean's item type, and convert
 * fills only type 0 rows, whose subjects appear as flow tags and chance types as one joined line.
 * Types 1 and 2 are fixed layouts with nothing bound.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ChanceListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The chances list: item type 0 a chance, 1 the row that asks for identity certification, 2 the
 * row shown when no chance matches.
 */
public class ChanceListAdapter extends BaseMultiItemQuickAdapter<ChanceListBean.DataBean, BaseViewHolder> {

    /**
     * Kept for inflating tag views inside the flow layout's tag adapter.
     */
    private final Context mContext;

    public ChanceListAdapter(Context context) {
        mContext = context;
        addItemType(0, R.layout.item_more_chance_list);
        addItemType(1, R.layout.item_chance_auth);
        addItemType(2, R.layout.item_chance_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChanceListBean.DataBean item) {
        // Auth and empty rows carry no data to bind, so they return at once.
        if (item.getItemType() != 0) {
            return;
        }
        helper.setText(R.id.tv_chance_title, item.getChanceTitle());

        TagFlowLayout tagSubjects = helper.getView(R.id.flow_tag_subjects);
        // A null or empty subject list hides the tag row, so a recycled row never shows the
        // previous chance's tags.
        if (item.getSubjectsList() != null && item.getSubjectsList().size() > 0) {
            tagSubjects.setVisibility(View.VISIBLE);
            tagSubjects.setAdapter(new TagAdapter<String>(item.getSubjectsList()) {
                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    TextView mTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_chance_subjects_tag, parent, false);
                    mTag.setText(name);
                    return mTag;
                }
            });
        } else {
            tagSubjects.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_institution_name, item.getInstitutionName());
        TextView tvChanceType = helper.getView(R.id.tv_chance_type);
        if (item.getChanceTypeList() != null && item.getChanceTypeList().size() > 0) {
            tvChanceType.setVisibility(View.VISIBLE);
            // Types are joined with a spaced bar, e.g. the list A, B reads "A | B".
            tvChanceType.setText(TextUtils.join(" | ", item.getChanceTypeList()));
        } else {
            tvChanceType.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_chance_desc, item.getChanceDesc());
    }
}
