/*
 * Connects MessageActivity to a MessagePresenter. build() requires a MessageModule and an
 * ApplicationComponent and constructs the component. initialize places the module's factory behind
 * a DoubleCheck provider. inject fetches the presenter from that provider and sets it through the
 * base-activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MessageModule;
import com.peltanix.science.injector.modules.MessageModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.contacts.message.MessageActivity;
import com.peltanix.science.ui.contacts.message.MessagePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageComponent {
  /**
   * One presenter per component: it is created on the first get() and then returned unchanged.
   */
  private Provider<MessagePresenter> provideDetailPresenterProvider;

  private DaggerMessageComponent(
      MessageModule messageModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(messageModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MessageModule messageModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The wrapping makes the scope per component, so a rebuilt component starts with no presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MessageModule_ProvideDetailPresenterFactory.create(messageModuleParam));
  }

  @Override
  public void inject(MessageActivity mContext) {
    injectMessageActivity(mContext);
  }

  private MessageActivity injectMessageActivity(MessageActivity instance) {
    // For example, injecting two MessageActivity instances from one component gives both the same
    // MessagePresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MessageModule messageModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The two setters can be called in either order, and a null argument throws
     * NullPointerException at once.
     */
    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped.
     */
    public MessageComponent build() {
      Preconditions.checkBuilderRequirement(messageModule, MessageModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMessageComponent(messageModule, applicationComponent);
    }
  }
}
