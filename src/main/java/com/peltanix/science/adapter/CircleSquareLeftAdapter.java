/*
 * Category column of the circle square: convert compares each item's position with selectPos to
 * pick the title color and whether the left marker shows.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CircleCateListBean;

/**
 * 圈子广场-左侧分类列表: the category at selectPos is shown as selected.
 */
public class CircleSquareLeftAdapter extends BaseQuickAdapter<CircleCateListBean.DataBean, BaseViewHolder> {

    private final Context mContext;
    private int selectPos = 0;

    public CircleSquareLeftAdapter(Context context) {
        super(R.layout.item_circle_square_left);
        mContext = context;
    }

    /**
     * Only stores the index; the caller must notify the adapter for the rows to redraw.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCateListBean.DataBean item) {
        // getItemPosition finds the item's index in the data list, e.g. selectPos 2 highlights the
        // third category.
        boolean selected = getItemPosition(item) == selectPos;
        helper.setText(R.id.tv_title, item.getCateName());
        helper.setTextColor(R.id.tv_title, mContext.getColor(selected ? R.color.dt_color_ffff9 : R.color.dt_color_ff959));
        helper.setVisible(R.id.view_left, selected);
    }
}
