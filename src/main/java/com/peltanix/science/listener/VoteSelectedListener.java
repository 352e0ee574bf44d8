/*
 * Callback for a click on a vote option, given the vote view, the clicked item view, its position
 * and a boolean flag.
 */
package com.peltanix.science.listener;

import android.view.View;

import com.peltanix.science.vote.VoteView;

/**
 * @描述 投票选项被点击的事件监听
 */
public interface VoteSelectedListener {
    void voteSelected(VoteView voteView, View itemView, int position, boolean entity);

}
