/*
 * Opens the main drawer held in the given view-model state; because it suspends, callers need a
 * coroutine.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

suspend fun openDrawerMain(mainScreenViewModelState: MainScreenViewModelState) {
    mainScreenViewModelState.drawerMain.open()
}
