/*
 * Adapts KnowledgeModule's provider method to Dagger's Factory interface; each get asks the module
 * for a new presenter, with no caching of its own.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.knowledge.KnowledgePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KnowledgeModule_ProvideDetailPresenterFactory implements Factory<KnowledgePresenter> {
    private final KnowledgeModule module;

    public KnowledgeModule_ProvideDetailPresenterFactory(KnowledgeModule module) {
        this.module = module;
    }

    @Override
    public KnowledgePresenter get() {
        return provideDetailPresenter(module);
    }

    public static KnowledgeModule_ProvideDetailPresenterFactory create(KnowledgeModule module) {
        return new KnowledgeModule_ProvideDetailPresenterFactory(module);
    }

    public static KnowledgePresenter provideDetailPresenter(KnowledgeModule instance) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
