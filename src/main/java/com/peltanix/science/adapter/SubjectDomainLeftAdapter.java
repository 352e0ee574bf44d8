/*
 * Binds the left column of a two-column subject picker. Each row shows a top-level subject, a
 * marker on the current row, and a count of its selected children. selectPos is plain state read
 * during convert, so callers change it through setSelectPos and must rebind the rows for the
 * marker to move.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SubjectDomainBean;

/**
 * @ClassName: SubjectDomainLeftAdapter
 * @Description: 学科领域左边adapter
 */
public class SubjectDomainLeftAdapter extends BaseQuickAdapter<SubjectDomainBean.DataBean, BaseViewHolder> {

    private int selectPos = 0;
    private final Context mContext;

    public SubjectDomainLeftAdapter(Context context) {
        super(R.layout.item_subject_domain_left);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectDomainBean.DataBean item) {
        // Only the row whose layout position equals selectPos shows the tag view and the first
        // color; every other row hides the tag and uses the second color.
        if (selectPos == helper.getLayoutPosition()) {
            helper.setVisible(R.id.view_tag, true);
            helper.setTextColor(R.id.tv_subject_type, mContext.getColor(R.color.dt_color_9500));
        } else {
            helper.setVisible(R.id.view_tag, false);
            helper.setTextColor(R.id.tv_subject_type, mContext.getColor(R.color.dt_color_9aaf));
        }
        //根据子集选中的数量展示橙色的数字
        if (item.getChildSelectNum() > 0) {
            // A subject with three selected children renders its name followed by "(3)" in the
            // font tag's color.
            String strMsg = item.getSubjectName() + "<font color=\"#FF9500\">({num})</font>".replace("{num}", item.getChildSelectNum() + "");
            helper.setText(R.id.tv_subject_type, Html.fromHtml(strMsg));
        } else {
            helper.setText(R.id.tv_subject_type, item.getSubjectName());
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
