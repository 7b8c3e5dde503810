/*
 * Holds a main-screen state and a screen number, and draws one of six feature top bars when
 * invoked. Every bar receives the same state.
 */
package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.runtime.Composable
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_favorites.presentation.components.DreamFavoriteScreenTopBar
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.components.DreamNightmareScreenTopBar
import org.pelvolix.dreamjournalai.dream_notifications.presentation.components.DreamNotificationTopBar
import org.pelvolix.dreamjournalai.dream_statistics.presentation.components.DreamStatisticScreenTopBar
import org.pelvolix.dreamjournalai.dream_tools.presentation.components.DreamToolsScreenTopBar

// Redraws one of the screen top bars; screen picks which one.
@Suppress("ktlint:standard:function-naming")
class SelectedScreenTopBar(
    val state: MainScreenViewModelState,
    val changed: Int,
    val screen: Int,
) {
    /**
     * Reads screen on each call, so a single instance always draws the same bar.
     */
    @Composable
    operator fun invoke() {
        // 0 account settings, 1 favorites, 2 nightmares, 3 notifications, 4 statistics; any other
        // value draws the tools bar.
        when (screen) {
            // Only case 0 draws a bar from this package; the other bars come from their own
            // feature packages.
            0 -> DreamAccountSettingsScreenTopBar(state)
            1 -> DreamFavoriteScreenTopBar(state)
            2 -> DreamNightmareScreenTopBar(state)
            3 -> DreamNotificationTopBar(state)
            // For example, screen = 4 draws the statistics bar, while 5 or -1 falls through to the
            // tools bar.
            4 -> DreamStatisticScreenTopBar(state)
            else -> DreamToolsScreenTopBar(state)
        }
    }
}
