/*
 * Component that injects HistoryMeetingListFragment from HistoryMeetingModule plus
 * ApplicationComponent's exposed bindings. It is scoped @PerFragment, so bindings with that scope
 * live once per component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.HistoryMeetingModule;
import com.peltanix.science.ui.home.HistoryMeetingListFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {HistoryMeetingModule.class}
)
public interface HistoryMeetingComponent {
    /**
     * 注入HistoryMeetingListFragment
     *
     * @param fragment
     */
    void inject(HistoryMeetingListFragment fragment);
}
