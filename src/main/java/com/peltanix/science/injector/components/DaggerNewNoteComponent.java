/*
 * Builds the graph that gives NewNoteActivity a NewNotePresenter from NewNoteModule. The Builder
 * requires both the module and an ApplicationComponent, rejecting null in each setter and missing
 * values in build. Construction turns the module factory into one memoized provider. Every inject
 * call passes the cached presenter to the shared base-activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.NewNoteModule;
import com.peltanix.science.injector.modules.NewNoteModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.note.NewNotePresenter;
import com.peltanix.science.ui.note.NewNoteActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for NewNoteActivity, injecting its presenter through the activity injector.
 */
public final class DaggerNewNoteComponent implements NewNoteComponent {
  /**
   * DoubleCheck ensures the module factory runs once per component. The first get stores the
   * presenter, and later gets return it unchanged.
   */
  private Provider<NewNotePresenter> provideDetailPresenterProvider;

  private DaggerNewNoteComponent(
      NewNoteModule newNoteModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(newNoteModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final NewNoteModule newNoteModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(NewNoteModule_ProvideDetailPresenterFactory.create(newNoteModuleParam));
  }

  @Override
  public void inject(NewNoteActivity newNoteActivity) {
    injectNewNoteActivity(newNoteActivity);
  }

  private NewNoteActivity injectNewNoteActivity(NewNoteActivity instance) {
    // On the first inject, get triggers presenter creation. Later injections through this
    // component reuse that instance.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NewNoteModule newNoteModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder newNoteModule(NewNoteModule newNoteModule) {
      // Null throws NullPointerException here, so a bad argument is caught at the call site
      // instead of during build.
      this.newNoteModule = Preconditions.checkNotNull(newNoteModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public NewNoteComponent build() {
      // These requirement checks run before construction and throw IllegalStateException if either
      // dependency was never supplied.
      Preconditions.checkBuilderRequirement(newNoteModule, NewNoteModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNewNoteComponent(newNoteModule, applicationComponent);
    }
  }
}
