package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.TopicSquareModule;
import com.peltanix.science.injector.modules.TopicSquareModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.club.topic.TopicSquareActivity;
import com.peltanix.science.ui.club.topic.TopicSquarePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a TopicSquareActivity with a TopicSquarePresenter. Builder must receive both a
 * TopicSquareModule and an ApplicationComponent before build() constructs the component.
 * Construction wraps the module's factory in a caching provider. Every inject call then takes the
 * presenter from that provider and gives it to the activity via BaseActivity_MembersInjector.
 */
public final class DaggerTopicSquareComponent implements TopicSquareComponent {
  /**
   * DoubleCheck caches the factory's first result, so all activities injected by one component
   * instance share a single presenter.
   */
  private Provider<TopicSquarePresenter> provideDetailPresenterProvider;

  private DaggerTopicSquareComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            TopicSquareModule_ProvideDetailPresenterFactory.create(builder.topicSquareModule));
  }

  @Override
  public void inject(TopicSquareActivity topicSquareActivity) {
    injectTopicSquareActivity(topicSquareActivity);
  }

  /**
   * The returned instance is the same object passed in; inject discards it.
   */
  private TopicSquareActivity injectTopicSquareActivity(TopicSquareActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TopicSquareModule topicSquareModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder topicSquareModule(TopicSquareModule topicSquareModule) {
      this.topicSquareModule = Preconditions.checkNotNull(topicSquareModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // checkNotNull throws NullPointerException for null; a second call overwrites the first
      // value.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public TopicSquareComponent build() {
      // Throws IllegalStateException for any requirement whose setter was skipped. The module
      // check runs first, so it is reported when both are missing.
      Preconditions.checkBuilderRequirement(topicSquareModule, TopicSquareModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTopicSquareComponent(this);
    }
  }
}
