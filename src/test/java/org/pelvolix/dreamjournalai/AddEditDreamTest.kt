package org.pelvolix.dreamjournalai

import android.os.Looper
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.work.impl.WorkManagerImpl
import com.brinevia.openai.api.chat.ChatMessage
import com.brinevia.openai.client.OpenAI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamViewModel
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.DreamInfo
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenEvent
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenViewModel
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * The add/edit jobs through AddEditDreamViewModel and FullScreenViewModel as Koin wires them,
 * on the Firebase and OpenAI stand-ins, as a new guest each test.
 */
@RunWith(RobolectricTestRunner::class)
class AddEditDreamTest {

    @get:Rule
    val openAIStandIn = OpenAIStandInRule()

    private val koin get() = GlobalContext.get()
    private val dreamUseCases get() = koin.get<DreamUseCases>()

    @Before
    fun signIn() = runBlocking {
        assertTrue(koin.get<AuthRepositoryImpl>().signInAnonymously() is Resource.Success)
    }

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun viewModel(dreamId: String? = null): AddEditDreamViewModel =
        koin.get { parametersOf(SavedStateHandle(mapOf("dreamId" to dreamId))) }

    // The view model works on the main looper, which the test thread runs by hand.
    private fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun save(viewModel: AddEditDreamViewModel): Boolean {
        var saved = false
        viewModel.onEvent(AddEditDreamEvent.SaveDream { saved = true })
        waitUntil { saved || viewModel.addEditDreamState.value.snackBarHostState.value.currentSnackbarData != null }
        return saved
    }

    @Test
    fun aDreamSavedWithoutTitleGetsTheTitleTheAIMadeAndANewId() {
        val content = "I was flying over a quiet harbour at night"
        val viewModel = viewModel()
        viewModel.contentTextFieldState.value.setTextAndPlaceCursorAtEnd(content)

        assertTrue(save(viewModel))

        val dreamId = viewModel.addEditDreamState.value.dreamInfo.dreamId!!
        UUID.fromString(dreamId)
        val expectedTitle = runBlocking {
            koin.get<OpenAI>().chatCompletion(
                "gpt-4o-mini",
                listOf(ChatMessage("user", "Please generate a title for this dream with only 1 to 4 words no quotes. " +
                    "Don't include the word dream: $content"))
            ).choices.first().message.content
        }
        val saved = runBlocking { dreamUseCases.getDream(dreamId) }!!
        assertEquals(expectedTitle, saved.title)
        assertEquals(content, saved.content)
    }

    @Test
    fun aDreamWithoutContentIsNotSaved() {
        val viewModel = viewModel()
        viewModel.titleTextFieldState.value.setTextAndPlaceCursorAtEnd("Harbour")

        assertFalse(save(viewModel))

        val state = viewModel.addEditDreamState.value
        assertEquals("Please enter a dream", state.snackBarHostState.value.currentSnackbarData?.visuals?.message)
        assertFalse(state.isSaved)
        assertNull(runBlocking { dreamUseCases.getDream(state.dreamInfo.dreamId!!) })
    }

    @Test
    fun reopenedDreamShowsEveryDetailSetOnTheInfoPage() {
        val viewModel = viewModel()
        viewModel.titleTextFieldState.value.setTextAndPlaceCursorAtEnd("Harbour")
        viewModel.contentTextFieldState.value.setTextAndPlaceCursorAtEnd("A quiet harbour at night")
        listOf(
            AddEditDreamEvent.SetDreamDate("2024-03-05"),
            AddEditDreamEvent.SetSleepTime("23:30"),
            AddEditDreamEvent.SetWakeTime("7:5"),
            AddEditDreamEvent.ChangeIsLucid(true),
            AddEditDreamEvent.ChangeRecurrence(true),
            AddEditDreamEvent.ChangeFalseAwakening(true),
            AddEditDreamEvent.UpdateLucidity(4),
            AddEditDreamEvent.UpdateVividness(3),
            AddEditDreamEvent.UpdateDreamEmotion(2),
            AddEditDreamEvent.ChangeDreamBackgroundImage(1)
        ).forEach(viewModel::onEvent)
        assertTrue(save(viewModel))
        val dreamId = viewModel.addEditDreamState.value.dreamInfo.dreamId

        val reopened = viewModel(dreamId)
        waitUntil { reopened.contentTextFieldState.value.text.isNotEmpty() }

        assertEquals(
            DreamInfo(
                dreamId = dreamId, dreamDate = "Mar 5, 2024", dreamSleepTime = "23:30", dreamWakeTime = "7:5",
                dreamIsLucid = true, dreamIsRecurring = true, dreamIsFalseAwakening = true,
                dreamLucidity = 4, dreamVividness = 3, dreamEmotion = 2, dreamBackgroundImage = 1
            ),
            reopened.addEditDreamState.value.dreamInfo
        )
        assertEquals("Harbour", reopened.titleTextFieldState.value.text.toString())
    }

    @Test
    fun onlyEditsAfterOpeningMarkTheDreamChanged() {
        val viewModel = viewModel()
        viewModel.contentTextFieldState.value.setTextAndPlaceCursorAtEnd("A quiet harbour at night")
        assertTrue(save(viewModel))

        val reopened = viewModel(viewModel.addEditDreamState.value.dreamInfo.dreamId)
        waitUntil { reopened.contentTextFieldState.value.text.isNotEmpty() }
        assertFalse(reopened.addEditDreamState.value.dreamHasChanged)

        reopened.contentTextFieldState.value.setTextAndPlaceCursorAtEnd("A loud harbour at night")
        waitUntil { reopened.addEditDreamState.value.dreamHasChanged }
        assertTrue(reopened.addEditDreamState.value.dreamContentChanged)
    }

    @Test
    fun flaggingAnUnsavedDreamReportsItUnderANewId() {
        val viewModel = viewModel()

        viewModel.onEvent(AddEditDreamEvent.FlagDreamContent)
        waitUntil { viewModel.addEditDreamState.value.snackBarHostState.value.currentSnackbarData != null }

        assertEquals(
            "Dream flagged successfully",
            viewModel.addEditDreamState.value.snackBarHostState.value.currentSnackbarData?.visuals?.message
        )
        val flagged = flaggedContent().single()
        UUID.fromString(flagged.get("dream") as String)
    }

    @Test
    fun flaggingAFullScreenImageMarksItFlagged() {
        val viewModel = koin.get<FullScreenViewModel>()
        var reported = false

        viewModel.onFullScreenEvent(FullScreenEvent.Flag("http://127.0.0.1/images/a.png") { reported = true })
        waitUntil { reported }

        assertTrue(viewModel._fullScreenViewModelState.value.flagSuccess)
        val flagged = flaggedContent().single()
        assertNull(flagged.get("dream"))
        assertEquals("http://127.0.0.1/images/a.png", flagged.get("imagePath"))
    }

    // The stand-in keeps its documents for the whole run, so only this test's guest's reports.
    private fun flaggedContent() = runBlocking {
        val uid = koin.get<FirebaseAuth>().currentUser!!.uid
        koin.get<FirebaseFirestore>().collection(DreamRepositoryImpl.FLAGGED).get().await().documents
            .filter { it.get("uid") == uid }
    }
}
