/*
 * Fragment-scoped Dagger component, dependent on the application component, that injects
 * CommonMeetingListFragment using the bindings declared in CommonMeetingModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.CommonMeetingModule;
import com.peltanix.science.ui.home.CommonMeetingListFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = {CommonMeetingModule.class})
public interface CommonMeetingComponent {

    void inject(CommonMeetingListFragment mContext);

}
