/*
 * Makes the application's context injectable as a Context, marked Singleton so a Singleton
 * component hands out one binding.
 */
package com.peltanix.science.injector.modules;

import android.content.Context;

import com.peltanix.science.base.MainApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    private final MainApplication mApplication;

    public ApplicationModule(MainApplication application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return mApplication.getApplicationContext();
    }
}
