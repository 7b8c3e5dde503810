package coil.compose

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenViewModel
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsViewModel
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.RandomDreamToolScreenViewModel

/**
 * The body of viewModelModule (id 20): declares the app's view models.
 */
class `AsyncImagePainter$$ExternalSyntheticLambda0`(private val classId: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel { FullScreenViewModel(get()) }
        module.viewModel { RandomDreamToolScreenViewModel(get()) }
        module.viewModel { InterpretDreamsViewModel(get(), get(), get()) }
    }
}
