/*
 * Supplies a TalentsPresenter built around the TalentsFragment given to the constructor, with a
 * fresh presenter created on each provideDetailPresenter call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.contacts.talents.TalentsFragment;
import com.peltanix.science.ui.contacts.talents.TalentsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TalentsModule {
    /**
     * The fragment every provided presenter is constructed with.
     */
    private final TalentsFragment mContext;

    public TalentsModule(TalentsFragment context) {
        this.mContext = context;
    }

    @PerFragment
    @Provides
    public TalentsPresenter provideDetailPresenter() {
        return new TalentsPresenter(mContext);
    }
}
