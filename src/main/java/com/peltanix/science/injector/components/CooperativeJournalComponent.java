/*
 * Dagger component carrying the activity scope, dependent on the application component, that
 * injects CooperativeJournalFragment using the bindings declared in CooperativeJournalModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.CooperativeJournalModule;
import com.peltanix.science.ui.cooperative_journal.CooperativeJournalFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CooperativeJournalModule.class})
public interface CooperativeJournalComponent {

    void inject(CooperativeJournalFragment mContext);
}
