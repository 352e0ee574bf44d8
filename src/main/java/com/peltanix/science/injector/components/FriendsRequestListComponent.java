/*
 * Dagger component for FriendsRequestListActivity. It draws on FriendsRequestListModule and the
 * ApplicationComponent dependency, which must be set, and caches @PerActivity-scoped bindings per
 * component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.FriendsRequestListModule;
import com.peltanix.science.ui.contacts.message.FriendsRequestListActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {FriendsRequestListModule.class}
)
public interface FriendsRequestListComponent {
    /**
     * 注入好友申请列表
     *
     * @param activity
     */
    void inject(FriendsRequestListActivity activity);
}
