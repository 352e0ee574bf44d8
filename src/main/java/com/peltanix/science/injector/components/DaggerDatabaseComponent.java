/*
 * Wires a presenter into the database activity. build() refuses to run until both the database
 * module and the application component are set. The private constructor then caches the module's
 * presenter factory behind a double-checked provider. Every inject() hands that one presenter to
 * the base activity's members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.DatabaseModule;
import com.peltanix.science.injector.modules.DatabaseModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.knowledge.database.DatabaseActivity;
import com.peltanix.science.ui.knowledge.database.DatabasePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerDatabaseComponent implements DatabaseComponent {
  /**
   * Lives as long as the component, so getting a fresh presenter needs a new component from
   * builder().
   */
  private Provider<DatabasePresenter> provideDetailPresenterProvider;

  private DaggerDatabaseComponent(
      DatabaseModule databaseModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(databaseModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final DatabaseModule databaseModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDetailPresenterFactory.create(databaseModuleParam));
  }

  @Override
  public void inject(DatabaseActivity databaseActivity) {
    injectDatabaseActivity(databaseActivity);
  }

  private DatabaseActivity injectDatabaseActivity(DatabaseActivity instance) {
    // Fetching the presenter here makes the first inject call the point where the module's factory
    // actually runs.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DatabaseModule databaseModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder databaseModule(DatabaseModule databaseModule) {
      // Rejects null immediately with a NullPointerException, so a bad module shows up at the
      // setter instead of at build().
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DatabaseComponent build() {
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseComponent(databaseModule, applicationComponent);
    }
  }
}
