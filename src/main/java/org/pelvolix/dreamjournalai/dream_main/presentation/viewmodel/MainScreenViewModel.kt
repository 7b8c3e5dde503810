/*
 * Keeps the main screen's shared UI state in one StateFlow and changes it from three sources:
 * onEvent, a background loop that runs once a minute, and a collector that follows the token
 * balance. Construction starts the loop and the collector in viewModelScope, so both stop when the
 * ViewModel is cleared. Each handler replaces the state with a copy in which one field differs.
 * Some handlers use update and others read value and assign it back. The snackbar host and the
 * drawer state live inside the state itself.
 */
package org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.GetAuthState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.SetBottomBarEnabledState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.SetBottomBarVisibilityState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.SetDrawerState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.SetDreamRecentlySaved
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.SetFloatingActionButtonState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.SetSearchingState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.SetTopBarState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.ShowSnackBar
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.UpdatePaddingValues
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.UserInteracted

/**
 * The repository is used in three ways: it supplies auth state and the token listener, it records
 * user interaction, and it is also stored inside the state object.
 */
class MainScreenViewModel(
    private val repo: AuthRepositoryImpl,
) : ViewModel() {

    /**
     * The initial state shows the top bar, bottom bar and floating action button, has searching
     * off, and leaves the drawer closed but enabled. The empty String flow and the 0 are passed by
     * position after repo, so their meaning depends on the parameter order of
     * MainScreenViewModelState.
     */
    private val _mainScreenViewModelState: MutableStateFlow<MainScreenViewModelState> =
        MutableStateFlow(
            MainScreenViewModelState(
                scaffoldState = ScaffoldState(
                    topBar = true,
                    bottomBarVisibility = true,
                    floatingActionButton = true,
                    searching = false,
                    snackBarHostState =
                    mutableStateOf(
                        SnackbarHostState()
                    )
                ),
                isDrawerEnabled = true,
                bottomBarEnabled = true,
                drawerState =
                DrawerState(
                    initialValue = DrawerValue.Closed
                ),
                repo = repo,
                MutableStateFlow(""),
                0,
                // Initialize with default value which will be updated in init block
                backgroundResource = R.drawable.background_during_day,
                paddingValues = PaddingValues(0.dp),
                dreamRecentlySaved = false
            )
        )
    /**
     * Exposes the state read-only, so every change has to go through this class.
     */
    val mainScreenViewModelState = _mainScreenViewModelState.asStateFlow()

    /**
     * Launching the loop before the direct assignment is harmless: both paths call
     * backgroundResourceForTime, so whichever writes last stores the same id.
     */
    init {
        // Start a coroutine that updates the background every minute
        updateBackgroundPeriodically()
        collectUserTokens()
        // Initial background set based on current time
        _mainScreenViewModelState.value = _mainScreenViewModelState.value.copy(
            backgroundResource = backgroundResourceForTime()
        )
    }

    /**
     * userTokens follows the signed-in user's stored balance, from each sign-in on; with no
     * balance it is 0.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun collectUserTokens() {
        // flatMapLatest cancels the previous token listener whenever auth state emits again, so
        // after the account changes only the newest listener can write userTokens.
        viewModelScope.launch {
            repo.getAuthState(viewModelScope)
                .flatMapLatest { repo.addDreamTokensFlowListener() }
                .collect { result ->
                    _mainScreenViewModelState.update { it.copy(userTokens = result.data ?: 0) }
                }
        }
    }

    /**
     * The loop exits once viewModelScope is cancelled. Because delay is cancellable, the coroutine
     * stops during its wait rather than after a full 60000 ms, which is 60 seconds.
     */
    private fun updateBackgroundPeriodically() {
        viewModelScope.launch {
            while (isActive) {
                updateBackgroundBasedOnTime()
                delay(60000) // Update every minute
            }
        }
    }

    // The hour is read, but the same background is used at every time of day
    private fun backgroundResourceForTime(): Int {
        val currentHour = LocalDateTime.now().hour
        return R.drawable.blue_lighthouse
    }

    /**
     * Runs on each tick of the loop. The first time, it replaces the day-background placeholder
     * with the lighthouse id. Every later tick finds the same id and writes nothing.
     */
    private fun updateBackgroundBasedOnTime() {
        val newResource = backgroundResourceForTime()
        // Only update if actually different to avoid unnecessary recompositions
        if (_mainScreenViewModelState.value.backgroundResource != newResource) {
            _mainScreenViewModelState.value = _mainScreenViewModelState.value.copy(
                backgroundResource = newResource
            )
        }
    }

    /**
     * Each event runs in a new coroutine, and the returned Job belongs to that coroutine. Branches
     * that launch again in viewModelScope start a sibling coroutine, not a child, so the returned
     * Job can complete before their change is applied.
     */
    fun onEvent(event: MainScreenEvent) = viewModelScope.launch {
        when (event) {
            is SetBottomBarVisibilityState -> {
                // Copies the nested scaffoldState, so the top bar, floating action button and
                // searching flags keep their current values.
                viewModelScope.launch {
                    _mainScreenViewModelState.value =
                        _mainScreenViewModelState.value.copy(
                            scaffoldState =
                                _mainScreenViewModelState.value.scaffoldState.copy(
                                    bottomBarVisibility = event.state
                                )
                        )
                }
            }

            is SetTopBarState -> {
                // Only topBar changes; the other scaffold fields are carried over from the current
                // value.
                _mainScreenViewModelState.value =
                    _mainScreenViewModelState.value.copy(
                        scaffoldState =
                            _mainScreenViewModelState.value.scaffoldState.copy(
                                topBar = event.state
                            )
                    )
            }

            is SetFloatingActionButtonState -> {
                // The same nested copy as for the top bar, here applied to floatingActionButton.
                _mainScreenViewModelState.value =
                    _mainScreenViewModelState.value.copy(
                        scaffoldState =
                            _mainScreenViewModelState.value.scaffoldState.copy(
                                floatingActionButton = event.state
                            )
                    )
            }

            is SetSearchingState -> {
                _mainScreenViewModelState.value =
                    _mainScreenViewModelState.value.copy(
                        scaffoldState =
                            _mainScreenViewModelState.value.scaffoldState.copy(
                                searching = false
                            )
                    )
            }

            is SetDrawerState -> {
                // Changes only isDrawerEnabled; the DrawerState object, and whether the drawer is
                // open, stay as they are.
                viewModelScope.launch {
                    _mainScreenViewModelState.value =
                        _mainScreenViewModelState.value.copy(
                            isDrawerEnabled = event.state
                        )
                }
            }

            is ShowSnackBar -> {
                // showSnackbar suspends until the snackbar is dismissed or times out, so it runs
                // in its own coroutine. SnackbarHostState shows one snackbar at a time, so further
                // calls wait their turn.
                viewModelScope.launch {
                    _mainScreenViewModelState.value.scaffoldState.snackBarHostState.value.showSnackbar(
                        message = event.message,
                        actionLabel = "Dismiss",
                        duration = SnackbarDuration.Long)
                }
            }

            is UserInteracted -> {
                // Forwarded straight to the repository; nothing in the state changes.
                repo.recordUserInteraction()
            }

            is GetAuthState -> {
                repo.getAuthState(viewModelScope)
            }

            is SetBottomBarEnabledState -> {
                // Stored next to scaffoldState rather than inside it, so enabling and showing the
                // bottom bar are set independently.
                _mainScreenViewModelState.value = _mainScreenViewModelState.value.copy(
                    bottomBarEnabled = event.state
                )
            }

            is UpdatePaddingValues -> {
                // Replaces the whole PaddingValues object; it is not merged with the previous one.
                _mainScreenViewModelState.value = _mainScreenViewModelState.value.copy(
                    paddingValues = event.paddingValues
                )
            }

            is SetDreamRecentlySaved -> {
                // update applies the copy with compare-and-set and retries if the value changed
                // meanwhile, so it cannot overwrite a concurrent change such as a new userTokens
                // value.
                _mainScreenViewModelState.update {
                    it.copy(dreamRecentlySaved = event.state)
                }
            }

            is MainScreenEvent.SetOpenAIStatus -> {
                // Stores the status exactly as given, through the same atomic update.
                _mainScreenViewModelState.update { it.copy(openAIStatus = event.status) }
            }

            is MainScreenEvent.SetShowAnimation -> {
                // Stores the given animation value directly in the state.
                _mainScreenViewModelState.update { it.copy(showAnimation = event.animation) }
            }

            is MainScreenEvent.SetAnimatedImage -> {
                // Replaces the animated image with the one carried by the event.
                _mainScreenViewModelState.update { it.copy(animatedImage = event.animatedImage) }
            }
        }
    }
}
