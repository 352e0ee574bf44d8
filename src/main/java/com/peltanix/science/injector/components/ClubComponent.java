/*
 * Fragment-scoped Dagger component, dependent on the application component, that injects the
 * members of ClubFragment from ClubModule's bindings.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.ClubModule;
import com.peltanix.science.ui.club.ClubFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = {ClubModule.class})
public interface ClubComponent {

    void inject(ClubFragment mContext);
}
