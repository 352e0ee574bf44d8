/*
 * Supplies PaperCommunicationFragment with a PaperCommunicationPresenter drawn from
 * PaperCommunicationModule. The Builder must receive both the module and an ApplicationComponent
 * before build(). After that, each inject call takes the presenter from one cached provider and
 * passes it, with the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PaperCommunicationModule;
import com.peltanix.science.injector.modules.PaperCommunicationModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.communication.PaperCommunicationFragment;
import com.peltanix.science.ui.communication.PaperCommunicationPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPaperCommunicationComponent implements PaperCommunicationComponent {
  // Set once in initialize during construction and never reassigned, so it is non-null whenever
  // inject runs.
  private Provider<PaperCommunicationPresenter> provideDetailPresenterProvider;

  private DaggerPaperCommunicationComponent(PaperCommunicationModule paperCommunicationModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(paperCommunicationModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final PaperCommunicationModule paperCommunicationModuleParam,
      final ApplicationComponent applicationComponent) {

    // The factory is only created here; the module's provider method is not called until the first
    // get(), and DoubleCheck then keeps the result for the life of this component.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            PaperCommunicationModule_ProvideDetailPresenterFactory.create(
                paperCommunicationModuleParam));
  }

  @Override
  public void inject(PaperCommunicationFragment paperCommunicationFragment) {
    injectPaperCommunicationFragment(paperCommunicationFragment);
  }

  private PaperCommunicationFragment injectPaperCommunicationFragment(
      PaperCommunicationFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  // Holds the two inputs until build(); each setter returns the Builder so calls can be chained,
  // e.g. builder().paperCommunicationModule(m).applicationComponent(a).build().
  public static final class Builder {
    private PaperCommunicationModule paperCommunicationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder paperCommunicationModule(PaperCommunicationModule paperCommunicationModule) {
      this.paperCommunicationModule = Preconditions.checkNotNull(paperCommunicationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PaperCommunicationComponent build() {
      Preconditions.checkBuilderRequirement(paperCommunicationModule, PaperCommunicationModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // A new build() makes a new component with a separate cache, so two components built from
      // one Builder each run the factory on their own first inject.
      return new DaggerPaperCommunicationComponent(paperCommunicationModule, applicationComponent);
    }
  }
}
