package coil.compose

import org.koin.core.module.Module
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamViewModel
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenViewModel
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryScreenViewModel

/**
 * The body of viewModelModule (id 20): declares the app's view models.
 */
class `AsyncImagePainter$$ExternalSyntheticLambda0`(private val classId: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel { FullScreenViewModel(get()) }
        module.viewModel { DictionaryScreenViewModel(get(), get(), androidApplication()) }
        module.viewModel { AddEditDreamViewModel(get(), get(), get(), get()) }
    }
}
