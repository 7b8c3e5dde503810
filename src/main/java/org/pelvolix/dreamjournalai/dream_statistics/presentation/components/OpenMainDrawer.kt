/*
 * Opens the drawer held in the main screen's view-model state; being suspending, it must be called
 * from a coroutine.
 */
package org.pelvolix.dreamjournalai.dream_statistics.presentation.components

import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

public suspend fun openMainDrawer(mainScreenViewModelState: MainScreenViewModelState) {
    mainScreenViewModelState.drawerMain.open()
}
