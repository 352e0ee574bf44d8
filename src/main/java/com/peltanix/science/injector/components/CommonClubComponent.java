/*
 * Fragment-scoped Dagger component, dependent on the application component, that injects
 * CommonClubFragment using the bindings declared in CommonClubModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.CommonClubModule;
import com.peltanix.science.ui.club.CommonClubFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = {CommonClubModule.class})
public interface CommonClubComponent {

    void inject(CommonClubFragment mContext);

}
