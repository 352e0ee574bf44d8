/*
 * Component that injects InviteFriendsActivity from InviteFriendsModule and the bindings
 * ApplicationComponent exposes. That dependency must be passed to its builder.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.InviteFriendsModule;
import com.peltanix.science.ui.me.InviteFriendsActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = { InviteFriendsModule.class }
)
public interface InviteFriendsComponent {
    /**
     * 注入邀请朋友页面
     *
     * @param activity
     */
    void inject(InviteFriendsActivity activity);
}
