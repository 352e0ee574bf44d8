/*
 * Dagger component that injects ScienceLiveDetailActivity from ScienceLiveDetailModule and from
 * bindings that ApplicationComponent exposes.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.ScienceLiveDetailModule;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;

import dagger.Component;

/**
 * Building it requires an ApplicationComponent, and scoped bindings are shared only within one
 * component instance.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ScienceLiveDetailModule.class)
public interface ScienceLiveDetailComponent {
    void inject(ScienceLiveDetailActivity mScienceLiveDetailActivity);
}
