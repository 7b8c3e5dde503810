/*
 * Suspends while opening the drawerMain drawer held in MainScreenViewModelState, so it must be
 * called from a coroutine.
 */
package org.pelvolix.dreamjournalai.dream_notifications.presentation.components

import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

suspend fun openMainDrawer(
    mainScreenViewModelState: MainScreenViewModelState,
) {
    mainScreenViewModelState.drawerMain.open()
}
