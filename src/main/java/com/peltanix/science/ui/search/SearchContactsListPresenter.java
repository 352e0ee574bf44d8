package com.peltanix.science.ui.search;

import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.search.follow.SearchFollowPresenter;

/**
 * Contact search asks what the all-results screen's user tab asks (users found by the keyword,
 * a friend request): that tab's presenter, for the contact search screen.
 */
public class SearchContactsListPresenter extends SearchFollowPresenter {

    /**
     * Adds nothing to SearchFollowPresenter. All three arguments go to it unchanged.
     */
    public SearchContactsListPresenter(ISearchContactsListView mISearchContactsListView, ILoadDataView mView, String keyword) {
        super(mISearchContactsListView, mView, keyword);
    }
}
