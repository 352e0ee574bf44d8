/*
 * Wires a PaperCommunicationDetailPresenter into CommunicationDetailActivity. Construction goes
 * only through builder(), since the constructor is private, and build() refuses to proceed unless
 * both the PaperCommunicationDetailModule and the ApplicationComponent were set. The module's
 * factory is wrapped once in a caching provider. inject reads that provider and passes its value,
 * with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PaperCommunicationDetailModule;
import com.peltanix.science.injector.modules.PaperCommunicationDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.communication.CommunicationDetailActivity;
import com.peltanix.science.ui.communication.PaperCommunicationDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPaperCommunicationDetailComponent implements PaperCommunicationDetailComponent {
  // Caches one presenter per component: if a single component injects one activity and then a
  // second activity instance, both calls hand over the identical presenter object.
  private Provider<PaperCommunicationDetailPresenter> provideDetailPresenterProvider;

  private DaggerPaperCommunicationDetailComponent(PaperCommunicationDetailModule paperCommunicationDetailModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(paperCommunicationDetailModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final PaperCommunicationDetailModule paperCommunicationDetailModuleParam,
      final ApplicationComponent applicationComponent) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            PaperCommunicationDetailModule_ProvideDetailPresenterFactory.create(
                paperCommunicationDetailModuleParam));
  }

  @Override
  public void inject(CommunicationDetailActivity communicationDetailActivity) {
    injectCommunicationDetailActivity(communicationDetailActivity);
  }

  private CommunicationDetailActivity injectCommunicationDetailActivity(
      CommunicationDetailActivity instance) {
    // DoubleCheck's get() is thread-safe, so concurrent first calls still yield a single
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PaperCommunicationDetailModule paperCommunicationDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder paperCommunicationDetailModule(PaperCommunicationDetailModule paperCommunicationDetailModule) {
      // Rejects null with NullPointerException at this call; a second call overwrites the first
      // value.
      this.paperCommunicationDetailModule = Preconditions.checkNotNull(paperCommunicationDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PaperCommunicationDetailComponent build() {
      // Checked in this order, so a Builder missing both values reports the module first, via
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(paperCommunicationDetailModule, PaperCommunicationDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPaperCommunicationDetailComponent(paperCommunicationDetailModule, applicationComponent);
    }
  }
}
