/*
 * Supplies the presenter for the chance research-domain activity, combining the activity with the
 * chance id given at construction.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.chance.ChanceDomainPresenter;
import com.peltanix.science.ui.me.chance.ChanceResearchDomainActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ChanceResearchDomainModule {
    private final ChanceResearchDomainActivity mChanceResearchDomainActivity;
    /**
     * Boxed Integer, so a null id is accepted here and forwarded unchanged to the presenter.
     */
    private final Integer chanceId;

    public ChanceResearchDomainModule(ChanceResearchDomainActivity mChanceResearchDomainActivity, Integer chanceId) {
        this.mChanceResearchDomainActivity = mChanceResearchDomainActivity;
        this.chanceId = chanceId;
    }

    @PerActivity
    @Provides
    public ChanceDomainPresenter provideDetailPresenter() {
        // The activity fills both of the presenter's first two parameters.
        return new ChanceDomainPresenter(mChanceResearchDomainActivity, mChanceResearchDomainActivity, chanceId);
    }
}
