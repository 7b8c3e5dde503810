/*
 * Runs the app from MainActivity on a 411 by 914 dp screen. It goes through the guest sign-in, the
 * add-dream button, the content field and the Words tab, and checks the tab's words and lock icons
 * before and after an ad unlock. Rules apply in their order numbers: the OpenAIStandInRule first,
 * then a Firebase sign-out, then the activity rule. That way the activity always starts signed
 * out. Afterwards Koin is stopped and the WorkManager delegate cleared.
 */
package org.pelvolix.dreamjournalai

import org.robolectric.annotation.Config
import org.junit.rules.ExternalResource
import com.google.firebase.auth.FirebaseAuth
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.robolectric.RobolectricTestRunner

/**
 * From the start: a guest writes a dream holding two dictionary words; its Words tab lists
 * exactly those two, and one is unlocked by a rewarded ad with no dream tokens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class WordsTabTest {

    @get:Rule(order = 0)
    val openAIStandIn = OpenAIStandInRule()

    // Accounts live for the whole test run; the app starts signed out, on its welcome screen.
    @get:Rule(order = 1)
    val signedOut = object : ExternalResource() {
        override fun before() = FirebaseAuth.getInstance().signOut()
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Polls for up to 20 seconds until at least one node shows exactly this text. Fetching the
     * list gives an empty result on zero matches instead of failing, as a single-node finder
     * would.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aDreamsWordsTabListsItsTwoDictionaryWordsAndAnAdUnlocksOne() {
        waitFor("Guest Account")
        compose.onNodeWithText("Guest Account").performClick()
        waitFor("Sign in anonymously")
        compose.onNodeWithText("Sign in anonymously").performClick()
        compose.waitUntil(20_000) {
            compose.onAllNodesWithContentDescription("Add dream").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Add dream").performClick()
        waitFor("Enter Dream...")
        // The second node that accepts set-text actions gets the dream text. Of its words, Key and
        // Ocean are the two the tab is expected to list.
        compose.onAllNodes(hasSetTextAction())[1]
            .performTextInput("I held a key while the ocean rose, then it all went quiet.")

        compose.onNodeWithText("Words").performClick()
        waitFor("Ocean")
        compose.onNodeWithText("Key").assertIsDisplayed()
        compose.onNodeWithText("Ocean").assertIsDisplayed()
        // Both words start locked, so two Locked icons show before any unlock.
        assertEquals(2, compose.onAllNodesWithContentDescription("Locked").fetchSemanticsNodes().size)

        compose.onNodeWithText("Ocean").performClick()
        compose.onNodeWithText("Watch Ad").performClick()
        // The Ocean meaning text appearing shows the unlock went through. The lock count then
        // drops from 2 to 1, though the guest has no tokens.
        waitFor("Deep feelings, and how calm or rough they are right now.")
        assertEquals(1, compose.onAllNodesWithContentDescription("Locked").fetchSemanticsNodes().size)
    }
}
