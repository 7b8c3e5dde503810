/*
 * Tries the journal list's features through MainActivity, launched by ActivityScenario and
 * inspected through Compose semantics. Each test signs out, creates a fresh email account, and
 * stores its dreams before any activity starts, so the list loads them on launch. Helpers wait up
 * to 10 seconds for text to appear or vanish. Other helpers open a page from the Menu drawer, or
 * delete a dream through its row's icon and the confirm dialog. Every launched scenario is
 * recorded and closed in tearDown, before Koin is stopped and WorkManager is cleared.
 */
package org.pelvolix.dreamjournalai

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * The journal list jobs (search, delete with undo, review request, favourites, nightmares) as a
 * signed-in user with a few dreams tries them, from MainActivity through the screens.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class JournalJobsTest {

    /**
     * An empty compose rule starts no activity, so each test launches MainActivity itself after
     * its data is stored.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun release() {
        scenarios.forEach { it.close() }
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun signInWith(vararg dreams: Dream) = runBlocking {
        val auth = GlobalContext.get().get<AuthRepositoryImpl>()
        // A random UUID in the address makes every account new, so no earlier test's dreams show.
        assertTrue(auth.signUpWithEmailAndPassword("dreamer-${UUID.randomUUID()}@example.com", "secret123") is Resource.Success)
        // Dreams are stored after the sign-up, under the new user.
        dreams.forEach { GlobalContext.get().get<DreamUseCases>().addDream(it) }
    }

    /**
     * Two favourites (Flying over the sea, Golden garden), one nightmare (Chased by a wolf) and
     * one plain dream (A locked door), each on a different date.
     */
    private val dreams = arrayOf(
        Dream(title = "Flying over the sea", content = "I flew.", dreamDate = "Jan 5, 2024", dreamIsFavorite = true),
        Dream(title = "Chased by a wolf", content = "It ran after me.", dreamDate = "Feb 1, 2024", dreamIsNightmare = true),
        Dream(title = "A locked door", content = "It would not open.", dreamDate = "Mar 2, 2024"),
        Dream(title = "Golden garden", content = "Sunlit flowers.", dreamDate = "Apr 3, 2024", dreamIsFavorite = true),
    )

    // Closed after the test: one left open wedges Compose for the later tests (see StartJobsTest).
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()
    private fun start() = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    private fun waitFor(text: String) =
        compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    private fun waitForGone(text: String) =
        compose.waitUntilDoesNotExist(hasText(text, substring = true), 10_000)

    private fun shown(text: String) =
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun openPage(title: String) {
        // Waits for a node whose content description is exactly Menu. Index 0 is clicked in case
        // more than one node matches.
        compose.waitUntilAtLeastOneExists(SemanticsMatcher.expectValue(
            androidx.compose.ui.semantics.SemanticsProperties.ContentDescription, listOf("Menu")), 10_000)
        compose.onAllNodesWithContentDescription("Menu")[0].performClick()
        // A node must have both the text and a click action. onNode fails if more than one node
        // matches.
        compose.waitUntilAtLeastOneExists(hasText(title) and hasClickAction(), 10_000)
        compose.onNode(hasText(title) and hasClickAction()).performClick()
    }

    private fun delete(title: String) {
        // Picks the delete icon whose parent holds the title, which is that dream's row.
        compose.onNode(hasContentDescription("Delete dream") and hasParent(hasText(title))).performClick()
        waitFor("Delete this Dream?")
        // Exact text Delete, so the dialog's "Delete this Dream?" title does not match.
        compose.onNodeWithText("Delete").performClick()
    }

    @Test
    fun searchNarrowsTheListAndClearingRestoresIt() {
        signInWith(*dreams)
        start()
        waitFor("A locked door")
        compose.onNodeWithContentDescription("Search").performClick()
        waitFor("Search dream...")
        // WOLF in capitals still finds Chased by a wolf.
        compose.onNode(hasSetTextAction()).performTextInput("WOLF")
        waitForGone("A locked door")
        assertTrue(shown("Chased by a wolf") && !shown("Golden garden") && !shown("Flying over the sea"))
        // Content counts as well as the title.
        compose.onNode(hasSetTextAction()).performTextReplacement("flowers")
        waitFor("Golden garden")
        waitForGone("Chased by a wolf")
        compose.onNode(hasSetTextAction()).performTextClearance()
        waitFor("A locked door")
        // With the text cleared, all four dreams are back.
        assertTrue(shown("Chased by a wolf") && shown("Golden garden") && shown("Flying over the sea"))
        // Closing the search clears it too.
        compose.onNode(hasSetTextAction()).performTextInput("door")
        waitForGone("Golden garden")
        // Closing the search with door typed brings Golden garden back.
        compose.onNodeWithContentDescription("Close").performClick()
        waitFor("Golden garden")
    }

    @Test
    fun deletedDreamComesBackWithUndo() {
        signInWith(*dreams)
        start()
        waitFor("A locked door")
        delete("A locked door")
        waitFor("Dream deleted")
        waitForGone("A locked door")
        // Undo must come back before the snackbar goes.
        compose.onNodeWithText("Undo").performClick()
        waitFor("A locked door")
    }

    @Test
    fun deletedDreamWithoutUndoStaysGoneAfterARestart() {
        signInWith(*dreams)
        // use closes this scenario, so the second launch is a fresh activity and must not list the
        // deleted dream.
        start().use {
            waitFor("A locked door")
            delete("A locked door")
            waitFor("Dream deleted")
            waitForGone("A locked door")
        }
        start()
        waitFor("Golden garden")
        waitFor("Chased by a wolf")
        assertTrue(!shown("A locked door"))
    }

    @Test
    fun favoritesShowOnlyFavouriteDreams() {
        signInWith(*dreams)
        start()
        waitFor("A locked door")
        openPage("Favorites")
        waitFor("Golden garden")
        waitFor("Flying over the sea")
        assertTrue(!shown("A locked door") && !shown("Chased by a wolf"))
    }

    @Test
    fun nightmaresShowOnlyNightmaresAndDeleteWithoutUndo() {
        signInWith(*dreams)
        start()
        waitFor("A locked door")
        openPage("Nightmares")
        waitFor("Chased by a wolf")
        assertTrue(!shown("A locked door") && !shown("Golden garden"))
        delete("Chased by a wolf")
        waitFor("You currently have no nightmares. Hopefully you never do!")
        // The empty message is checked for white text through textColor.
        assertEquals(Color.White, compose.onNodeWithText("You currently have no nightmares. Hopefully you never do!").textColor())
        // Deleting from Nightmares offers no Undo.
        assertTrue(!shown("Undo"))
    }

    @Test
    fun dreamsOfOneDayInEitherCaseAndUnreadableDatesAreListedEverywhere() {
        // All three dreams fall on the same day. Jan and jan differ only in case, and the third
        // date does not parse in this locale. Each must still appear on every page.
        signInWith(
            Dream(title = "Flying over the sea", content = "I flew.", dreamDate = "Jan 5, 2024", dreamIsFavorite = true, dreamIsNightmare = true),
            Dream(title = "Snowy forest", content = "Cold pines.", dreamDate = "jan 5, 2024", dreamIsFavorite = true, dreamIsNightmare = true),
            // Written under another locale, so it does not parse here.
            Dream(title = "Paris at night", content = "Lights.", dreamDate = "5 janv. 2024", dreamIsFavorite = true, dreamIsNightmare = true),
        )
        start()
        // null means the list shown at launch. The other two pages are opened from the menu.
        listOf(null, "Favorites", "Nightmares").forEach { page ->
            page?.let { openPage(it) }
            listOf("Flying over the sea", "Snowy forest", "Paris at night").forEach { waitFor(it) }
        }
    }

    @Test
    fun favoritesWithoutFavouritesShowTheEmptyText() {
        // Only the wolf and door dreams, neither of them a favourite.
        signInWith(dreams[1], dreams[2])
        start()
        waitFor("A locked door")
        openPage("Favorites")
        waitFor("You currently have no favorites. Add some!")
        assertEquals(Color.White, compose.onNodeWithText("You currently have no favorites. Add some!").textColor())
    }
}

// The colour a text node is drawn in.
internal fun SemanticsNodeInteraction.textColor(): Color {
    val layouts = mutableListOf<TextLayoutResult>()
    // Runs the node's GetTextLayoutResult action, which fills the list. single() fails unless
    // exactly one layout came back, and the colour is taken from that layout's text style.
    fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
    return layouts.single().layoutInput.style.color
}
