/*
 * Gives PaperListFragment its PaperListPresenter. The Builder collects a PaperListModule and an
 * ApplicationComponent, and build() checks both and creates the component. inject then fetches the
 * presenter from a provider that caches the module's result.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PaperListModule;
import com.peltanix.science.injector.modules.PaperListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.found.PaperListFragment;
import com.peltanix.science.ui.found.PaperListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPaperListComponent implements PaperListComponent {
  // Shared by every inject call on this component; after the first get() it returns the cached
  // presenter without calling the module again.
  private Provider<PaperListPresenter> provideDetailPresenterProvider;

  private DaggerPaperListComponent(
      PaperListModule paperListModuleParam, ApplicationComponent applicationComponent) {

    initialize(paperListModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final PaperListModule paperListModuleParam,
      final ApplicationComponent applicationComponent) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(PaperListModule_ProvideDetailPresenterFactory.create(paperListModuleParam));
  }

  @Override
  public void inject(PaperListFragment mPaperListFragment) {
    injectPaperListFragment(mPaperListFragment);
  }

  private PaperListFragment injectPaperListFragment(
      PaperListFragment instance) {
    // Runs once per inject call; the presenter is fetched before it is handed over, so a failing
    // module factory throws here and the fragment receives nothing.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PaperListModule paperListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder paperListModule(PaperListModule paperListModule) {
      // Null throws NullPointerException right here, so a missing module is caught at the setter,
      // not at build().
      this.paperListModule = Preconditions.checkNotNull(paperListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PaperListComponent build() {
      // An unset value makes build() throw IllegalStateException before any component exists.
      Preconditions.checkBuilderRequirement(paperListModule, PaperListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPaperListComponent(paperListModule, applicationComponent);
    }
  }
}
