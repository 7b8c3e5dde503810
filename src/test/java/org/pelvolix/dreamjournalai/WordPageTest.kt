/*
 * Drives the add/edit view model that Koin builds from a SavedStateHandle holding a dream id,
 * either directly through its events and state or through the Words page composed on its state
 * flow. Each test begins after an anonymous sign-in. Each test ends with Koin stopped and the
 * WorkManager delegate cleared, so nothing carries over to the next test. The first test sets the
 * content text, sends the filter event and reads the kept word names. The second stores a dream,
 * taps a word and its price, then reads the snackbar message, the unlocked words and the balance.
 */
package org.pelvolix.dreamjournalai

import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.WordPage
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamViewModel
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.robolectric.RobolectricTestRunner

/**
 * The Words tab's rules, on the add/edit view model as Koin wires it, as a new guest with no dream
 * tokens: which words of the text are kept, and a word too dear for the balance.
 */
@RunWith(RobolectricTestRunner::class)
class WordPageTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * A getter rather than a stored value, because release stops the Koin context that this reads.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun signIn() = runBlocking {
        koin.get<AuthRepositoryImpl>().signInAnonymously()
        // Ends the block with Unit, so signIn returns void as JUnit needs of a @Before method;
        // without it the method would return the sign-in call's result.
        Unit
    }

    @After
    fun release() {
        stopKoin()
        // Clears the WorkManager instance set for this test, so a later test does not get it.
        WorkManagerImpl.setDelegate(null)
    }

    private fun viewModel(dreamId: String?): AddEditDreamViewModel =
        koin.get { parametersOf(SavedStateHandle(mapOf("dreamId" to dreamId))) }

    private fun names(model: AddEditDreamViewModel) =
        model.addEditDreamState.value.filteredWords.map { it.word }

    @Test
    fun onlyWholeDictionaryWordsOfTheTextAreKeptWhateverTheirCase() {
        val model = viewModel(null)
        // Waits up to 5000 ms for the dictionary list to fill before filtering the text against
        // it.
        compose.waitUntil(5000) { model.addEditDreamState.value.dictionaryWords.isNotEmpty() }
        model.contentTextFieldState.value.setTextAndPlaceCursorAtEnd("A MOON over the keyhole; snakes, a mirror-lake.")
        model.onEvent(AddEditDreamEvent.FilterDreamWordInDictionary)
        // From the text, MOON and the mirror of mirror-lake are kept, while keyhole and snakes are
        // not, so only whole words count and a plural does not. The kept names come back
        // capitalised, in the order Mirror, Moon.
        assertEquals(listOf("Mirror", "Moon"), names(model))
    }

    @Test
    fun aWordTooDearIsRefusedAndStaysLocked() {
        runBlocking {
            koin.get<DreamUseCases>().addDream(Dream(content = "A snake by the door", dreamId = "d2"))
        }
        val model = viewModel("d2")
        compose.setContent {
            val state by model.addEditDreamState.collectAsStateWithLifecycle()
            WordPage(state, model::onEvent)
        }
        // Waits for the page to list the stored dream's words before tapping one of them.
        compose.waitUntil(5000) { names(model).isNotEmpty() }
        compose.onNodeWithText("Snake").performClick()
        // The sheet's button, after the item's own price.
        compose.onAllNodesWithText("3 DreamToken").onLast().performClick()
        compose.waitUntil(5000) {
            model.addEditDreamState.value.snackBarHostState.value.currentSnackbarData != null
        }
        // A new guest holds 0 tokens, so paying 3 fails with this message. The unlocked list stays
        // empty and the balance stays at 0.
        assertEquals(
            "Not enough dream tokens",
            model.addEditDreamState.value.snackBarHostState.value.currentSnackbarData?.visuals?.message
        )
        assertEquals(emptyList<String>(), model.addEditDreamState.value.unlockedWords)
        assertEquals(0, model.addEditDreamState.value.dreamTokens)
    }
}
