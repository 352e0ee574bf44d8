/*
 * Supplies NoteAndMinutesDetailActivity with a NoteAndMinutesDetailPresenter. A caller gets a
 * Builder, sets the module and the ApplicationComponent, calls build(), then passes the activity
 * to inject. The presenter comes from a caching provider that is built once over the module's
 * factory.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.NoteAndMinutesDetailModule;
import com.peltanix.science.injector.modules.NoteAndMinutesDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.note.NoteAndMinutesDetailActivity;
import com.peltanix.science.ui.note.NoteAndMinutesDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerNoteAndMinutesDetailComponent implements NoteAndMinutesDetailComponent {
  // DoubleCheck makes the first get() run the module factory, and every later get() returns that
  // same object, so two activities injected through one component share one presenter.
  private Provider<NoteAndMinutesDetailPresenter> provideDetailPresenterProvider;

  private DaggerNoteAndMinutesDetailComponent(NoteAndMinutesDetailModule noteAndMinutesDetailModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(noteAndMinutesDetailModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final NoteAndMinutesDetailModule noteAndMinutesDetailModuleParam,
      final ApplicationComponent applicationComponent) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            NoteAndMinutesDetailModule_ProvideDetailPresenterFactory.create(
                noteAndMinutesDetailModuleParam));
  }

  @Override
  public void inject(NoteAndMinutesDetailActivity mNoteAndMinutesDetailActivity) {
    injectNoteAndMinutesDetailActivity(mNoteAndMinutesDetailActivity);
  }

  private NoteAndMinutesDetailActivity injectNoteAndMinutesDetailActivity(
      NoteAndMinutesDetailActivity instance) {
    // The factory first runs here, on the first inject call, not when the component is built.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NoteAndMinutesDetailModule noteAndMinutesDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder noteAndMinutesDetailModule(NoteAndMinutesDetailModule noteAndMinutesDetailModule) {
      // A null module fails at once with NullPointerException instead of surfacing later in
      // build(); calling the setter again replaces the earlier module.
      this.noteAndMinutesDetailModule = Preconditions.checkNotNull(noteAndMinutesDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public NoteAndMinutesDetailComponent build() {
      // An unset field makes build() throw IllegalStateException; the module is checked first, so
      // with both unset the message names NoteAndMinutesDetailModule.
      Preconditions.checkBuilderRequirement(noteAndMinutesDetailModule, NoteAndMinutesDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNoteAndMinutesDetailComponent(noteAndMinutesDetailModule, applicationComponent);
    }
  }
}
