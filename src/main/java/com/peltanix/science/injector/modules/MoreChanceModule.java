/*
 * Holds a MoreChanceActivity and a user id, and builds a MoreChancePresenter from both whenever
 * the injector asks for one.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.contacts.chance.MoreChanceActivity;
import com.peltanix.science.ui.contacts.chance.MoreChancePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MoreChanceModule {
    private final MoreChanceActivity mContext;

    private final String userId;

    public MoreChanceModule(MoreChanceActivity mContext, String userId) {
        this.mContext = mContext;
        this.userId=userId;
    }

    @PerFragment
    @Provides
    public MoreChancePresenter provideDetailPresenter() {
        // Each call makes a new presenter, and this module keeps no instance. userId goes to the
        // presenter as given, null included.
        return new MoreChancePresenter(mContext,userId);
    }
}
