/*
 * Activity-scoped Dagger component, dependent on the application component, that injects
 * ArticleListActivity using the bindings declared in ArticleListModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.ArticleListModule;
import com.peltanix.science.ui.article.ArticleListActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ArticleListModule.class})
public interface ArticleListComponent {

    void inject(ArticleListActivity activity);

}
