/*
 * Component that injects a DailyCommunicationLivingActivity using DailyCommunicationLiveModule.
 * ApplicationComponent is a required dependency, and @PerActivity-scoped bindings are cached once
 * per component instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.DailyCommunicationLiveModule;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {DailyCommunicationLiveModule.class}
)
public interface DailyCommunicationLivingComponent {
  void inject(DailyCommunicationLivingActivity europeanMeetingDetailActivity);
}
