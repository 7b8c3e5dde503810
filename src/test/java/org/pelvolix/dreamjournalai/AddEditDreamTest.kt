/*
 * Tests the add/edit and full-screen view models taken from Koin, with no UI, each test as a
 * freshly signed-in anonymous user. The view models' work lands on the main looper, so waitUntil
 * drives it by hand: it flushes Compose snapshot changes, idles the looper and polls a condition.
 * A save is seen through the SaveDream callback or a snackbar message. Stored results are read
 * back from Firestore.
 */
package org.pelvolix.dreamjournalai

import android.os.Looper
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.work.impl.WorkManagerImpl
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
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenEvent
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenViewModel
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Flagging a full-screen image (a dream's report icon is tested on the AI page) and the change
 * tracking the save dialog rests on, through the view models as Koin wires them, on the Firebase
 * and OpenAI stand-ins, as a new guest each test.
 */
@RunWith(RobolectricTestRunner::class)
class AddEditDreamTest {

    @get:Rule
    val openAIStandIn = OpenAIStandInRule()

    private val koin get() = GlobalContext.get()

    @Before
    fun signIn() = runBlocking {
        // Setup fails unless anonymous sign-in returns Success.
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
        // 500 rounds with a 10 ms sleep allow about five seconds, plus the work time, before the
        // timeout.
        repeat(500) {
            // Pushes pending snapshot writes out so their observers run before the looper is
            // idled.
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
        // Stops on either the callback or a snackbar. A snackbar means the save was refused, and
        // then false is returned.
        waitUntil { saved || viewModel.addEditDreamState.value.snackBarHostState.value.currentSnackbarData != null }
        return saved
    }

    @Test
    fun onlyEditsAfterOpeningMarkTheDreamChanged() {
        val viewModel = viewModel()
        viewModel.contentTextFieldState.value.setTextAndPlaceCursorAtEnd("A quiet harbour at night")
        assertTrue(save(viewModel))

        // The id given to the dream during the save opens it again in a second view model.
        val reopened = viewModel(viewModel.addEditDreamState.value.dreamInfo.dreamId)
        waitUntil { reopened.contentTextFieldState.value.text.isNotEmpty() }
        // Loading the stored content alone must not set dreamHasChanged.
        assertFalse(reopened.addEditDreamState.value.dreamHasChanged)

        reopened.contentTextFieldState.value.setTextAndPlaceCursorAtEnd("A loud harbour at night")
        // An edit made after loading raises both the overall flag and the content flag.
        waitUntil { reopened.addEditDreamState.value.dreamHasChanged }
        assertTrue(reopened.addEditDreamState.value.dreamContentChanged)
    }

    @Test
    fun flaggingAFullScreenImageMarksItFlagged() {
        val viewModel = koin.get<FullScreenViewModel>()
        var reported = false

        // Flags an image URL with no dream attached. The callback marks when the flag is done.
        viewModel.onFullScreenEvent(FullScreenEvent.Flag("http://127.0.0.1/images/a.png") { reported = true })
        waitUntil { reported }

        assertTrue(viewModel._fullScreenViewModelState.value.flagSuccess)
        val flagged = flaggedContent().single()
        // An image flag stores no dream field, only the image path.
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
