/*
 * Tests the dictionary view model from Koin, with no UI, for a newly signed-in anonymous user.
 * Setup sends the events the screen sends on opening, filters to the letter A, and idles the main
 * looper so the results reach symbolScreenState. Each test then sends more events and idles again
 * before reading the state. Token balances are set by writing the user's Firestore document and
 * idling until the change reaches the state.
 */
package org.pelvolix.dreamjournalai

import android.app.Activity
import android.os.Looper
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.snapshots.Snapshot
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryScreenViewModel
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules of the dream dictionary, through its view model as Koin wires it, on a new guest's
 * record: the letter filter, the search, and the unlock rule.
 */
@RunWith(RobolectricTestRunner::class)
class DictionaryTest {

    private val koin get() = GlobalContext.get()
    private lateinit var model: DictionaryScreenViewModel
    /**
     * A getter, so every read takes the current state value and not a copy from setup.
     */
    private val state get() = model.symbolScreenState.value

    @Before
    fun openDictionary() {
        runBlocking { assertTrue(koin.get<AuthRepositoryImpl>().signInAnonymously() is Resource.Success) }
        model = koin.get()
        // What the screen sends when it opens.
        model.onEvent(SymbolEvent.GetDreamTokens)
        model.onEvent(SymbolEvent.LoadWords)
        model.onEvent(SymbolEvent.GetUnlockedWords)
        model.onEvent(SymbolEvent.FilterByLetter('A'))
        idle()
    }

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Names of the words the current filter keeps, in the state's order.
     */
    private fun words() = state.filteredWordsByLetter.map { it.word }

    private fun setTokens(tokens: Int) = runBlocking {
        val uid = koin.get<FirebaseAuth>().currentUser!!.uid
        koin.get<FirebaseFirestore>().collection(DreamRepositoryImpl.USERS).document(uid)
            .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to tokens)).await()
        idle()
    }

    /**
     * Throws NoSuchElementException if no loaded word has that name.
     */
    private fun word(name: String): DictionaryWord = state.dictionaryWords.first { it.word == name }

    @Test
    fun letterFilterKeepsTheWordsOfThatLetter() {
        assertEquals(listOf("Anchor", "Apple"), words())
        // A lower-case 'm' still gives the M words, so the letter filter ignores case. 'Z' gives
        // none.
        model.onEvent(SymbolEvent.FilterByLetter('m'))
        assertEquals(listOf("Mirror", "Moon"), words())
        model.onEvent(SymbolEvent.FilterByLetter('Z'))
        assertEquals(emptyList<String>(), words())
    }

    @Test
    fun searchNarrowsTheWordsAndClosingItGoesBackToTheLetter() {
        // The listener starts before any text is set, so the typed text is seen.
        model.onEvent(SymbolEvent.ListenForSearchChange)
        model.onEvent(SymbolEvent.SetSearchingState(true))
        // The text is written in a mutable snapshot and the change is applied before idling, so
        // the search has run before the check.
        Snapshot.withMutableSnapshot { model.searchTextFieldState.value.setTextAndPlaceCursorAtEnd("ai") }
        Snapshot.sendApplyNotifications()
        idle()
        // "ai" matches inside a word, not only at its start, which is why both Rain and Train
        // match.
        assertEquals(listOf("Rain", "Train"), words())

        // Closing the search brings back the letter A list set up before the test.
        model.onEvent(SymbolEvent.SetSearchingState(false))
        idle()
        assertEquals(listOf("Anchor", "Apple"), words())
    }

    @Test
    fun tooFewTokensAreRefusedButAnAdUnlocksAtZero() {
        setTokens(2)
        val snake = word("Snake")
        model.onEvent(SymbolEvent.ClickWord(snake))
        // With 2 tokens and no activity, buying Snake is refused. Nothing unlocks,
        // bottomSheetState stays false and the balance is unchanged.
        model.onEvent(SymbolEvent.ClickBuySymbol(snake, false, null))
        idle()
        assertFalse(state.isClickedWordUnlocked)
        assertFalse(state.bottomSheetState.value)
        assertEquals(2, state.dreamTokens)
        assertEquals(emptyList<String>(), state.unlockedWords)

        setTokens(0)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        model.onEvent(SymbolEvent.ClickWord(snake))
        // At 0 tokens, passing true with a real activity unlocks Snake, and the balance stays at
        // 0.
        model.onEvent(SymbolEvent.ClickBuySymbol(snake, true, activity))
        idle()
        assertTrue(state.isClickedWordUnlocked)
        assertEquals(0, state.dreamTokens)
        assertEquals(listOf("Snake"), state.unlockedWords)
    }
}
