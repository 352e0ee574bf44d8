/*
 * Injects the feedback activity with a presenter drawn from a feedback module. build() ensures the
 * module and the application component were both supplied before the private constructor runs. The
 * constructor caches the module's presenter factory in a double-checked provider. Each inject()
 * passes the resulting single presenter to the base activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.FeedbackModule;
import com.peltanix.science.injector.modules.FeedbackModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.feedback.FeedbackActivity;
import com.peltanix.science.ui.me.feedback.FeedbackPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerFeedbackComponent implements FeedbackComponent {
  /**
   * Holds the one presenter shared by all activities injected through this component.
   */
  private Provider<FeedbackPresenter> provideDetailPresenterProvider;

  private DaggerFeedbackComponent(
      FeedbackModule feedbackModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(feedbackModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FeedbackModule feedbackModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The factory only captures the module; presenter construction waits for the first get().
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            FeedbackModule_ProvideDetailPresenterFactory.create(feedbackModuleParam));
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    // Calling inject twice returns the same presenter both times, because the provider caches.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fails fast with IllegalStateException when either dependency is missing, so a
     * half-configured component is never created.
     */
    public FeedbackComponent build() {
      Preconditions.checkBuilderRequirement(feedbackModule, FeedbackModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFeedbackComponent(feedbackModule, applicationComponent);
    }
  }
}
