package org.pelvolix.dreamjournalai.di;

import coil.compose.AsyncImagePainter$$ExternalSyntheticLambda0;

import org.koin.core.module.Module;

public abstract class ViewModelModuleKt {
    public static final Module viewModelModule;

    static {
        // The lambda fills the module with its view-model definitions.
        AsyncImagePainter$$ExternalSyntheticLambda0 declaration = new AsyncImagePainter$$ExternalSyntheticLambda0(20);
        // The module is filled before it is assigned, so anyone reading viewModelModule sees every
        // declaration already added.
        Module module = new Module(false);
        declaration.invoke(module);
        viewModelModule = module;
    }
}
