/*
 * Lays out the dream symbol dictionary screen: an optional sheet for the clicked word, then either
 * plain search results or a letter header above the word list for the selected letter. Which sheet
 * appears depends on state.bottomSheetState and on whether the clicked word is unlocked, and
 * closing either sheet sets that flag back to false. The header letter lives in selectedHeader,
 * which both taps here and drags in detectLetterDrag write to. screenWidth is written on layout so
 * the drag code can map positions to letters. Selections, word clicks and purchases leave as
 * SymbolEvents through onEvent.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import android.app.Activity
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_symbols.presentation.components.BuySymbolBottomSheet
import org.pelvolix.dreamjournalai.dream_symbols.presentation.components.DictionaryWordDrawer
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.SymbolScreenState

@Composable
internal fun SymbolScreenContent(
    values: PaddingValues,
    state: SymbolScreenState,
    scope: CoroutineScope,
    onEvent: (SymbolEvent) -> Unit,
    context: Context,
    bottomPadding: Dp,
    alphabet: List<Char>,
    vibrator: Vibrator,
    vibrationEffect: VibrationEffect,
    screenWidth: MutableIntState,
    selectedHeader: MutableState<Char>,
    tokens: Int
) {
    // Delegating to the shared state means a letter set by detectLetterDrag also restyles the
    // header here, because both write the same MutableState.
    var headerSelectedLetter by selectedHeader

    val word = state.clickedSymbol

    // The sheet choice reads isClickedWordUnlocked from state, not the merged list built below. A
    // locked word offers purchase and an unlocked one opens its definition.
    if (!state.isClickedWordUnlocked && state.bottomSheetState.value) {
        BuySymbolBottomSheet(
            word.word,
            tokens,
            {
                // Launched in a coroutine because buySymbolWithAd suspends.
                scope.launch {
                    buySymbolWithAd(onEvent, state, context)
                }
            },
            {
                // This is the same buy event as the ad path but with the flag false, and it also
                // casts context to Activity.
                onEvent(SymbolEvent.ClickBuySymbol(state.clickedSymbol, false, context as Activity))
            },
            { state.bottomSheetState.value = false },
            Modifier,
            word.cost
        )
    } else if (state.isClickedWordUnlocked && state.bottomSheetState.value) {
        // This drawer shows the clicked word with its definition and closes by clearing the same
        // bottom sheet flag.
        DictionaryWordDrawer(
            word.word,
            word.definition,
            { state.bottomSheetState.value = false },
            Modifier
        )
    }

    Column(
        modifier = Modifier
            .padding(top = values.calculateTopPadding(), bottom = bottomPadding)
            .dynamicBottomNavigationPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Merges each word's own flag with the set of unlocked words known to the state. A word
        // with cost 3 that appears in state.unlockedWords becomes isUnlocked true with cost 0,
        // while a word already flagged unlocked but absent from the set keeps its cost. The rows
        // show only the word text, so the merge matters for the DictionaryWord that ClickWord
        // receives.
        val unlockedWords = buildList {
            state.filteredWordsByLetter.forEach { dictionaryWord ->
                val isUnlocked =
                    dictionaryWord.isUnlocked || state.unlockedWords.contains(dictionaryWord.word)
                val wordWithCost = dictionaryWord.copy(
                    isUnlocked = isUnlocked,
                    cost = if (state.unlockedWords.contains(dictionaryWord.word)) 0 else dictionaryWord.cost
                )
                add(wordWithCost)
            }
        }

        // While searching, the header is hidden and filteredWordsByLetter is listed as is, without
        // the unlocked merge.
        if (state.isSearching) {
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(top = 8.dp, bottom = 32.dp),
            ) {
                symbolWordItems(
                    list = state.filteredWordsByLetter,
                    onClick = { onEvent(SymbolEvent.ClickWord(it)) }
                )
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.dark_blue).copy(alpha = 0.5f))
                    .onGloballyPositioned { coordinates ->
                        screenWidth.intValue = coordinates.size.width
                    }
                    .pointerInput(Unit) {
                        // With key Unit the gesture coroutine is kept across recompositions. It
                        // receives the state holders rather than their values, so it still sees
                        // later width and letter changes.
                        detectLetterDrag(
                            screenWidth = screenWidth,
                            alphabet = alphabet,
                            onEvent = onEvent,
                            vibrator = vibrator,
                            vibrationEffect = vibrationEffect,
                            selectedHeader = selectedHeader
                        )
                    }
                    .padding(horizontal = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Equal weights give each letter the same share of the row, which matches the
                // equal cells assumed by selectLetterAtDragPosition.
                alphabet.forEach { letter ->
                    Text(
                        letter.toString(),
                        modifier = Modifier
                            .animateContentSize { _, _ -> }
                            .weight(1f)
                            .clickable {
                                // Unlike a drag, a tap always vibrates and re-sends
                                // FilterByLetter, even when the letter is already selected.
                                vibrator.vibrate(vibrationEffect)
                                headerSelectedLetter = letter
                                onEvent(SymbolEvent.FilterByLetter(letter))
                            }
                            .scale(if (letter == headerSelectedLetter) 1.5f else 1f)
                            .align(Alignment.CenterVertically),
                        color = if (letter == headerSelectedLetter) Color.White else Color.White.copy(
                            0.5f
                        ),
                        fontSize = 10.sp,
                        fontWeight = if (letter == headerSelectedLetter) FontWeight.SemiBold else FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }

            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(top = 8.dp, bottom = 32.dp),
            ) {
                // The letter list uses the merged copies, so clicked words carry the locally known
                // unlock state and a zero cost.
                symbolWordItems(
                    list = unlockedWords,
                    onClick = { onEvent(SymbolEvent.ClickWord(it)) }
                )
            }
        }
    }
}
