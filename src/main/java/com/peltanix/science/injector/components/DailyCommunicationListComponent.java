package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.DailyCommunicationListModule;
import com.peltanix.science.ui.communication.DailyCommunicationListActivity;

import dagger.Component;

/**
 * 日报列表 注入器
 *
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {DailyCommunicationListModule.class}
)
public interface DailyCommunicationListComponent {

    /**
     * 注入 DailyCommunicationListActivity
     *
     * @param activity
     */
    void inject(DailyCommunicationListActivity activity);
}
