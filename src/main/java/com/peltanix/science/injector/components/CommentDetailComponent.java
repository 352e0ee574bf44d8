/*
 * Activity-scoped Dagger component, dependent on the application component, that injects
 * CommentDetailActivity using the bindings declared in CommentDetailModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.CommentDetailModule;
import com.peltanix.science.ui.comment.CommentDetailActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CommentDetailModule.class})
public interface CommentDetailComponent {

    void inject(CommentDetailActivity activity);

}
