/*
 * Opens the store screen from the drawer of a launched MainActivity and checks what it shows. An
 * email account whose Firestore document holds 7 tokens sees its balance and the purchase section.
 * A guest sees the log-in prompt instead. Each test starts signed out. Afterwards the scenario is
 * closed, Koin stopped and the WorkManager delegate cleared, in that order.
 */
package org.pelvolix.dreamjournalai.dream_store

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.MainActivity
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class StoreTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * A getter, so each use reads the Koin context of the running test, not one stopped earlier.
     */
    private val authRepository get() = GlobalContext.get().get<AuthRepositoryImpl>()

    // The sign-in stand-in lives as long as the process: each test starts signed out.
    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    // Closed after the test: one left open wedges Compose for the later tests (see StartJobsTest).
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun release() {
        scenario?.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    // Signs up with 7 stored tokens, starts the app and opens the store from the drawer.
    private fun openStoreWithSevenTokens() = runBlocking {
        // A random address avoids meeting an account left by an earlier test, since accounts
        // persist for the whole run.
        authRepository.signUpWithEmailAndPassword("buyer-${UUID.randomUUID()}@example.com", "password1")
        val uid = GlobalContext.get().get<FirebaseAuth>().currentUser!!.uid
        // The count is written to the user's document before the app launches, so the store shows
        // 7 from the start.
        GlobalContext.get().get<FirebaseFirestore>().collection(DreamRepositoryImpl.USERS).document(uid)
            .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to 7)).await()
        openStore()
    }

    private fun openStore() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        composeRule.waitUntil(10_000) {
            composeRule.onAllNodesWithContentDescription("Menu").fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.onAllNodesWithContentDescription("Menu")[0].performClick()
        composeRule.onNodeWithText("Store").performClick()
        composeRule.waitForIdle()
    }

    @Test
    fun buyingEndsUnpaidAndAddsNoTokens() {
        openStoreWithSevenTokens()
        composeRule.onNodeWithText("Get more Dream Tokens").assertExists()

        // After the Monthly plan is tapped and the screen is back, the balance shown must still
        // read 7.
        composeRule.onNodeWithText("Monthly").performClick()
        composeRule.waitUntil(10_000) {
            composeRule.onAllNodesWithText("Monthly").fetchSemanticsNodes().isNotEmpty()
        }

        composeRule.onNodeWithText("7").assertExists()
    }

    @Test
    fun balanceShownFollowsTokensSpentElsewhere() {
        openStoreWithSevenTokens()
        composeRule.onNodeWithText("7").assertExists()

        // The spend happens outside the screen: 7 − 3 leaves 4, which the screen shows once it is
        // idle.
        runBlocking { authRepository.unlockWord("Moon", 3) }
        composeRule.waitForIdle()

        composeRule.onNodeWithText("4").assertExists()
    }

    @Test
    fun guestSeesTheGuestStore() {
        // A guest account gets the guest layout, with the log-in text present and the purchase
        // heading absent.
        runBlocking { authRepository.signInAnonymously() }
        openStore()

        composeRule.onNodeWithText("Log in to get Dream Tokens! \nYou are currently using a guest account.").assertExists()
        composeRule.onNodeWithText("Get more Dream Tokens").assertDoesNotExist()
    }
}
