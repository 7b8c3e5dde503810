/*
 * Runs the Dream Tools flows from a guest sign-in on MainActivity. It covers the hub's cards,
 * interpreting several dreams with tokens or an ad, the refusal of a single dream, and editing or
 * deleting a dream from its card. The rule chain applies the OpenAIStandInRule outermost, then a
 * sign-out, then the activity rule. Each test signs in, saves three dreams dated Mar 5 to 7, 2024,
 * writes the Firestore token count and opens the tools. The interpretation tests then go on to the
 * date picker. The count is read back from Firestore to see what was charged.
 */
package org.pelvolix.dreamjournalai.dream_tools

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.MainActivity
import org.pelvolix.dreamjournalai.OpenAIStandInRule
import org.pelvolix.dreamjournalai.textColor
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl.Companion.USERS
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tools jobs from the start of the app: a new guest saves three dreams and opens the tools
 * from the drawer.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
// Tall enough for the three dates on one page.
@Config(qualifiers = "w400dp-h1400dp")
class DreamToolsTest {

    private val openAIStandIn = OpenAIStandInRule()
    private val composeRule = createAndroidComposeRule<MainActivity>()

    // The sign-in stand-in lives as long as the process: the app starts signed out.
    private val signedOut = object : ExternalResource() {
        override fun before() = FirebaseAuth.getInstance().signOut()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(openAIStandIn).around(signedOut).around(composeRule)

    private val koin get() = GlobalContext.get()
    /**
     * Each dream has its own date, so each date in the picker holds exactly one dream.
     */
    private fun saveThreeDreams() = runBlocking {
        val dreamUseCases = koin.get<DreamUseCases>()
        dreamUseCases.addDream(Dream(title = "Lighthouse", content = "I climbed a lighthouse in a storm", dreamDate = "Mar 5, 2024", dreamId = "a"))
        dreamUseCases.addDream(Dream(title = "Forest", content = "I walked through a silver forest", dreamDate = "Mar 6, 2024", dreamId = "b"))
        dreamUseCases.addDream(Dream(title = "Harbour", content = "Boats floated over the quiet harbour", dreamDate = "Mar 7, 2024", dreamId = "c"))
    }

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun setTokens(tokens: Int) = runBlocking {
        // currentUser!! throws when nobody is signed in, so this only works after the guest
        // sign-in.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection(USERS).document(uid)
            .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to tokens)).await()
    }

    // Signs in as a guest on the welcome screen, saves the dreams and opens the tools hub.
    private fun openTools(tokens: Int) {
        composeRule.onNodeWithText("Guest Account").performClick()
        composeRule.onNodeWithText("Sign in anonymously").performClick()
        // The dreams and token count belong to the signed-in user, so they are written only after
        // the Menu icon shows the sign-in has finished.
        composeRule.waitUntilAtLeastOneExists(hasContentDescription("Menu"), 10_000)
        saveThreeDreams()
        setTokens(tokens)
        composeRule.onAllNodes(hasContentDescription("Menu"))[0].performClick()
        composeRule.onNodeWithText("Dream Tools").performClick()
        waitFor("Random Dream Picker")
    }

    /**
     * Matches by substring, so a node with longer text containing the phrase counts; waits up to
     * 10 seconds.
     */
    private fun waitFor(text: String) = composeRule.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    /**
     * Reads the stored count as a Long, which is null when the field is absent.
     */
    private fun tokens() = runBlocking {
        FirebaseFirestore.getInstance().collection(USERS)
            .document(FirebaseAuth.getInstance().currentUser!!.uid).get().await()
            .getLong(AuthRepositoryImpl.DREAM_TOKENS)
    }

    private fun openMassInterpretation(tokens: Int) {
        openTools(tokens)
        composeRule.onNodeWithText("Interpret Multiple Dreams").performClick()
        waitFor("Interpretation tool for multiple dreams")
        // The clickable node with this text is picked out from any other node showing the same
        // words.
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        waitFor("Choose the dreams you want to interpret")
        waitFor("Mar 5, 2024")
    }

    /**
     * Presses back through the activity's dispatcher, as the system back button would.
     */
    private fun back() = composeRule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    // Opens the date's dreams, chooses the dream and goes back to the dates.
    private fun choose(date: String, title: String) {
        composeRule.onNodeWithText(date).performClick()
        composeRule.onNodeWithText(title).performClick()
        // Back leaves the date's dream list; waiting for the date confirms the picker is showing
        // again.
        back()
        waitFor(date)
    }

    @Test
    fun hubShowsTheToolCards() {
        openTools(0)
        composeRule.onNodeWithText("Interpret Multiple Dreams").assertExists()
        composeRule.onNodeWithText("Dream World").assertExists()
    }

    @Test
    fun twoDreamsAreInterpretedPaidWithTokensKeptAndRestoredAfterDelete() {
        openMassInterpretation(tokens = 5)
        choose("Mar 5, 2024", "Lighthouse")
        choose("Mar 7, 2024", "Harbour")
        composeRule.onNodeWithText("Interpretation").performClick()
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        // Two chosen dreams make the price on this button 2 tokens.
        composeRule.onNodeWithText("2 Dream Tokens").performClick()

        // The stand-in names the model and counts the words it was sent.
        waitFor("gpt-4o-mini read")
        // 5 tokens less 2 leaves 3, shown in white on screen and stored as 3 in Firestore.
        assertEquals(Color.White, composeRule.onNodeWithText("3").textColor())
        assertEquals(3L, tokens())

        composeRule.onNodeWithText("History").performClick()
        waitFor("2 dreams")
        // A long press on the history entry asks whether to delete it.
        composeRule.onNode(hasText("2 dreams", substring = true)).performTouchInput { longClick() }
        waitFor("Delete this Interpretation?")
        composeRule.onNodeWithText("Delete").performClick()
        waitFor("Interpretation deleted")
        // The entry must leave the list before Undo is tapped, so its return shows the restore.
        composeRule.waitUntil(5_000) {
            composeRule.onAllNodes(hasText("2 dreams", substring = true)).fetchSemanticsNodes().isEmpty()
        }
        composeRule.onNodeWithText("Undo").performClick()
        waitFor("2 dreams")
    }

    @Test
    fun oneDreamAloneAsksForOneMore() {
        openMassInterpretation(tokens = 5)
        choose("Mar 6, 2024", "Forest")
        composeRule.onNodeWithText("Interpretation").performClick()
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        // With only Forest chosen, the tool asks for another dream instead of running.
        waitFor("Please select one more dream")
    }

    @Test
    fun tooFewTokensInterpretNothing() {
        openMassInterpretation(tokens = 1)
        choose("Mar 5, 2024", "Lighthouse")
        choose("Mar 6, 2024", "Forest")
        composeRule.onNodeWithText("Interpretation").performClick()
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        composeRule.onNodeWithText("2 Dream Tokens").performClick()
        // 1 token against a price of 2 is refused, and no history entry, matched by its "dreams ·"
        // text, is made.
        waitFor("Not enough dream tokens")
        composeRule.onNodeWithText("History").performClick()
        composeRule.onNode(hasText("dreams ·", substring = true)).assertDoesNotExist()
    }

    @Test
    fun aRewardedAdPaysInsteadOfTokens() {
        openMassInterpretation(tokens = 0)
        choose("Mar 5, 2024", "Lighthouse")
        choose("Mar 6, 2024", "Forest")
        composeRule.onNodeWithText("Interpretation").performClick()
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        composeRule.onNodeWithText("Watch Ad").performClick()
        waitFor("gpt-4o-mini read")
        // The ad pays in place of tokens, so the balance stays at 0.
        assertEquals(0L, tokens())
    }

    @Test
    fun aDreamCardOpensTheDreamInTheEditor() {
        openMassInterpretation(tokens = 0)
        composeRule.onNodeWithText("Mar 6, 2024").performClick()
        composeRule.onNodeWithContentDescription("Edit dream").performClick()
        // The editor opens with the Forest dream loaded.
        waitFor("Info")
        waitFor("Forest")
    }

    @Test
    fun aDreamDeletedFromItsCardTakesItsDateAway() {
        openMassInterpretation(tokens = 0)
        composeRule.onNodeWithText("Mar 6, 2024").performClick()
        composeRule.onNodeWithContentDescription("Delete dream").performClick()
        waitFor("Delete Forest?")
        composeRule.onNodeWithText("Delete").performClick()
        back()
        waitFor("Mar 5, 2024")
        // Mar 6 held only Forest, so once it is deleted the date must drop from the list within
        // five seconds.
        composeRule.waitUntil(5_000) { composeRule.onAllNodes(hasText("Mar 6, 2024")).fetchSemanticsNodes().isEmpty() }
    }
}
