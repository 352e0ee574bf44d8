/*
 * Lets a view report a vote-type change and request that results be shown.
 */
package com.peltanix.science.vote;

import android.view.View;

public interface VoteObserver {
    void update(View view, boolean voteType);

    void showResult();
}
