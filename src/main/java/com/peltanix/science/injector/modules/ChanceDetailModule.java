/*
 * Provides the chance-detail presenter from the activity given at construction; its provider
 * carries the PerFragment scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.contacts.chance.ChanceDetailActivity;
import com.peltanix.science.ui.contacts.chance.ChanceDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ChanceDetailModule {

    /**
     * Final and set once, so each presenter built receives this same activity.
     */
    private final ChanceDetailActivity mContext;

    public ChanceDetailModule(ChanceDetailActivity mContext) {
        this.mContext=mContext;
    }

    @PerFragment
    @Provides
    public ChanceDetailPresenter provideDetailPresenter() {
        return new ChanceDetailPresenter(mContext);
    }


}
