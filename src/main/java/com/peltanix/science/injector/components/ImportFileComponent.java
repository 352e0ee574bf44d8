/*
 * Injects ImportFileActivity with bindings from ImportFileModule and from ApplicationComponent.
 * The builder requires the ApplicationComponent, and @PerActivity bindings are cached per
 * component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.ImportFileModule;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {ImportFileModule.class}
)
public interface ImportFileComponent {
    /**
     * 注入ImportFileActivity
     *
     * @param activity
     */
    void inject(ImportFileActivity activity);
}
