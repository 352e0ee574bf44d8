/*
 * Component that injects ScienceLivingActivity from LivingModule. ApplicationComponent supplies
 * further bindings and must be set, and @PerActivity values live once per component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.LivingModule;
import com.peltanix.science.ui.living.ScienceLivingActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {LivingModule.class}
)
public interface LivingComponent {
  /**
   * 注入ScienceLivingActivity
   *
   * @param activity
   */
  void inject(ScienceLivingActivity activity);
}
