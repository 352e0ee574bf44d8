/*
 * Supplies PostDetailPresenter to a Dagger graph for one post screen. The activity and the post id
 * are fixed when the module is built, and every call to provideDetailPresenter constructs a
 * presenter from them.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.ui.club.PostDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PostDetailModule {
    private final PostDetailActivity mContext;

    private final String postId;

    public PostDetailModule(PostDetailActivity context, String postId) {
        mContext = context;
        this.postId = postId;
    }

    @PerActivity
    @Provides
    public PostDetailPresenter provideDetailPresenter() {
        // The same activity fills both of the first two constructor parameters. The id is passed
        // through without any check for null or empty.
        return new PostDetailPresenter(mContext, mContext, postId);
    }
}
