/*
 * Component that injects an EducationExperienceActivity, drawing bindings from
 * EducationExperienceModule and from what ApplicationComponent exposes. That dependency must be
 * set on its builder.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.EducationExperienceModule;
import com.peltanix.science.ui.me.educationExperience.EducationExperienceActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = { EducationExperienceModule.class }
)
public interface EducationExperienceComponent {
    void inject(EducationExperienceActivity activity);
}
