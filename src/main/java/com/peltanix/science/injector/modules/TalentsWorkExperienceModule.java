/*
 * Supplies a TalentsWorkExperiencePresenter tied to the TalentsWorkExperienceActivity passed at
 * construction, creating a new presenter around that activity on every provideDetailPresenter
 * call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.talent.TalentsWorkExperienceActivity;
import com.peltanix.science.ui.me.talent.TalentsWorkExperiencePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TalentsWorkExperienceModule {
    private TalentsWorkExperienceActivity mTalentsWorkExperienceActivity;

    public TalentsWorkExperienceModule(TalentsWorkExperienceActivity talentsWorkExperienceActivity) {
        this.mTalentsWorkExperienceActivity = talentsWorkExperienceActivity;
    }

    @PerActivity
    @Provides
    public TalentsWorkExperiencePresenter provideDetailPresenter() {
        // Passes the stored activity straight through; the module performs no null check on it.
        return new TalentsWorkExperiencePresenter(mTalentsWorkExperienceActivity);
    }
}
