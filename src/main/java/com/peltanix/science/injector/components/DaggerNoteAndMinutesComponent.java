/*
 * Supplies NoteAndMinutesActivity with a NoteAndMinutesPresenter from NoteAndMinutesModule. A
 * caller gets a Builder, provides the module and an ApplicationComponent, then calls build. Build
 * throws unless both have been set. The constructor wraps the module's factory in a memoized
 * provider. inject hands that provider's single presenter to the shared base-activity members
 * injector, so every activity injected through one component shares it.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.NoteAndMinutesModule;
import com.peltanix.science.injector.modules.NoteAndMinutesModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.note.NoteAndMinutesPresenter;
import com.peltanix.science.ui.note.NoteAndMinutesActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for NoteAndMinutesActivity, injecting its presenter through the activity injector.
 */
public final class DaggerNoteAndMinutesComponent implements NoteAndMinutesComponent {
  /**
   * Cached through DoubleCheck, so at most one presenter exists per component, created on the
   * first get.
   */
  private Provider<NoteAndMinutesPresenter> provideDetailPresenterProvider;

  private DaggerNoteAndMinutesComponent(
      NoteAndMinutesModule noteAndMinutesModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(noteAndMinutesModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final NoteAndMinutesModule noteAndMinutesModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The factory captures the module instance given to the Builder, and that module produces the
    // presenter when the provider is first read.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(NoteAndMinutesModule_ProvideDetailPresenterFactory.create(noteAndMinutesModuleParam));
  }

  @Override
  public void inject(NoteAndMinutesActivity noteAndMinutesActivity) {
    injectNoteAndMinutesActivity(noteAndMinutesActivity);
  }

  private NoteAndMinutesActivity injectNoteAndMinutesActivity(NoteAndMinutesActivity instance) {
    // Later injections, including for a recreated activity, receive the presenter already cached
    // instead of a new one.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NoteAndMinutesModule noteAndMinutesModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder noteAndMinutesModule(NoteAndMinutesModule noteAndMinutesModule) {
      this.noteAndMinutesModule = Preconditions.checkNotNull(noteAndMinutesModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public NoteAndMinutesComponent build() {
      // This throws IllegalStateException naming the missing class. Because the setters reject
      // null, only a setter that was never called can trigger it.
      Preconditions.checkBuilderRequirement(noteAndMinutesModule, NoteAndMinutesModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNoteAndMinutesComponent(noteAndMinutesModule, applicationComponent);
    }
  }
}
