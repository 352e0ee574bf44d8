/*
 * Pairs a LabelItemBean with its name and the grid views DragView inflates for it; deletable
 * defaults to true.
 */
package com.peltanix.science.module.article.channel;

import android.view.View;
import android.widget.ImageView;

import com.peltanix.science.module.article.bean.LabelItemBean;

public class ItemBean {

    public boolean deletable = true;

    public ImageView view_delete;

    public View view;

    public LabelItemBean bean;

    public String title;

    public ItemBean(LabelItemBean bean) {
        this.bean = bean;
        this.title = bean.getName();
    }
}
