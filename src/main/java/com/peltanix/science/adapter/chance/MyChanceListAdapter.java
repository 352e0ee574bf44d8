/*
 * Binds each of the user's chance entries to item_my_chance_list, filling the title, institution
 * name and description, and showing its subject list as tags in a flow layout. The tag adapter is
 * rebuilt on every bind, so a recycled row only shows the current entry's subjects.
 */
package com.peltanix.science.adapter.chance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.MyChanceListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyChanceListAdapter extends BaseQuickAdapter<MyChanceListBean.DataBean.ItemsBean,BaseViewHolder> {

    private Context mContext;

    public MyChanceListAdapter(Context context) {
        super(R.layout.item_my_chance_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyChanceListBean.DataBean.ItemsBean item) {
        helper.setText(R.id.chance_name,item.getChanceTitle());
        helper.setText(R.id.unit_name,item.getInstitutionName());
        helper.setText(R.id.chance_describe,item.getChanceDesc());

        TagFlowLayout tagFlowLayout = (TagFlowLayout)helper.getView(R.id.flow_tag);
        tagFlowLayout.setAdapter(new TagAdapter<String>(item.getSubjectsList()) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                // Inflated against the flow layout for its layout params but not attached, because
                // the TagFlowLayout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_chance_tag, tagFlowLayout, false);
                tv.setText(str);
                return tv;
            }
        });

    }
}
