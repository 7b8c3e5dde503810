/*
 * Opens the drawer held by the main screen state; as a suspend function it needs a coroutine.
 */
package org.pelvolix.dreamjournalai.dream_account.components

import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

suspend fun openDrawer(mainScreenViewModelState: MainScreenViewModelState) {
    mainScreenViewModelState.drawerMain.open()
}
