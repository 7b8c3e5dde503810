/*
 * Drives MainActivity through its screens the way a user would, by waiting for texts and then
 * typing and tapping. Some tests first prepare accounts or dreams directly through
 * AuthRepositoryImpl, DreamUseCases or Firestore, and then read Firebase state to check the
 * outcome. Every activity a test starts is kept in scenarios so that release can close it. Helpers
 * match nodes by visible text or by the "Menu" content description and wait up to ten seconds for
 * each one.
 */
package org.pelvolix.dreamjournalai

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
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
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl.Companion.USERS
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * The start jobs (start, sign-up and log-in, guest and Google sign-in, account settings, main
 * shell, journal list) as a new user tries them: the app is started as the manifest starts it and
 * driven through its screens by typing and tapping.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartJobsTest {

    /**
     * An empty rule that launches nothing itself: start() launches the activities, and this rule
     * only finds and waits on their nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Starts with no Google account; the Google test adds one partway through with addAccount.
     */
    @get:Rule
    val googleAccounts = GoogleAccountStandInRule()

    /**
     * A getter, so each use resolves from whatever Koin context is running at that moment, since
     * release stops it after every test.
     */
    private val authRepository get() = GlobalContext.get().get<AuthRepositoryImpl>()

    // The Firebase stand-in lives for the whole test JVM: every test starts signed out.
    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun release() {
        // Closes every scenario still listed. Tests that close one early remove it first, so
        // nothing is closed twice.
        scenarios.forEach { it.close() }
        stopKoin()
        // Resets WorkManager's process-wide instance so that none is carried into the next test.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * A random address per call, so accounts made by earlier tests in the same JVM never clash
     * with a new sign-up.
     */
    private fun freshEmail() = "dreamer-${UUID.randomUUID()}@example.com"

    // Closed after each test: an activity left open keeps composing until its compose rule ends,
    // and the state that writes waits for a main-thread message that Robolectric's reset drops;
    // Compose's snapshot manager then never applies global changes again in this JVM.
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()
    /**
     * Launches the activity and records it for closing in release.
     */
    private fun start() = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    /**
     * Matches text as a substring, so longer messages such as a full error sentence still match.
     * Throws if nothing appears within ten seconds.
     */
    private fun waitFor(text: String) =
        compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    /**
     * An editable field is found by its label text together with its set-text action, which keeps
     * it apart from plain labels that carry the same words.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * The main shell is recognised by a node whose content description is exactly "Menu".
     */
    private fun waitForMainScreen() =
        compose.waitUntilAtLeastOneExists(SemanticsMatcher.expectValue(
            androidx.compose.ui.semantics.SemanticsProperties.ContentDescription, listOf("Menu")), 10_000)

    private fun typeSignUp(email: String, password: String) {
        waitFor("Password")
        // Empty values are not typed, which leaves the field blank so that validation errors can
        // be produced.
        if (email.isNotEmpty()) field("Email").performTextInput(email)
        if (password.isNotEmpty()) field("Password").performTextInput(password)
        // Several nodes read "Signup"; the click goes to the last one found.
        compose.onAllNodes(hasText("Signup")).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
    }

    private fun logIn(email: String, password: String) {
        waitFor("Login")
        // The first "Login" node opens the login form.
        compose.onAllNodes(hasText("Login"))[0].performClick()
        waitFor("Forgot Password?")
        field("Email").performTextInput(email)
        field("Password").performTextInput(password)
        // Submits the form by clicking the last "Login" node, since the form also shows the word.
        compose.onAllNodes(hasText("Login")).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
    }

    private fun createAccount(email: String, password: String) = runBlocking {
        // Creates the account through the repository, skipping the UI, and leaves that user signed
        // in.
        assertTrue(authRepository.signUpWithEmailAndPassword(email, password) is Resource.Success)
    }

    /**
     * Fails with a NullPointerException if no one is signed in.
     */
    private fun currentUser() = FirebaseAuth.getInstance().currentUser!!

    // A guest starts on the journal and opens Account Settings from the drawer.
    private fun openAccountSettingsAsGuest(): String {
        // Signs in before the activity starts, so the app opens on the journal instead of the
        // welcome screen.
        runBlocking { assertTrue(authRepository.signInAnonymously() is Resource.Success) }
        start()
        openAccountSettings()
        waitFor("Log in to save your dreams!")
        // Returns the guest's uid so a test can check that it survives later sign-ups.
        return currentUser().uid
    }

    private fun openAccountSettings() {
        waitForMainScreen()
        compose.onNodeWithContentDescription("Menu").performClick()
        waitFor("Account Settings")
        compose.onNodeWithText("Account Settings").performClick()
    }

    @Test
    fun welcomeScreenAndSignUpErrors() {
        start()
        waitFor("Welcome Dreamer!")
        typeSignUp("", "")
        waitFor("Email cannot be empty")
        // The three-character password "123" is under the six-character minimum, while the email
        // is valid.
        typeSignUp(freshEmail(), "123")
        waitFor("Password must be at least 6 characters")
        // Both errors leave the welcome screen in place.
        compose.onNodeWithText("Welcome Dreamer!").assertExists()
    }

    @Test
    fun signUpVerifyAndLogInReachTheJournalAndDrawer() {
        val email = freshEmail()
        start()
        // Sign-up goes straight to the main screen; no separate verification step is driven.
        typeSignUp(email, "secret123")
        // The stand-in marks the address verified when the verification e-mail is sent.
        waitForMainScreen()
        compose.onNodeWithContentDescription("Menu").performClick()
        waitFor("My Dream Journal")
        waitFor("Account Settings")
        compose.onNodeWithText("Account Settings").performClick()
        waitFor("Logout")
        // Waits for pending work to settle before tapping Logout, so the click reaches a settled
        // screen.
        compose.waitForIdle()
        compose.onNodeWithText("Logout").performClick()
        waitFor("Welcome Dreamer!")
        // Logging back in with the same credentials proves the account persisted after logout.
        logIn(email, "secret123")
        waitForMainScreen()
    }

    @Test
    fun signedInUserStartsOnTheJournalWithDreamsUnderTheirDates() {
        // The new account stays signed in, so the dreams below belong to it and start() opens on
        // the journal.
        createAccount(freshEmail(), "secret123")
        runBlocking {
            val dreams = GlobalContext.get().get<DreamUseCases>()
            dreams.addDream(Dream(title = "Flying over the sea", content = "I flew.", dreamDate = "Jan 5, 2024"))
            dreams.addDream(Dream(title = "A locked door", content = "It would not open.", dreamDate = "Mar 2, 2024"))
        }
        start()
        waitForMainScreen()
        waitFor("Flying over the sea")
        waitFor("A locked door")
        waitFor("Mar 2, 2024")
        waitFor("Jan 5, 2024")
        // Newest date first: the March dream stands above the January one.
        fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
        // Expected top-to-bottom order: "Mar 2, 2024", "A locked door", "Jan 5, 2024", "Flying
        // over the sea", so each date header sits above its own dream.
        assertTrue(top("Mar 2, 2024") < top("A locked door"))
        assertTrue(top("A locked door") < top("Jan 5, 2024"))
        assertTrue(top("Jan 5, 2024") < top("Flying over the sea"))
    }

    @Test
    fun forgotPasswordReportsTheResetEmailOrTheError() {
        val email = freshEmail()
        createAccount(email, "secret123")
        // createAccount leaves the user signed in, so signing out here brings start() to the
        // welcome screen.
        FirebaseAuth.getInstance().signOut()
        start()
        waitFor("Login")
        compose.onAllNodes(hasText("Login"))[0].performClick()
        waitFor("Forgot Password?")
        compose.onNodeWithText("Forgot Password?").performClick()
        waitFor("Reset Password")
        field("Email").performTextInput(email)
        compose.onNodeWithText("Reset Password").performClick()
        waitFor("Password reset email sent to $email")
        compose.onNodeWithText("Forgot Password?").performClick()
        waitFor("Reset Password")
        // A second fresh address has no account, so the reset request fails and its error text is
        // shown.
        field("Email").performTextInput(freshEmail())
        compose.onNodeWithText("Reset Password").performClick()
        waitFor("There is no user record")
    }

    @Test
    fun guestSignInShowsTheWarningAndReachesTheJournal() {
        start()
        waitFor("Guest Account")
        compose.onNodeWithText("Guest Account").performClick()
        waitFor("Warning: Guest accounts are deleted after 30 days of inactivity.")
        compose.onNodeWithText("Sign in anonymously").performScrollTo().performClick()
        waitForMainScreen()
        // Each start records the guest's activity.
        val record = FirebaseFirestore.getInstance().collection(USERS).document(currentUser().uid)
        // Resets the activity stamp to 0 so that a new value can only come from the next start.
        runBlocking { record.update(mapOf(AuthRepositoryImpl.LAST_ACTIVE to 0L)).await() }
        // Closes the first activity and drops it from the list before starting a second one.
        scenarios.removeAt(0).close()
        start()
        // Polls Firestore until LAST_ACTIVE is no longer 0, which shows that the new start wrote
        // it.
        compose.waitUntil(10_000) { runBlocking { record.get().await() }.getLong(AuthRepositoryImpl.LAST_ACTIVE) != 0L }
    }

    @Test
    fun aGuestWhoSignsUpInAccountSettingsKeepsTheirUserAndSeesLogout() {
        val guest = openAccountSettingsAsGuest()
        typeSignUp(freshEmail(), "secret123")
        waitFor("Logout")
        // The uid is unchanged, so signing up turned the guest into a full account instead of
        // creating a new user.
        assertEquals(guest, currentUser().uid)
    }

    @Test
    fun googleSignInLinksAGuestThenReachesTheJournalAsThatUser() {
        start()
        waitFor("Sign in with Google")
        // With no Google account on the device the welcome screen stays.
        compose.onNodeWithText("Sign in with Google").performClick()
        compose.waitForIdle()
        // The failed Google sign-in leaves the app on the welcome screen.
        compose.onNodeWithText("Welcome Dreamer!").assertExists()
        scenarios.removeAt(0).close()

        googleAccounts.addAccount("dreamer@gmail.com")
        val guest = openAccountSettingsAsGuest()
        compose.onNodeWithText("Sign in with Google").performScrollTo().performClick()
        compose.waitForIdle()
        // After linking, the same uid is no longer anonymous.
        assertTrue(!currentUser().isAnonymous)
        assertEquals(guest, currentUser().uid)
        scenarios.removeAt(0).close()

        FirebaseAuth.getInstance().signOut()
        start()
        waitFor("Sign in with Google")
        compose.onNodeWithText("Sign in with Google").performClick()
        waitForMainScreen()
        assertEquals(guest, currentUser().uid)
        // Signing in with Google again returns the linked user, and that user's email counts as
        // verified.
        assertTrue(currentUser().isEmailVerified)
    }

    @Test
    fun deleteAccountReturnsToWelcomeAndTheOldLoginFails() {
        val email = freshEmail()
        createAccount(email, "secret123")
        start()
        openAccountSettings()
        waitFor("Delete Account")
        compose.waitForIdle()
        compose.onNodeWithText("Delete Account").performClick()
        waitFor("Welcome Dreamer!")
        logIn(email, "secret123")
        // The old credentials now produce the missing-user error.
        waitFor("There is no user record")
    }
}
