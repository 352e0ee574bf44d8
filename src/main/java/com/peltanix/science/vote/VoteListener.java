package com.peltanix.science.vote;

import android.view.View;

/**
 * Click callback for a vote item; the boolean result is returned to whoever dispatches the click.
 */
public interface VoteListener {

    /**
     * @param view     点击的视图
     * @param position 点击的位置
     * @param isSingle 单/多选
     */
    boolean onItemClick(View view, int position, boolean isSingle);
}
