/*
 * Singleton root Dagger component over ApplicationModule; its Context is the only binding that
 * dependent components can reach.
 */
package com.peltanix.science.injector.components;

import android.content.Context;

import com.peltanix.science.injector.modules.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    Context getContext();
}
