/*
 * Follows a guest from the welcome screen into the Symbols dictionary, where the guest changes
 * letters by tapping and by dragging across the letter bar, filters words by a search, and spends
 * dream tokens to unlock a definition. The guest's token balance is written to Firestore directly,
 * so the prices can be checked against the shown balance: 5, then 3 after a 2-token unlock.
 */
package org.pelvolix.dreamjournalai

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.robolectric.RobolectricTestRunner

/**
 * From the start: a guest opens Symbols from the drawer, moves over the letters by tap and by
 * drag, searches, and unlocks a word with dream tokens.
 */
@RunWith(RobolectricTestRunner::class)
class SymbolScreenTest {

    /**
     * Outermost rule, so the OpenAI settings are in place before the compose rule launches the
     * activity.
     */
    @get:Rule(order = 0)
    val openAIStandIn = OpenAIStandInRule()

    // Accounts live for the whole test run; the app starts signed out, on its welcome screen.
    @get:Rule(order = 1)
    val signedOut = object : ExternalResource() {
        // Runs after the OpenAI rule and before the activity launches, so the app opens signed
        // out.
        override fun before() = FirebaseAuth.getInstance().signOut()
    }

    /**
     * Launches MainActivity before each test, after both outer rules have run.
     */
    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun release() {
        stopKoin()
        // Resets WorkManager's process-wide instance so that none is carried into the next test.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun dictionaryFromTheDrawer() {
        compose.waitForIdle()
        compose.onNodeWithText("Guest Account").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Sign in anonymously").performClick()
        // The "Menu" node appears only on the main screen, so this waits for the anonymous sign-in
        // to land.
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("Menu").fetchSemanticsNodes().isNotEmpty() }
        // The guest's balance, as a purchase leaves it.
        runBlocking {
            val koin = GlobalContext.get()
            // Gives the guest's user document DREAM_TOKENS = 5, using the Firestore and Auth
            // instances from Koin.
            koin.get<FirebaseFirestore>().collection(DreamRepositoryImpl.USERS)
                .document(koin.get<FirebaseAuth>().currentUser!!.uid)
                .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to 5)).await()
        }
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Symbols").performClick()
        compose.waitForIdle()
        // The dictionary opens on A: Anchor is shown and Bridge is not.
        compose.onNodeWithText("Anchor").assertIsDisplayed()
        compose.onNodeWithText("Bridge").assertDoesNotExist()

        compose.onNodeWithText("B").performClick()
        compose.onNodeWithText("Bridge").assertIsDisplayed()
        // The drag runs from the centre of A to the centre of M over 300 ms, and the letter where
        // it ends is selected.
        val from = compose.onNodeWithText("A").fetchSemanticsNode().boundsInRoot.center
        val to = compose.onNodeWithText("M").fetchSemanticsNode().boundsInRoot.center
        compose.onRoot().performTouchInput { swipe(from, to, 300) }
        compose.waitForIdle()
        compose.onNodeWithText("Moon").assertIsDisplayed()
        // Only M's words remain after the drag.
        compose.onNodeWithText("Bridge").assertDoesNotExist()

        compose.onNodeWithContentDescription("Search").performClick()
        // The filter keeps words containing "ai": Rain and Train match, Moon does not.
        compose.onNode(hasSetTextAction()).performTextInput("ai")
        compose.waitForIdle()
        compose.onNodeWithText("Rain").assertIsDisplayed()
        compose.onNodeWithText("Train").assertIsDisplayed()
        compose.onNodeWithText("Moon").assertDoesNotExist()
        compose.onNodeWithContentDescription("Close").performClick()

        compose.onNodeWithText("K").performClick()
        compose.onNodeWithText("Key").performClick()
        compose.waitForIdle()
        // The locked word's sheet shows the balance of 5.
        compose.onNodeWithText("5").assertExists()
        // Key costs 2 tokens, which leaves 5 - 2 = 3.
        compose.onNodeWithText("2 DreamToken").performClick()
        // The sheet turns into the definition, typed out.
        val definition = "An answer you are close to, or a way into something that was shut."
        // The definition is typed out over time, so the test polls for up to five seconds until
        // the full sentence appears.
        compose.waitUntil(5000) { compose.onAllNodesWithText(definition).fetchSemanticsNodes().isNotEmpty() }

        // The balance shows in the next locked word's sheet.
        compose.onNodeWithContentDescription("Close sheet").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("A").performClick()
        compose.onNodeWithText("Anchor").performClick()
        compose.waitForIdle()
        // Anchor costs 1 token.
        compose.onNodeWithText("1 DreamToken").assertExists()
        // The balance after unlocking Key reads 3.
        compose.onNodeWithText("3").assertExists()
    }
}
