package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.letter.CreatePersonalLetterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps a CreatePersonalLetterModule as a Factory<CreatePersonalLetterPresenter>. The static
 * create builds the wrapper, get() calls the static provideDetailPresenter, and that method
 * invokes the module and fails with a NullPointerException when it returns null.
 */
public final class CreatePersonalLetterModule_ProvideDetailPresenterFactory implements Factory<CreatePersonalLetterPresenter> {

  private final CreatePersonalLetterModule module;

  public CreatePersonalLetterModule_ProvideDetailPresenterFactory(CreatePersonalLetterModule module) {
    this.module = module;
  }

  @Override
  public CreatePersonalLetterPresenter get() {
    // No caching here; every call constructs a new presenter through the module.
    return provideDetailPresenter(module);
  }

  public static CreatePersonalLetterModule_ProvideDetailPresenterFactory create(CreatePersonalLetterModule module) {
    return new CreatePersonalLetterModule_ProvideDetailPresenterFactory(module);
  }

  public static CreatePersonalLetterPresenter provideDetailPresenter(CreatePersonalLetterModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
