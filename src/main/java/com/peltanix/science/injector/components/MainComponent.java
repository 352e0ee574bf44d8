package com.peltanix.science.injector.components;

import com.peltanix.science.MainActivity;
import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.MainModule;

import dagger.Component;

/**
 * 主页 注入器
 *
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {MainModule.class}
)
public interface MainComponent {
    /**
     * 注入MainActivity
     *
     * @param activity
     */
    void inject(MainActivity activity);
}
