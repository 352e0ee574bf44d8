package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.DatabaseModule;
import com.peltanix.science.ui.knowledge.database.DatabaseActivity;

import dagger.Component;

/**
 * 专业数据库 注入器
 *
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = { DatabaseModule.class }
)
public interface DatabaseComponent {
    /**
     * 注入 DatabaseActivity
     *
     * @param activity
     */
    void inject(DatabaseActivity activity);
}
