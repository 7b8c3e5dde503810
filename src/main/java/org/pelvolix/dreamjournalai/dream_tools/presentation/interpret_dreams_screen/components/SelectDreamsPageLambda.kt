/*
 * Builds the dream-selection page of the interpretation tool and starts a mass interpretation from
 * it. One callable object has two modes, and the constructor that ran decides which one. Mode 0
 * fills a lazy list with dreams from the screen state, grouped by `datedDreams`, and routes each
 * tap through `toggleChosenDream`. Mode 1 closes the sheet, checks the dream tokens and sends the
 * interpretation event. The shared field `chosenDreamsOrOnMainEvent` holds a different type in
 * each mode, so the casts in `invoke` hold only for the constructor that set it.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import org.pelvolix.dreamjournalai.core.components.DateHeader
import android.app.Activity
import android.os.Vibrator
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.SetBottomBarEnabledState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent.SetDrawerState
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent.ToggleBottomMassInterpretationSheetState
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent.ToggleDreamToInterpretationList
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState

/**
 * One function object with two behaviours picked by the constructor: mode 0 fills a
 * LazyListScope with selectable dreams, and 1 handles an Int index to start interpretation.
 */
class SelectDreamsPageLambda : (Any?) -> Unit {
    /**
     * Null in mode 0 and set in mode 1, so the cast to Activity in `invoke` only succeeds in mode
     * 1.
     */
    private val activity: Activity?
    private val state: InterpretDreamsScreenState
    private val scope: CoroutineScope
    private val snackbarHostState: SnackbarHostState
    private val onEvent: (InterpretDreamsToolEvent) -> Unit

    // Holds the chosen dreams (case 0) or the main screen event handler (case 1).
    private val chosenDreamsOrOnMainEvent: Any
    /**
     * Set only in mode 0 and null in mode 1, which the cast to Vibrator in the list branch depends
     * on.
     */
    private val vibrator: Vibrator?
    private val mode: Int

    /**
     * Mode 0 constructor: `chosenDreamsOrOnMainEvent` gets the list of chosen dreams and there is
     * no activity.
     */
    constructor(
        interpretDreamsScreenState: InterpretDreamsScreenState,
        chosenDreams: List<Dream>,
        vibrator: Vibrator,
        coroutineScope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        onEvent: (InterpretDreamsToolEvent) -> Unit,
    ) {
        this.mode = 0
        this.state = interpretDreamsScreenState
        this.chosenDreamsOrOnMainEvent = chosenDreams
        this.vibrator = vibrator
        this.scope = coroutineScope
        this.snackbarHostState = snackbarHostState
        this.onEvent = onEvent
        this.activity = null
    }

    /**
     * Mode 1 constructor: it takes the parameters in a different order and stores the main-screen
     * event handler where mode 0 keeps the dream list.
     */
    constructor(
        onEvent: (InterpretDreamsToolEvent) -> Unit,
        interpretDreamsScreenState: InterpretDreamsScreenState,
        coroutineScope: CoroutineScope,
        onMainEvent: (MainScreenEvent) -> Unit,
        snackbarHostState: SnackbarHostState,
        activity: Activity,
    ) {
        this.mode = 1
        this.state = interpretDreamsScreenState
        this.onEvent = onEvent
        this.scope = coroutineScope
        this.snackbarHostState = snackbarHostState
        this.activity = activity
        this.chosenDreamsOrOnMainEvent = onMainEvent
        this.vibrator = null
    }

