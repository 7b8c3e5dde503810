package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.dictionary_page.buyClickedWordWithAd
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.dictionary_page.WordPageDictionaryItem
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.dictionary_page.filterWordsIfContentChanged
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState
import org.pelvolix.dreamjournalai.dream_symbols.presentation.components.BuySymbolBottomSheet

/**
 * Tab 2 of the add/edit screen: the dictionary words the dream's text holds. A locked word opens
 * the unlock sheet (dream tokens or an ad); an unlocked one shows its definition.
 */
@Composable
fun WordPage(
    state: AddEditDreamState,
    onEvent: (AddEditDreamEvent) -> Unit
) {
    val context = LocalContext.current

    // The text was edited since the words were picked: pick them again.
    LaunchedEffect(state.dreamContentChanged) {
        filterWordsIfContentChanged(state, onEvent)
    }

    if (state.isShowTokensDialog) {
        BuySymbolBottomSheet(
            title = state.clickedWord.word,
            tokens = state.dreamTokens,
            onAdClick = { buyClickedWordWithAd(onEvent, state, context) },
            onDreamTokenClick = {
                onEvent(AddEditDreamEvent.ClickBuyWord(state.clickedWord, false, context as Activity))
            },
            onClickOutside = { onEvent(AddEditDreamEvent.ToggleBottomSheetState(false)) },
            price = state.clickedWord.cost
        )
    }

    // A word in unlockedWords is unlocked and costs nothing, as on the dictionary screen.
    val items = ArrayList(
        state.filteredWords.map { word ->
            val isUnlocked = word.isUnlocked || state.unlockedWords.contains(word.word)
            word.copy(isUnlocked = isUnlocked, cost = if (isUnlocked) 0 else word.cost)
        }
    )
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 8.dp, bottom = 32.dp)
    ) {
        items(items.size) { index ->
            WordPageDictionaryItem(index, items, onEvent)
        }
    }
}
