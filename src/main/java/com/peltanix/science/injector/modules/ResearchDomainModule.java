/*
 * Dagger module supplying a ResearchDomainPresenter for one activity and talent id, both fixed at
 * construction, so every presenter this module builds sees the same pair.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.talent.ResearchDomainActivity;
import com.peltanix.science.ui.me.talent.ResearchDomainPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ResearchDomainModule {

    private final ResearchDomainActivity mResearchDomainActivity;
    private final Integer talentId;

    public ResearchDomainModule(ResearchDomainActivity mResearchDomainActivity, Integer talentId) {
        this.mResearchDomainActivity = mResearchDomainActivity;
        this.talentId = talentId;
    }

    @PerActivity
    @Provides
    public ResearchDomainPresenter provideDetailPresenter() {
        // The activity fills both of the first two presenter arguments; talentId is passed through
        // as given, including null, since it is a boxed Integer with no check here.
        return new ResearchDomainPresenter(mResearchDomainActivity, mResearchDomainActivity, talentId);
    }

}
