/*
 * Activity-scoped Dagger component, dependent on the application component, that injects
 * ArticleDetailActivity using the bindings declared in ArticleDetailModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.ArticleDetailModule;
import com.peltanix.science.ui.article.ArticleDetailActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ArticleDetailModule.class})
public interface ArticleDetailComponent {

    void inject(ArticleDetailActivity activity);

}
