/*
 * Supplies a TalentsDetailPresenter bound to the TalentsDetailActivity given at construction; each
 * call to provideDetailPresenter builds a new presenter around that same activity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.contacts.talents.TalentsDetailActivity;
import com.peltanix.science.ui.contacts.talents.TalentsDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TalentsDetailModule {
    /**
     * Held for the module's lifetime and handed to every presenter this module builds.
     */
    private final TalentsDetailActivity mContext;

    public TalentsDetailModule(TalentsDetailActivity context) {
        this.mContext = context;
    }

    @PerFragment
    @Provides
    public TalentsDetailPresenter provideDetailPresenter() {
        return new TalentsDetailPresenter(mContext);
    }
}
