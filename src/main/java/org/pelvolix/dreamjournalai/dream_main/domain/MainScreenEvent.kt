/*
 * Events that child screens send to the main screen's view model: bar, drawer and button
 * visibility, snackbars, padding, save and animation flags, and the OpenAI check status. Most
 * carry one value; SetSearchingState carries none, and SetTopBarState also exposes enabled as
 * state.
 */
package org.pelvolix.dreamjournalai.dream_main.domain

import androidx.compose.foundation.layout.PaddingValues

sealed class MainScreenEvent {
    data class SetBottomBarVisibilityState(val state: Boolean) : MainScreenEvent()
    data class SetBottomBarEnabledState(val state: Boolean) : MainScreenEvent()
    data class SetFloatingActionButtonState(val state: Boolean) : MainScreenEvent()
    class SetSearchingState : MainScreenEvent()
    data class SetDrawerState(val state: Boolean) : MainScreenEvent()
    data class SetTopBarState(val enabled: Boolean) : MainScreenEvent() {
        val state: Boolean get() = enabled
    }
    data class ShowSnackBar(val message: String) : MainScreenEvent()
    data object UserInteracted : MainScreenEvent()
    data object GetAuthState : MainScreenEvent()
    data class UpdatePaddingValues(val paddingValues: PaddingValues) : MainScreenEvent()
    data class SetDreamRecentlySaved(val state: Boolean) : MainScreenEvent()
    data class SetOpenAIStatus(val status: OpenAIStatus) : MainScreenEvent()
    data class SetShowAnimation(val animation: Boolean) : MainScreenEvent()
    data class SetAnimatedImage(val animatedImage: Int?) : MainScreenEvent()
}

/**
 * Whether the OpenAI check has run; MainScreenView sets CHECKED on its first composition.
 */
enum class OpenAIStatus {
    UNCHECKED,
    CHECKED
}
