/*
 * Renders either the statistics screen or the notification settings screen as a destination body,
 * depending on the screen number given at construction. Each branch gets its own view model from
 * Koin and collects that model's state flow with lifecycle awareness. It then passes the shared
 * main screen state, the bottom padding and a remembered event callback into the screen.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel
import org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel.DreamStatisticScreenViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent
import org.pelvolix.dreamjournalai.dream_notifications.presentation.DreamNotificationSettingScreen
import org.pelvolix.dreamjournalai.dream_statistics.StatisticEvent
import org.pelvolix.dreamjournalai.dream_statistics.presentation.DreamStatisticScreen

/**
 * screen equal to 0 shows statistics; any other value shows notification settings.
 */
internal class ScreenGraphSecondaryComposable(private val mainScreenViewModelState: MainScreenViewModelState, private val bottomPaddingValue: Dp, private val screen: Int){
    /**
     * As an operator invoke, an instance is called like a composable function with the
     * destination's animation scope and back stack entry.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        if (screen != 0) {
            // Resolved only in the branch taken, so the statistics model is never created for the
            // notification screen, and the reverse.
            val viewModel = koinViewModel<NotificationScreenViewModel>()
            // The result is a State holder; reading .value in the screen call below subscribes
            // this composable, and updates pause while the lifecycle is below STARTED.
            val state = viewModel.notificationScreenState.collectAsStateWithLifecycle()
            // Keyed on the view model, so the callback is rebuilt only when Koin returns a
            // different instance; the lambda's own it shadows the back stack entry parameter.
            val onEvent = remember(viewModel) {
                { it: NotificationEvent -> viewModel.onEvent(it) }
            }
            DreamNotificationSettingScreen(
                mainScreenViewModelState = mainScreenViewModelState,
                state = state.value,
                bottomPaddingValue = bottomPaddingValue,
                onEvent = onEvent
            )
        } else {
            val viewModel = koinViewModel<DreamStatisticScreenViewModel>()
            // The same pattern as the notification branch: state.value is read at the call, so
            // each emission recomposes the statistics screen.
            val state = viewModel.dreamStatisticScreenState.collectAsStateWithLifecycle()
            val onEvent = remember(viewModel) {
                { it: StatisticEvent -> viewModel.onEvent(it) }
            }
            // The statistics screen takes its main state and padding under the names
            // mainScreenState and bottomPadding, unlike the notification screen's parameter names.
            DreamStatisticScreen(
                state = state.value,
                mainScreenState = mainScreenViewModelState,
                bottomPadding = bottomPaddingValue,
                onEvent = onEvent
            )
        }
    }
}
