/*
 * Registers the app's view models with Koin. Each one's constructor arguments are resolved from
 * the graph by type, and some also receive the Application. (Module) -> Unit and Module.() -> Unit
 * are interchangeable function types in Kotlin, so an instance of this class can be passed
 * wherever Koin expects a module body.
 */
package org.pelvolix.dreamjournalai.di

import org.koin.core.module.Module
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenViewModel
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenViewModel
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamViewModel
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenViewModel
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryScreenViewModel
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModel
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModel
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel
import org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel.DreamStatisticScreenViewModel
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel.StoreScreenViewModel
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsViewModel
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.RandomDreamToolScreenViewModel
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListViewModel
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModel

/**
 * The body of viewModelModule: declares the app's view models.
 */
class ViewModelDeclarations : (Module) -> Unit {
    /**
     * Each line adds one viewModel definition. Koin builds these per view-model owner and keeps
     * them alive for that owner, not as app-wide singletons.
     */
    override fun invoke(module: Module) {
        // Each get() infers its requested type from the constructor parameter in the same
        // position, so the number of get() calls must match the constructor.
        module.viewModel { FullScreenViewModel(get()) }
        // androidApplication() only works if Koin was started with an Android context, and it
        // fails at resolution time otherwise.
        module.viewModel { DreamStatisticScreenViewModel(get(), androidApplication()) }
        module.viewModel { NotificationScreenViewModel(get(), get()) }
        module.viewModel { StoreScreenViewModel(get(), get()) }
        module.viewModel { DictionaryScreenViewModel(get(), get(), androidApplication()) }
        // Six arguments: five come from the graph by type, and the last is the Application.
        module.viewModel { AddEditDreamViewModel(get(), get(), get(), get(), get(), androidApplication()) }
        module.viewModel { RandomDreamToolScreenViewModel(get()) }
        // All four arguments are graph lookups, so every type they need must be declared in some
        // loaded module.
        module.viewModel { InterpretDreamsViewModel(get(), get(), get(), get()) }
        module.viewModel { LoginViewModel(get()) }
        module.viewModel { SignupViewModel(get()) }
        module.viewModel { MainScreenViewModel(get()) }
        module.viewModel { DreamJournalListViewModel(get()) }
        module.viewModel { DreamFavoriteScreenViewModel(get()) }
        // Fourteen view models are declared here, so adding a screen's view model means adding a
        // line to this method.
        module.viewModel { DreamNightmareScreenViewModel(get()) }
    }
}
