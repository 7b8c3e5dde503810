/*
 * Robolectric UI tests launch MainActivity on a 411 by 914 dp screen. Each test signs in as a
 * guest, writes a dream and drives one of the AI page's tools. The helpers chain: openAIPage sets
 * the balance and writes the dream, and generate opens a tool and pays. saveAndReopen saves the
 * dream and returns to the tab, and chatTool checks the shown answer, the balance and the saved
 * field. tokens and savedDream read Firestore and the Koin use cases directly rather than the
 * screen.
 */
package org.pelvolix.dreamjournalai

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.work.impl.WorkManagerImpl
import coil.imageLoader
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl.Companion.USERS
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * The AI page's six tools from MainActivity, as a new guest holding a known balance, with the
 * OpenAI stand-in answering: each answer lands in its page, is saved with the dream and is there
 * again when the dream is reopened; the balance drops by the amount paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class AIPageTest {

    /**
     * Rules with a lower order wrap the higher ones, so openAIStandIn is set up before sign-out
     * and the activity launch.
     */
    @get:Rule(order = 0)
    val openAIStandIn = OpenAIStandInRule()

    /**
     * Signing out before the activity starts makes every test begin at the welcome flow, where
     * Guest Account is offered.
     */
    @get:Rule(order = 1)
    val signedOut = object : ExternalResource() {
        override fun before() = FirebaseAuth.getInstance().signOut()
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Stopping Koin and clearing WorkManager's delegate lets the next test's application start
     * both again.
     */
    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Throws ComposeTimeoutException if no node contains the text, as a substring, within 20
     * seconds.
     */
    private fun waitFor(text: String) = rule.waitUntil(20_000) {
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Reads the DREAM_TOKENS field of the signed-in user's document; the non-null assertions throw
     * when no one is signed in or the field is missing.
     */
    private fun tokens() = runBlocking {
        FirebaseFirestore.getInstance().collection(USERS)
            .document(FirebaseAuth.getInstance().currentUser!!.uid).get().await()
            .getLong(AuthRepositoryImpl.DREAM_TOKENS)!!.toInt()
    }

    /**
     * single fails unless exactly one dream is stored, which holds because each test writes only
     * Harbour.
     */
    private fun savedDream(): Dream = runBlocking {
        GlobalContext.get().get<DreamUseCases>().getDreams(OrderType.Date.Default).first().data!!.single()
    }

    // A new guest with this balance writes "Harbour" with content, and opens the AI page's tab.
    private fun openAIPage(tokens: Int, content: String, tab: String) {
        waitFor("Guest Account")
        rule.onNodeWithText("Guest Account").performClick()
        waitFor("Sign in anonymously")
        rule.onNodeWithText("Sign in anonymously").performClick()
        // The Add dream button shows once anonymous sign-in has finished and the journal is up.
        rule.waitUntil(20_000) { rule.onAllNodes(hasContentDescription("Add dream")).fetchSemanticsNodes().isNotEmpty() }
        // The balance is written only after sign-in, so the user's document exists for update.
        runBlocking {
            FirebaseFirestore.getInstance().collection(USERS).document(FirebaseAuth.getInstance().currentUser!!.uid)
                .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to tokens)).await()
        }
        rule.onNodeWithContentDescription("Add dream").performClick()
        waitFor("Enter Dream...")
        // The first two editable fields are the title and the dream's content.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Harbour")
        fields[1].performTextInput(content)
        rule.onNodeWithText("AI").performClick()
        rule.onNodeWithText(tab).performScrollTo().performClick()
    }

    // Opens a tool's pop-up on a 20+ character dream (before fills it in) and pays with pay.
    private fun generate(tab: String, generate: String, pay: String, before: () -> Unit = {}) {
        // The content is 54 characters, above the 20-character minimum, and starts with a balance
        // of 10.
        openAIPage(10, "I sailed a paper boat across a silver harbour at night", tab)
        waitFor(generate)
        rule.onNodeWithText(generate).performClick()
        before()
        // The payment button's text is the price, such as 1 DreamToken, or Free for the question.
        waitFor(pay)
        rule.onNodeWithText(pay).performClick()
    }

    private fun saveAndReopen(tab: String) {
        rule.onNodeWithContentDescription("Save").performClick()
        waitFor("Harbour")
        rule.onNodeWithText("Harbour").performClick()
        waitFor("I sailed a paper boat")
        rule.onNodeWithText("AI").performClick()
        rule.onNodeWithText(tab).performScrollTo().performClick()
    }

    // A chat tool: its answer (the stand-in names the model) shows, is saved and shows again.
    private fun chatTool(tab: String, generate: String, pay: String, cost: Int, answer: (Dream) -> String, before: () -> Unit = {}) {
        generate(tab, generate, pay, before)
        // The answer is recognised by its fixed prefix.
        waitFor("gpt-4o-mini read")
        // With a price of 1 the balance goes from 10 to 9.
        assertEquals(10 - cost, tokens())
        saveAndReopen(tab)
        // answer picks the Dream field in which this tool's text is stored.
        val saved = answer(savedDream())
        assertTrue(saved.startsWith("gpt-4o-mini read"))
        waitFor(saved)
    }

    @Test
    fun theInterpretationIsShownSavedAndPaidWithOneToken() =
        chatTool("Interpretation", "Interpret Dream", "1 DreamToken", 1, { it.aiResponse })

    @Test
    fun theAdviceIsShownSavedAndPaidWithOneToken() =
        chatTool("Advice", "Get Advice", "1 DreamToken", 1, { it.dreamExplanation })

    @Test
    fun theMoodIsShownSavedAndPaidWithOneToken() =
        chatTool("Mood", "Analyze Mood", "1 DreamToken", 1, { it.aiMoodAnalysis })

    @Test
    fun theStoryIsShownSavedAndPaidWithOneToken() =
        chatTool("Story", "Write Story", "1 DreamToken", 1, { it.dreamStory })

    // The question pop-up starts at an amount of 0: it is free.
    @Test
    fun aQuestionIsAnsweredAndSavedWithIt() {
        // The question is typed while the pop-up is open and before paying.
        chatTool("Question", "Ask Question", "Free", 0, { it.dreamAnalysisAnswer }) {
            waitFor("Ask your Question")
            rule.onNode(hasSetTextAction() and hasText("Ask your Question")).performTextInput("Why a paper boat?")
        }
        // The question is saved beside its answer.
        assertEquals("Why a paper boat?", savedDream().dreamAnalysisQuestion)
        waitFor("Why a paper boat?")
    }

    // High quality (2 tokens) is the painter's first choice; the image opens full screen on a tap.
    @Test
    fun aHighQualityImageIsPaintedSavedAndOpensFullScreen() {
        generate("Painter", "Paint Dream", "2 DreamToken")
        rule.waitUntil(20_000) { rule.onAllNodes(hasContentDescription("Painted dream")).fetchSemanticsNodes().isNotEmpty() }
        // A high-quality image costs 2 tokens, so 10 becomes 8.
        assertEquals(8, tokens())
        saveAndReopen("Painter")
        // The saved image URI points to a PNG file.
        assertTrue(savedDream().imageUri.endsWith(".png"))
        rule.waitUntil(20_000) { rule.onAllNodes(hasContentDescription("Painted dream")).fetchSemanticsNodes().isNotEmpty() }
        // Coil fetched and decoded the stand-in's PNG: its bitmap sits in Coil's memory cache.
        rule.waitUntil(20_000) { rule.activity.imageLoader.memoryCache!!.keys.any { it.key == savedDream().imageUri } }
        rule.onNodeWithContentDescription("Painted dream").performClick()
        // A tap on the painted image opens the full-screen view, described Dream image.
        rule.waitUntil(20_000) { rule.onAllNodes(hasContentDescription("Dream image")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aDreamOf19CharactersIsTooShortAnd20OpensThePopUp() {
        // This content is 19 characters, one short of the minimum.
        openAIPage(10, "A boat in a harbou.", "Interpretation")
        rule.onNodeWithText("Interpret Dream").performClick()
        waitFor("Dream is too short")
        // No pop-up title shows, so the short dream opened no pop-up.
        assertEquals(0, rule.onAllNodesWithText("Dream Interpreter").fetchSemanticsNodes().size)

        // The Dream tab is opened to edit the content again.
        rule.onNodeWithText("Dream").performClick()
        // One more character makes the content 20 characters long, which is enough to open the
        // pop-up.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("r")
        rule.onNodeWithText("AI").performClick()
        rule.onNodeWithText("Interpret Dream").performClick()
        waitFor("Dream Interpreter")
    }

    @Test
    fun tooFewTokensAreRefusedAndNothingIsSpent() {
        // With a balance of 0, the 1-token payment is refused.
        openAIPage(0, "I sailed a paper boat across a silver harbour at night", "Advice")
        rule.onNodeWithText("Get Advice").performClick()
        waitFor("1 DreamToken")
        rule.onNodeWithText("1 DreamToken").performClick()
        waitFor("Not enough dream tokens")
        // The balance stays at 0, and no answer appears on the page.
        assertEquals(0, tokens())
        assertEquals(0, rule.onAllNodes(hasText("gpt-4o-mini read", substring = true)).fetchSemanticsNodes().size)
    }

    @Test
    fun aFailedRequestShowsTheErrorAndSpendsNothing() {
        openAIPage(10, "I sailed a paper boat across a silver harbour at night", "Mood")
        rule.onNodeWithText("Analyze Mood").performClick()
        waitFor("1 DreamToken")
        // Closing the server before paying makes the request fail.
        openAIStandIn.server.close()
        rule.onNodeWithText("1 DreamToken").performClick()
        waitFor("Couldn't get an AI response :(")
        // A failed request leaves all 10 tokens in place.
        assertEquals(10, tokens())
    }

    @Test
    fun aRewardedAdPaysWithNoTokens() {
        // Watching the ad pays for the story, so a balance of 0 still gets an answer and stays 0.
        openAIPage(0, "I sailed a paper boat across a silver harbour at night", "Story")
        rule.onNodeWithText("Write Story").performClick()
        waitFor("Watch Ad")
        rule.onNodeWithText("Watch Ad").performClick()
        waitFor("gpt-4o-mini read")
        assertEquals(0, tokens())
    }

    @Test
    fun theReportIconFlagsTheUnsavedDreamUnderANewId() {
        openAIPage(0, "I sailed a paper boat across a silver harbour at night", "Story")
        // The AI page's report icon (described "Back") comes before the top bar's back arrow.
        rule.onAllNodes(hasContentDescription("Back")).onFirst().performClick()
        waitFor("Dream flagged successfully")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val flagged = runBlocking { FirebaseFirestore.getInstance().collection(DreamRepositoryImpl.FLAGGED).get().await() }
            .documents.single { it.get("uid") == uid }
        // Throws IllegalArgumentException unless the flagged document stores the dream's id as a
        // UUID string.
        UUID.fromString(flagged.get("dream") as String)
        // Saved, the dream keeps the id it was flagged under.
        rule.onNodeWithContentDescription("Save").performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(hasContentDescription("Add dream")).fetchSemanticsNodes().isNotEmpty() }
        // The saved dream's dreamId equals the id stored in the flagged document.
        assertEquals(flagged.get("dream"), savedDream().dreamId)
    }
}
