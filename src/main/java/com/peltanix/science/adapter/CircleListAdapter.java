package com.peltanix.science.adapter;

import android.content.Context;

/**
 * The theme rows of one circle: the same row as the communication circle list (author block,
 * title, content, counters, like state), with its more, share, comment and like areas.
 */
public class CircleListAdapter extends CommunicationCircleListAdapter {

    /**
     * Adds nothing: rows and click areas come from CommunicationCircleListAdapter.
     */
    public CircleListAdapter(Context context) {
        super(context);
    }
}