    /**
     * The opt-in is needed because `stickyHeader` on LazyListScope is an experimental foundation
     * API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(input: Any?) {
        // Any mode other than 0 falls into the else branch.
        when (this.mode) {
            0 -> {
                // In mode 0 the caller must pass a LazyListScope, or this cast throws
                // ClassCastException.
                val content = input as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val chosenDreams = chosenDreamsOrOnMainEvent as List<Dream>
                val vibrator = vibrator as Vibrator

                // Dreams are grouped by their parsed date, each group under a sticky date header.
                datedDreams(state.dreams)
                    .forEach { (dateString, dreamsForDate) ->
                        content.stickyHeader {
                            // The map type allows null keys, but `datedDreams` filters them out,
                            // so `orEmpty` only satisfies the type.
                            DateHeader(dateString.orEmpty())
                        }
                        content.items(dreamsForDate) { dream ->
                            val isSelected = chosenDreams.contains(dream)
                            // The remember keys rebuild the click lambda whenever the chosen list
                            // or another input changes, so a tap never checks the 15-dream limit
                            // against an old list.
                            val onClick: () -> Unit = remember(chosenDreams, dream, scope, snackbarHostState, onEvent) {
                                { toggleChosenDream(chosenDreams, dream, scope, snackbarHostState, onEvent) }
                            }
                            DreamItem(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 10.dp)
                                    .padding(horizontal = 12.dp),
                                dream,
                                vibrator,
                                scope,
                                isSelected,
                                onClick,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                    }
            }
            else -> {
                // In mode 1 the input must be an Int index, or this cast throws.
                val index = input as Int
                // The sheet closes before the token check, so it closes whether or not
                // interpretation starts.
                onEvent(ToggleBottomMassInterpretationSheetState(false))
                // At least 2 tokens are needed. With 1 token, only the snackbar shows, and the
                // drawer and bottom bar stay as they were.
                if (state.dreamTokens < 2) {
                    // `showSnackbar` suspends until it is dismissed, so it runs in a launched
                    // coroutine rather than blocking this call.
                    scope.launch {
                        snackbarHostState.showSnackbar(
                            message = "Not enough dream tokens",
                            actionLabel = "Dismiss",
                            duration = SnackbarDuration.Short,
                        )
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val onMainEvent = chosenDreamsOrOnMainEvent as (MainScreenEvent) -> Unit
                    // The drawer and bottom bar are disabled before the interpretation event is
                    // sent. `onMainEvent` travels with that event, so the handler can act on the
                    // main screen afterwards.
                    onMainEvent(SetDrawerState(false))
                    onMainEvent(SetBottomBarEnabledState(false))
                    val activity = activity as Activity
                    scope.launch {
                        onEvent(InterpretDreamsToolEvent.InterpretDreams(activity, index, onMainEvent))
                    }
                }
            }
        }
    }
}

/**
 * The dreams under their dates, newest date first, each date written "MMM d, yyyy".
 */
fun datedDreams(dreams: List<Dream>): Map<String?, List<Dream>> {
    // The formatter uses the device locale for both parsing and output, so month abbreviations
    // must match that locale.
    val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
    return dreams
        .groupBy { dream ->
            val date = dream.date
            try {
                LocalDate.parse(
                    date.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    },
                    formatter
                )
            } catch (e: DateTimeParseException) {
                // Unparsable dates end up under a null key, and `filterKeys` later removes that
                // group, so those dreams never appear on the page.
                null
            }
        }
        .filterKeys { it != null }
        .toSortedMap(compareByDescending<LocalDate?> { it })
        .mapKeys { it.key?.format(formatter) }
}

/**
 * Chooses the dream for the interpretation, or takes it back when it is chosen already.
 */
fun toggleChosenDream(
    chosenDreams: List<Dream>,
    dream: Dream,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onEvent: (InterpretDreamsToolEvent) -> Unit,
) {
    // At most 15 dreams may be selected at once.
    if (chosenDreams.size >= 15 && !chosenDreams.contains(dream)) {
        // This path runs only when 15 dreams are already chosen and this dream is not one of them.
        // Tapping one of the 15 chosen dreams still deselects it.
        scope.launch {
            snackbarHostState.showSnackbar(
                message = "Only 15 dreams can be selected",
                actionLabel = "Dismiss",
                duration = SnackbarDuration.Short,
            )
        }
    } else {
        // The list is not changed here. The event handler adds or removes the dream, and the new
        // list comes back through the next composition.
        onEvent(ToggleDreamToInterpretationList(dream))
    }
}
