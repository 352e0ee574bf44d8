/*
 * Builds a PaperTotalPresenter from the PaperTotalActivity and the int type supplied at
 * construction. PerActivity lets a matching component keep a single instance.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.paper.PaperTotalActivity;
import com.peltanix.science.ui.paper.PaperTotalPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PaperTotalModule {

    /**
     * Fixed for the module's lifetime. Every presenter it creates receives the same value,
     * unvalidated.
     */
    private final int type;

    private final PaperTotalActivity mPaperTotalActivity;

    public PaperTotalModule(PaperTotalActivity paperTotalActivity, int type) {
        this.mPaperTotalActivity = paperTotalActivity;
        this.type = type;
    }

    @PerActivity
    @Provides
    public PaperTotalPresenter provideDetailPresenter() {
        // The activity is passed first and the type second, matching the presenter's constructor
        // order.
        return new PaperTotalPresenter(mPaperTotalActivity, type);
    }
}
