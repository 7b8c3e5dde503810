/*
 * Turns values sent from the interpret-dreams screen into changes to InterpretDreamsViewModel's
 * screen state: kind 0 treats each value as a tool event, and any other kind treats it as a
 * Boolean loading flag. An event either changes _interpretDreamsScreenState at once through
 * update, or launches a coroutine in the view model's scope that collects a use-case flow and maps
 * Resource Loading, Success and Error onto loading flags and data. Several events share one flag:
 * isMassInterpretationsLoading is written when listing, interpreting and deleting, and
 * isDreamsLoading is written by both the dream-list and the token fetches. chosenDreams is a
 * mutable collection inside the state, and two events change it in place rather than through copy.
 */
package org.pelvolix.dreamjournalai.navigation

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.DeleteMassInterpretationParams
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.InterpretDreamRequest
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.ToggleDreamToInterpretationListParams
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsViewModel

/**
 * Implementing Function1<Any?, Unit> lets an instance be passed wherever a (Any?) -> Unit callback
 * is expected, with kind fixing how the untyped value is read.
 */
class InterpretDreamsModelLambda(private val model: InterpretDreamsViewModel, private val kind: Int):
    Function1<Any?, Unit> {

    // 0: handles a tool event; otherwise: sets the loading flag from a Boolean
    override fun invoke(value: Any?) {
        when (kind) {
            // The cast throws when the value is not an InterpretDreamsToolEvent, so callers built
            // with kind 0 may send only events.
            0 -> onEvent(value as InterpretDreamsToolEvent)
            else -> {
                // A null or non-Boolean value throws here, before the state is touched.
                val booleanValue = value as Boolean
                // MutableStateFlow.update re-runs the lambda if another writer changed the state
                // in between, so the copy always starts from the latest value.
                model._interpretDreamsScreenState.update { current ->
                    current.copy(
                        isLoading = booleanValue,
                    )
                }
            }
        }
    }

    private fun onEvent(event: InterpretDreamsToolEvent) {

        when(event){
            is InterpretDreamsToolEvent.GetDreams -> {
                // Each GetDreams event starts one more collector, and every collector writes the
                // same dreams and isDreamsLoading fields.
                model.viewModelScope.launch {
                    model.interpretDreamsToolUseCases.getDreamsUseCase().collect {
                        it.let{ result ->

                            when(result){
                                is Resource.Success ->{
                                    // Success clears the loading flag and replaces the list; null
                                    // data becomes an empty list through orEmpty.
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isDreamsLoading = false,
                                            dreams = result.data.orEmpty(),
                                        )
                                    }
                                }
                                is Resource.Error -> {
                                    // On Error the dreams already shown stay in place and only the
                                    // loading flag is cleared.
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isDreamsLoading = false,
                                        )
                                    }

                                }
                                is Resource.Loading -> {
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isDreamsLoading = true,
                                        )
                                    }

                                }
                            }
                        }
                    }

                }
            }
            is InterpretDreamsToolEvent.ToggleBottomMassInterpretationSheetState -> {
                model._interpretDreamsScreenState.update { current ->
                    current.copy(
                        massInterpretationSheetVisible = event.state,
                    )
                }
            }
            is InterpretDreamsToolEvent.ChooseMassInterpretation -> {
                // InterpretDreams writes this same field when a new interpretation arrives, so the
                // chosen item can change without this event.
                model._interpretDreamsScreenState.update { current ->
                    current.copy(
                        chosenMassInterpretation = event.massInterpretation,
                    )
                }
            }
            is InterpretDreamsToolEvent.GetMassInterpretations -> {
                model.viewModelScope.launch {
                    // Follows the same Loading/Success/Error mapping as GetDreams, but for the
                    // stored mass interpretations and their own loading flag.
                    model.interpretDreamsToolUseCases.getMassInterpretations().collect {
                        it.let{ result ->

                            when(result){
                                is Resource.Success -> {
                                    // Null data gives an empty list, so the history shows nothing
                                    // rather than keeping the old entries.
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isMassInterpretationsLoading = false,
                                            massInterpretations = result.data.orEmpty(),
                                        )
                                    }
                                }
                                is Resource.Error -> {
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isMassInterpretationsLoading = false,
                                        )
                                    }
                                }
                                is Resource.Loading -> {
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isMassInterpretationsLoading = true,
                                        )
                                    }
                                }
                            }
                        }
                    }

                }
            }
            is InterpretDreamsToolEvent.InterpretDreams -> {
                Log.d("InterpretDreams", "Starting to interpret dreams")
                // toList takes a copy before the coroutine starts, so a later clear or delete that
                // changes chosenDreams in place does not change which dreams are sent.
                val chosenDreams = model.interpretDreamsScreenState.value.chosenDreams.toList()
                model.viewModelScope.launch {
                    // Nothing is asked of the model unless the tokens are spent or the ad rewarded.
                    if (model.payForInterpretation(event)) {
                    // The model is read from the state only after payForInterpretation returns, so
                    // an UpdateModel that arrives during payment decides which model is used.
                    model.interpretDreamsToolUseCases.interpretDreamsUseCase(
                        InterpretDreamRequest(
                            directions = event.directions,
                            model = model.interpretDreamsScreenState.value.model,
                            dreams = chosenDreams,
                            isPublic = event.isPublic
                        ),


                    ).collect {
                        it.let{ result ->

                            when(result){
                                is Resource.Success -> {
                                    // A Success with null data keeps the interpretation already
                                    // chosen. The history list's loading flag is also cleared here
                                    // because the two share it.
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isMassInterpretationsLoading = false,
                                            chosenMassInterpretation = result.data ?: state.chosenMassInterpretation,
                                        )
                                    }
                                }
                                is Resource.Error -> {
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isMassInterpretationsLoading = false,
                                        )
                                    }
                                }
                                is Resource.Loading -> {
                                    // While the interpretation runs, the history list shows as
                                    // loading, since both use isMassInterpretationsLoading.
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isMassInterpretationsLoading = true,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    }
                    // The drawer and bottom bar, taken away when the interpretation began, come back.
                    event.onMainScreenEvent(MainScreenEvent.SetDrawerState(true))
                    // Both calls sit outside the payment check. They run whether or not payment
                    // succeeded, and only after the interpretation flow has finished collecting.
                    event.onMainScreenEvent(MainScreenEvent.SetBottomBarEnabledState(true))

                }
            }
            is InterpretDreamsToolEvent.ToggleDreamToInterpretationList -> {
                // Toggling a dream is followed by a fresh token read, so the screen's token count
                // follows every change to the list.
                model.viewModelScope.launch {
                    model.interpretDreamsToolUseCases.toggleDreamToInterpretationList(
                        ToggleDreamToInterpretationListParams(
                            dream = event.dream
                        )
                    ).collect{ res ->
                        if (res is Resource.Success) {
                            // The token flow is collected inside the toggle collector, once for
                            // each Success; other toggle results are ignored. The outer collection
                            // waits until this inner one finishes.
                            model.interpretDreamsToolUseCases.getDreamTokenUseCase().collect{result ->
                                if (result is Resource.Success){
                                    // A Success with null data shows 0 tokens.
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            dreamTokens = result.data ?: 0,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is InterpretDreamsToolEvent.ToggleBottomDeleteCancelSheetState -> {
                model._interpretDreamsScreenState.update { current ->
                    current.copy(
                        bottomDeleteCancelSheetVisible = event.state,
                    )
                }
            }
            is InterpretDreamsToolEvent.DeleteMassInterpretation -> {
                // Deleting is followed by a reload of the history list, so the removed entry
                // disappears from the list in state.
                model.viewModelScope.launch {
                    model.interpretDreamsToolUseCases.deleteMassInterpretations(
                        DeleteMassInterpretationParams(massInterpretation = event.massInterpretation)
                    ).collect { it ->
                        it.let { result ->
                            when(result){
                                is Resource.Success -> {
                                    // The flag is cleared before the reload, which sets it again
                                    // through its own Loading result.
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isMassInterpretationsLoading = false,
                                        )
                                    }
                                    // The reload runs in its own coroutine, so the delete flow's
                                    // collection goes on without waiting for the history fetch.
                                    model.viewModelScope.launch {
                                        model.interpretDreamsToolUseCases.getMassInterpretations().collect {
                                            it.let{ result ->

                                                when(result){
                                                    is Resource.Success -> {
                                                        // As in GetMassInterpretations, the fetched list
                                                        // replaces the history, and null data gives an empty
                                                        // list.
                                                        model._interpretDreamsScreenState.update { state ->
                                                            state.copy(
                                                                isMassInterpretationsLoading = false,
                                                                massInterpretations = result.data.orEmpty(),
                                                            )
                                                        }
                                                    }
                                                    is Resource.Error -> {
                                                        model._interpretDreamsScreenState.update { state ->
                                                            state.copy(
                                                                isMassInterpretationsLoading = false,
                                                            )
                                                        }
                                                    }
                                                    is Resource.Loading -> {
                                                        model._interpretDreamsScreenState.update { state ->
                                                            state.copy(
                                                                isMassInterpretationsLoading = true,
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }

                                }
                                is Resource.Error -> {
                                    // A failed delete leaves the history list as it was and only
                                    // clears the loading flag.
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isMassInterpretationsLoading = false,
                                        )
                                    }
                                }
                                is Resource.Loading -> {
                                    model._interpretDreamsScreenState.update { state ->
                                        state.copy(
                                            isMassInterpretationsLoading = true,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is InterpretDreamsToolEvent.RestoreMassInterpretation -> {
                // The empty collect {} runs the flow and discards its results, so neither success
                // nor failure changes the state here.
                model.viewModelScope.launch {
                    // The history listener shows it again once it is stored.
                    model.interpretDreamsToolUseCases.addMassInterpretation(event.massInterpretation).collect {}
                }
            }
            is InterpretDreamsToolEvent.GetDreamTokens -> {
                model.viewModelScope.launch {
                    // isDreamsLoading is shared with GetDreams, so whichever of the two finishes
                    // first clears the flag even while the other is still loading.
                    model.interpretDreamsToolUseCases.getDreamTokenUseCase().collect{
                        when(it){
                            is Resource.Success -> {
                                // A Success with null data shows 0 tokens, and the dream loading
                                // flag is cleared too.
                                model._interpretDreamsScreenState.update { state ->
                                    state.copy(
                                        isDreamsLoading = false,
                                        dreamTokens = it.data ?: 0
                                    )
                                }
                            }
                            is Resource.Error -> {
                                model._interpretDreamsScreenState.update { state ->
                                    state.copy(
                                        isDreamsLoading = false,
                                    )
                                }
                            }
                            is Resource.Loading -> {
                                model._interpretDreamsScreenState.update { state ->
                                    state.copy(
                                        isDreamsLoading = true,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is InterpretDreamsToolEvent.UpdateModel -> {
                // InterpretDreams sends the model stored here.
                model._interpretDreamsScreenState.update { current ->
                    current.copy(
                        model = event.model
                    )
                }
            }

            is InterpretDreamsToolEvent.OnCLickDreamChip -> {
                // Each click flips the flag, so two clicks bring the box back to where it started.
                model._interpretDreamsScreenState.update { current ->
                    current.copy(
                        dreamBoxIsExpanded = !current.dreamBoxIsExpanded
                    )
                }
            }

            is InterpretDreamsToolEvent.OnChosenDreamsListCleared -> {
                // The collection is cleared in place and update is not called, so this line emits
                // no new state value; observers see the empty list only with the next emission.
                model.interpretDreamsScreenState.value.chosenDreams.clear()
            }

            is InterpretDreamsToolEvent.OnClickDateSelect -> {
                // A new date always starts at page 1; for example, page 4 of the old date becomes
                // page 1 of the new one.
                model._interpretDreamsScreenState.update { current ->
                    current.copy(
                        currentSelectedDateState = event.date,
                        currentDreamPage = 1
                    )
                }
            }

            // The screen has already refused a dream past the limit.
            is InterpretDreamsToolEvent.OnSelectDream -> {
                // Selecting reuses the toggle branch in full, including the token refresh that
                // follows a successful toggle.
                onEvent(InterpretDreamsToolEvent.ToggleDreamToInterpretationList(event.dream))
            }

            // The screen opens the editor: it holds the navigation.
            is InterpretDreamsToolEvent.OnEditDream -> {
            }

            is InterpretDreamsToolEvent.OnDeleteDream -> {
                // A deleted dream is no longer sent for interpretation. The dreams listener
                // shows the list without it.
                model.interpretDreamsScreenState.value.chosenDreams.remove(event.dream)
                // The removal from chosenDreams above takes effect at once, while the stored dream
                // is deleted later in the launched coroutine.
                model.viewModelScope.launch {
                    model.dreamUseCases.deleteDream(event.dream)
                }
            }

            is InterpretDreamsToolEvent.OnGetPreviousPageDreams -> {
                // Moves back one page with no check, for example from page 3 to page 2.
                model._interpretDreamsScreenState.update { current ->
                    current.copy(
                        currentDreamPage = current.currentDreamPage - 1
                    )
                }
            }

            // Paging stops at the last page that has dreams.
            is InterpretDreamsToolEvent.OnGetNextPageDreams -> {
                model._interpretDreamsScreenState.update { current ->
                    val next = current.copy(
                        currentDreamPage = current.currentDreamPage + 1
                    )
                    // The candidate page is tested before it is kept. If the last page with dreams
                    // is 2, asking for page 3 finds dreamsAtCurrentSelectedDate empty, so the
                    // state stays on page 2.
                    if (next.dreamsAtCurrentSelectedDate.isEmpty()) current else next
                }
            }
        }
    }

}
