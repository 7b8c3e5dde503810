/*
 * Opens the drawer held in the given MainScreenViewModelState, suspending while that open call
 * runs.
 */
package org.pelvolix.dreamjournalai.dream_nightmares.presentation.components

import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

suspend fun openMainDrawer(mainScreenViewModelState: MainScreenViewModelState) {
    mainScreenViewModelState.drawerMain.open()
}
