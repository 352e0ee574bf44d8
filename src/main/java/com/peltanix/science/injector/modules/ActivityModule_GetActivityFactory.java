/*
 * Exposes ActivityModule's getActivity result as a Factory of Activity; get() and the static
 * getActivity both call the module and reject a null result.
 */
package com.peltanix.science.injector.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_GetActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_GetActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return getActivity(module);
  }

  public static ActivityModule_GetActivityFactory create(ActivityModule module) {
    return new ActivityModule_GetActivityFactory(module);
  }

  /**
   * Each call asks the module again; no Activity is cached in this factory.
   */
  public static Activity getActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
