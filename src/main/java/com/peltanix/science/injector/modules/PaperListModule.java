/*
 * Provides a PaperListPresenter from a PaperListFragment and an int type, both captured at
 * construction. One module instance therefore fixes the type for every presenter it makes.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.found.PaperListFragment;
import com.peltanix.science.ui.found.PaperListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PaperListModule {

    /**
     * Passed through unchanged. No range or value is checked here.
     */
    private final int type;

    private final PaperListFragment mPaperListFragment;

    public PaperListModule(PaperListFragment paperListFragment, int type) {
        this.mPaperListFragment = paperListFragment;
        this.type = type;
    }

    @PerActivity
    @Provides
    public PaperListPresenter provideDetailPresenter() {
        // The same fragment fills both of the first two constructor arguments.
        return new PaperListPresenter(mPaperListFragment, mPaperListFragment, type);
    }
}
