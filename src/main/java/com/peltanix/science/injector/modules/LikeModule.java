/*
 * Dagger module carrying a LikeFragment and an int type, and passing both into every LikePresenter
 * it builds.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.contacts.message.like.LikeFragment;
import com.peltanix.science.ui.contacts.message.like.LikePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LikeModule {

    private final LikeFragment mContext;
    private final int type;

    public LikeModule(LikeFragment fragment, int type) {
        this.mContext = fragment;
        this.type = type;
    }

    @PerActivity
    @Provides
    public LikePresenter provideDetailPresenter() {
        // The fragment fills the first two constructor parameters and type is forwarded unchanged.
        // Both fields are final, so each presenter gets the values given at construction.
        return new LikePresenter(mContext, mContext, type);
    }

}
