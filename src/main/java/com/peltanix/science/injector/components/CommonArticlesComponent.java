/*
 * Fragment-scoped Dagger component, dependent on the application component, that injects
 * CommonArticlesListFragment using the bindings declared in CommonArticlesListModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.CommonArticlesListModule;
import com.peltanix.science.ui.me.CommonArticlesListFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = CommonArticlesListModule.class)
public interface CommonArticlesComponent {

    void inject(CommonArticlesListFragment mContext);

}
