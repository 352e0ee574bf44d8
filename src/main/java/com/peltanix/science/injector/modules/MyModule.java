/*
 * Builds a MyPresenter from the MyFragment stored at construction, a new one each time the
 * injector calls the provider method.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.MyFragment;
import com.peltanix.science.ui.me.MyPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyModule {
    private MyFragment mMyFragment;

    public MyModule(MyFragment mMyFragment) {
        this.mMyFragment = mMyFragment;
    }

    @PerActivity
    @Provides
    public MyPresenter provideDetailPresenter() {
        return new MyPresenter(mMyFragment);
    }
}
