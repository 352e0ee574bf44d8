/*
 * Supplies a TopicDetailActivity with its TopicDetailPresenter. Builder collects a
 * TopicDetailModule and an ApplicationComponent, and build() refuses to proceed until both are
 * set. initialize turns the module's presenter factory into a caching provider. inject then hands
 * that provider's presenter to the activity through BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.TopicDetailModule;
import com.peltanix.science.injector.modules.TopicDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.club.topic.TopicDetailActivity;
import com.peltanix.science.ui.club.topic.TopicDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTopicDetailComponent implements TopicDetailComponent {
  /**
   * Wrapped in DoubleCheck, so the presenter is created once per component and reused on every
   * inject call.
   */
  private Provider<TopicDetailPresenter> provideDetailPresenterProvider;

  private DaggerTopicDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            TopicDetailModule_ProvideDetailPresenterFactory.create(
                builder.topicDetailModule));
  }

  @Override
  public void inject(TopicDetailActivity topicDetailActivity) {
    injectTopicDetailActivity(topicDetailActivity);
  }

  private TopicDetailActivity injectTopicDetailActivity(TopicDetailActivity instance) {
    // Calls provideDetailPresenterProvider.get(), so the first injection is what triggers the
    // module factory.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TopicDetailModule topicDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder topicDetailModule(TopicDetailModule topicDetailModule) {
      // Rejects null immediately with NullPointerException, so a missing module surfaces at the
      // call site instead of inside build().
      this.topicDetailModule = Preconditions.checkNotNull(topicDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public TopicDetailComponent build() {
      // Both checks throw IllegalStateException when their field was left null. For example,
      // setting only applicationComponent fails here on TopicDetailModule.
      Preconditions.checkBuilderRequirement(topicDetailModule, TopicDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTopicDetailComponent(this);
    }
  }
}
