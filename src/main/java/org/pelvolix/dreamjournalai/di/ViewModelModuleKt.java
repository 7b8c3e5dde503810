package org.pelvolix.dreamjournalai.di;

import org.koin.core.module.Module;

public abstract class ViewModelModuleKt {
    public static final Module viewModelModule;

    static {
        // The lambda fills the module with its view-model definitions.
        ViewModelDeclarations declaration = new ViewModelDeclarations();
        // The module is filled before it is assigned, so anyone reading viewModelModule sees every
        // declaration already added.
        Module module = new Module(false);
        declaration.invoke(module);
        viewModelModule = module;
    }
}
