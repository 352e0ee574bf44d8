package com.peltanix.science.adapter;

import android.content.Context;

/**
 * The rows of my articles list: the same row as the common articles list (author header, title,
 * content, source circle, thumbnails, counters).
 */
public class ArticleListAdapter extends CommonArticlesListAdapter {

    /**
     * Adds nothing: rows and behaviour come from CommonArticlesListAdapter.
     */
    public ArticleListAdapter(Context context) {
        super(context);
    }
}
