/*
 * Dagger module that keeps the EducationExperienceActivity passed to its constructor and builds an
 * EducationExperiencePresenter around it, under the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.educationExperience.EducationExperienceActivity;
import com.peltanix.science.ui.me.educationExperience.EducationExperiencePresenter;

import dagger.Provides;

@dagger.Module
public class EducationExperienceModule {
    private EducationExperienceActivity mEducationExperienceActivity;

    public EducationExperienceModule(EducationExperienceActivity mEducationExperienceActivity) {
        this.mEducationExperienceActivity = mEducationExperienceActivity;
    }

    @PerActivity
    @Provides
    public EducationExperiencePresenter provideDetailPresenter() {
        // Returns a new presenter per call; the activity is its only constructor argument.
        return new EducationExperiencePresenter(mEducationExperienceActivity);
    }
}
