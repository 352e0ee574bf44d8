/*
 * Connects a SystemNotificationActivity to a SystemNotificationPresenter made by
 * SystemNotificationModule. Callers create it through the nested Builder, which insists on a
 * non-null module and ApplicationComponent, and then call inject with the activity. The presenter
 * is produced lazily on the first injection and kept for the life of this component object, so
 * repeated injections share it.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SystemNotificationModule;
import com.peltanix.science.injector.modules.SystemNotificationModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.notification.SystemNotificationActivity;
import com.peltanix.science.ui.me.notification.SystemNotificationPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* 系统通知 {@link SystemNotificationComponent}
*/
public final class DaggerSystemNotificationComponent implements SystemNotificationComponent {
  /**
   * Memoizing provider shared by all inject calls on this component.
   */
  private Provider<SystemNotificationPresenter> provideDetailPresenterProvider;

  private DaggerSystemNotificationComponent(
      SystemNotificationModule systemNotificationModuleParam, ApplicationComponent applicationComponent) {

    initialize(systemNotificationModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final SystemNotificationModule systemNotificationModuleParam,
      final ApplicationComponent applicationComponent) {
    // The module instance passed to build() is the one the factory calls; a second build with the
    // same module still gets its own DoubleCheck cache.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            SystemNotificationModule_ProvideDetailPresenterFactory.create(
                systemNotificationModuleParam));
  }

  @Override
  public void inject(SystemNotificationActivity systemNotificationActivity) {
    injectSystemNotificationActivity(systemNotificationActivity);
  }

  private SystemNotificationActivity injectSystemNotificationActivity(
      SystemNotificationActivity instance) {
    // The members injector receives the activity together with the provider's presenter.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SystemNotificationModule systemNotificationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Returns this so the setters can be chained before build().
     */
    public Builder systemNotificationModule(SystemNotificationModule systemNotificationModule) {
      this.systemNotificationModule = Preconditions.checkNotNull(systemNotificationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException when a requirement is unset.
     */
    public SystemNotificationComponent build() {
      Preconditions.checkBuilderRequirement(systemNotificationModule, SystemNotificationModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSystemNotificationComponent(systemNotificationModule, applicationComponent);
    }
  }
}
