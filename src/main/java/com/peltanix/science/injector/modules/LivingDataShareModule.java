/*
 * Dagger module that wraps a DataShareFragment. Its provider, annotated @PerFragment, constructs a
 * LivingDataSharePresenter from that fragment on each invocation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.living.DataShareFragment;
import com.peltanix.science.ui.living.LivingDataSharePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LivingDataShareModule {

    /**
     * Assigned only in the constructor, so every presenter built here shares this fragment.
     */
    private DataShareFragment mDataShareFragment;

    public LivingDataShareModule(DataShareFragment dataShareFragment) {
        mDataShareFragment=dataShareFragment;
    }

    @PerFragment
    @Provides
    public LivingDataSharePresenter provideDetailPresenter() {
        return new LivingDataSharePresenter(mDataShareFragment);
    }

}
