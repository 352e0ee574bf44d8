/*
 * Supplies a TalentsEducationExperiencePresenter wired to the TalentsEducationExperienceActivity
 * passed to the constructor; the module holds only that activity reference and creates a new
 * presenter on each provideDetailPresenter call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.talent.TalentsEducationExperienceActivity;
import com.peltanix.science.ui.me.talent.TalentsEducationExperiencePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TalentsEducationExperienceModule {
    private TalentsEducationExperienceActivity mTalentsEducationExperienceActivity;

    public TalentsEducationExperienceModule(TalentsEducationExperienceActivity talentsEducationExperienceActivity) {
        this.mTalentsEducationExperienceActivity = talentsEducationExperienceActivity;
    }

    @PerActivity
    @Provides
    public TalentsEducationExperiencePresenter provideDetailPresenter() {
        // The presenter gets the activity stored at construction, so the module must be built with
        // the live activity before any presenter is provided.
        return new TalentsEducationExperiencePresenter(mTalentsEducationExperienceActivity);
    }
}
