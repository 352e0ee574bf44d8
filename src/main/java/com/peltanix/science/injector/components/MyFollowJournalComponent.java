/*
 * Dagger component that fills MyFollowJournalActivity's @Inject fields from MyFollowJournalModule
 * and from ApplicationComponent's exposed bindings.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.MyFollowJournalModule;
import com.peltanix.science.ui.follow.MyFollowJournalActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = MyFollowJournalModule.class)
public interface MyFollowJournalComponent {
    /**
     * Injection happens in place on the passed activity, and a new component gives new scoped
     * objects.
     */
    void inject(MyFollowJournalActivity mMyFollowJournalActivity);
}
