/*
 * Drives MainActivity end to end with Compose on Robolectric. Each test signs out, signs in as a
 * guest through the welcome screen and opens a new dream. It then saves the dream, backs out of
 * it, or fills its Info page. The three rules run by their order numbers: the OpenAI rule, then
 * the sign-out, then the compose rule that launches the activity, so the activity starts with the
 * first two already in place. Helpers wait on semantics nodes for up to 20 seconds instead of
 * fixed delays. Stored dreams are read from DreamUseCases in Koin to check what the screens wrote.
 */
package org.pelvolix.dreamjournalai

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.work.impl.WorkManagerImpl
import com.brinevia.openai.api.chat.ChatMessage
import com.brinevia.openai.client.OpenAI
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Writing, saving and reopening a dream from MainActivity, as a new guest, with the OpenAI
 * stand-in answering. The screen is tall enough for the picker dialogs' buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class AddEditDreamScreenTest {

    /**
     * Order 0 makes this the outermost rule, so it is in place before the sign-out runs and before
     * the activity launches.
     */
    @get:Rule(order = 0)
    val openAIStandIn = OpenAIStandInRule()

    // The app starts signed out, so each test signs in a new guest through the welcome screen.
    @get:Rule(order = 1)
    val signedOut = object : ExternalResource() {
        override fun before() = FirebaseAuth.getInstance().signOut()
    }

    /**
     * Highest order, so the activity launches only after the other two rules have run their before
     * steps.
     */
    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun release() {
        // Stops Koin and clears the WorkManager delegate, so the next test does not inherit this
        // test's Koin context or WorkManager instance.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * hasText matches the whole text here, since substring defaults to false. The wait throws once
     * 20 seconds pass without such a node.
     */
    private fun waitFor(text: String) = rule.waitUntil(20_000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    // Signs in as a guest and opens a new dream with "+".
    private fun openNewDream() {
        waitFor("Guest Account")
        rule.onNodeWithText("Guest Account").performClick()
        waitFor("Sign in anonymously")
        rule.onNodeWithText("Sign in anonymously").performClick()
        // Add dream is a content description, not text, so waitFor's text matcher could not find
        // it.
        rule.waitUntil(20_000) { rule.onAllNodesWithContentDescription("Add dream").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Add dream").performClick()
        waitFor("Enter Dream...")
    }

    private fun type(title: String?, content: String?) {
        // Fields are taken by position among the nodes that accept text: the first gets title and
        // the second gets content. A null argument leaves its field untouched.
        val fields = rule.onAllNodes(hasSetTextAction())
        title?.let { fields[0].performTextInput(it) }
        content?.let { fields[1].performTextInput(it) }
    }

    // Opens a picker from its button, taps the calendar's day or the clock's keys, and confirms.
    // The clock ignores a key within 100 ms (wall-clock) of the last, so time passes between them.
    private fun pick(button: String, vararg keys: String) {
        // substring = true matches a button whose label contains the name. performScrollTo brings
        // the button on screen before the click.
        rule.onNodeWithText(button, substring = true).performScrollTo().performClick()
        keys.forEach { key ->
            val node = if (button == "Date" || key.length > 1) rule.onNodeWithText(key)
            else rule.onNodeWithTag("keyboard_key, $key")
            node.performClick()
            Thread.sleep(150)
        }
        rule.onNodeWithText("OK").performClick()
    }

    private fun slide(index: Int, value: Float) {
        // Takes the index-th node that exposes a progress range and sets its value through the
        // SetProgress action, so no drag gesture is needed.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))[index]
            .performScrollTo()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
    }

    @Test
    fun aDreamSavedWithoutTitleIsListedUnderTheTitleTheAIMade() {
        val content = "I was flying over a quiet harbour at night"
        val aiTitle = runBlocking {
            // The expected title is first asked of the same Koin-provided OpenAI client, with this
            // model and prompt. waitFor(aiTitle) then passes only if the saved dream is listed
            // under the text that client returned.
            GlobalContext.get().get<OpenAI>().chatCompletion(
                "gpt-4o-mini",
                listOf(ChatMessage("user", "Please generate a title for this dream with only 1 to 4 words no quotes. " +
                    "Don't include the word dream: $content"))
            ).choices.first().message.content
        }
        openNewDream()
        type(title = null, content = content)

        rule.onNodeWithContentDescription("Save").performClick()

        // After saving, the list is expected again: the title shows and the Add dream button
        // exists.
        waitFor(aiTitle)
        rule.onNodeWithContentDescription("Add dream").assertExists()
    }

    @Test
    fun savingWithoutContentShowsTheError() {
        openNewDream()
        // Only a title is typed, so the content field stays empty.
        type(title = "Harbour", content = null)

        rule.onNodeWithContentDescription("Save").performClick()

        waitFor("Please enter a dream")
        // The save icon is back while the error shows.
        rule.onNodeWithContentDescription("Save").assertExists()
    }

    @Test
    fun backingOutWithUnsavedChangesAsksToSave() {
        openNewDream()
        type(title = null, content = "A quiet harbour at night")
        // Lets the typed text settle into the state before back is pressed, so the unsaved-change
        // check can see it.
        rule.waitForIdle()

        // Back is sent through the activity's own dispatcher on its thread, as a system back press
        // would arrive.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        waitFor("Do you want to save this dream?")
        rule.onNodeWithText("Discard Changes").performClick()
        rule.waitUntil(20_000) { rule.onAllNodesWithContentDescription("Add dream").fetchSemanticsNodes().isNotEmpty() }
        // Discarding must leave no dream stored for this guest.
        assertEquals(0, savedDreams().size)
    }

    @Test
    fun aReopenedDreamShowsEveryDetailSetOnTheInfoPage() {
        openNewDream()
        type(title = "Harbour", content = "A quiet harbour at night")
        rule.onNodeWithText("Info").performClick()
        pick("Date", "5")
        // Keys 1, 1, 3, 0 and PM set 11:30 PM, which is read back below as 23:30. Keys 0, 7, 0, 5
        // and AM set 7:05.
        pick("Sleep Time", "1", "1", "3", "0", "PM")
        pick("Wake Time", "0", "7", "0", "5", "AM")
        listOf("Lucid", "Recurring", "False Awakening").forEach { rule.onNodeWithText(it).performScrollTo().performClick() }
        slide(0, 4f)
        slide(1, 3f)
        slide(2, 2f)
        // Taps the second node described as Background.
        rule.onAllNodesWithContentDescription("Background")[1].performClick()
        rule.onNodeWithContentDescription("Save").performClick()
        waitFor("Harbour")

        rule.onNodeWithText("Harbour").performClick()
        waitFor("A quiet harbour at night")
        rule.onNodeWithText("Info").performClick()

        // Day 5 of the current month in the pattern MMM d, yyyy, for example Mar 5, 2024 in an
        // English locale.
        val date = LocalDate.now().withDayOfMonth(5).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()))
        // performScrollTo fails when no node has exactly that text, so scrolling to each line
        // checks that it exists.
        listOf("Date: $date", "Sleep Time: 23:30", "Wake Time: 7:05", "Lucidity: 4", "Vividness: 3", "Mood: 2")
            .forEach { rule.onNodeWithText(it).performScrollTo() }
        listOf("Lucid", "Recurring", "False Awakening").forEach { rule.onNodeWithText(it).assertIsSelected() }
        listOf("Nightmare", "Favorite").forEach { rule.onNodeWithText(it).assertIsNotSelected() }
        // A new dream starts on a random background, so the tapped image's index is one of them
        // (unset, it would be -1); the journal opens the dream on it.
        assertTrue(savedDreams().single().backgroundImage in Dream.dreamBackgroundImages.indices)
    }

    private fun savedDreams() = runBlocking {
        // Takes the first emission of the current guest's dreams. Null data counts as no dreams.
        GlobalContext.get().get<DreamUseCases>().getDreams(OrderType.Date.Default).first().data.orEmpty()
    }
}
