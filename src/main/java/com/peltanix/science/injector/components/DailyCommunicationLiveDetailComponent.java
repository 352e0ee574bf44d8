/*
 * Dagger component whose inject() fills a DailyCommunicationLiveDetailActivity's injectable
 * members. It uses bindings from DailyCommunicationLiveDetailModule plus those
 * ApplicationComponent exposes, which must be supplied when building it.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.DailyCommunicationLiveDetailModule;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {DailyCommunicationLiveDetailModule.class}
)
public interface DailyCommunicationLiveDetailComponent {
  void inject(DailyCommunicationLiveDetailActivity activity);
}
