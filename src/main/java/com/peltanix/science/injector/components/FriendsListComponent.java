/*
 * Component that injects FriendsListActivity. Bindings come from FriendsListModule and from what
 * ApplicationComponent exposes, with @PerActivity bindings cached once per component instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.FriendsListModule;
import com.peltanix.science.ui.contacts.message.FriendsListActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = { FriendsListModule.class }
)
public interface FriendsListComponent {
    /**
     * 注入好友列表
     *
     * @param activity
     */
    void inject(FriendsListActivity activity);
}
