/*
 * Activity-scoped Dagger component that depends on the application component and hands out the
 * Activity bound in ActivityModule through getActivity.
 */
package com.peltanix.science.injector.components;

import android.app.Activity;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.ActivityModule;

import dagger.Component;

/**
 * 提供Activity类
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class})
public interface ActivityComponent {
    Activity getActivity();
}
