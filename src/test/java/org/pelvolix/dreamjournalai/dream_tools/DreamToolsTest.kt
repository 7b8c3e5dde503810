package org.pelvolix.dreamjournalai.dream_tools

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.OpenAIStandInRule
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl.Companion.USERS
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.ScaffoldState
import org.pelvolix.dreamjournalai.navigation.DreamToolsGraph
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tools jobs through their screens: the hub, the random dream and the mass interpretation,
 * on three saved dreams of a new guest.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
// Tall enough for the three dreams on one page.
@Config(qualifiers = "w400dp-h1400dp")
class DreamToolsTest {

    private val openAIStandIn = OpenAIStandInRule()
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(openAIStandIn).around(composeRule)

    private val koin get() = GlobalContext.get()
    private val opened = mutableListOf<String>()

    @Before
    fun saveThreeDreams() = runBlocking {
        val auth = koin.get<AuthRepositoryImpl>()
        assertTrue(auth.signInAnonymously() is Resource.Success)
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
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection(USERS).document(uid)
            .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to tokens)).await()
    }

    private fun showTools() {
        val state = MainScreenViewModelState(
            scaffoldState = ScaffoldState(true, true, false, false, mutableStateOf(SnackbarHostState())),
            isDrawerEnabled = true,
            bottomBarEnabled = true,
            drawerState = DrawerState(DrawerValue.Closed),
            repo = koin.get(),
            searchedText = MutableStateFlow(""),
            userTokens = 0,
            backgroundResource = 0,
            paddingValues = PaddingValues(),
            dreamRecentlySaved = false
        )
        composeRule.setContent {
            DreamToolsGraph(null, state, 0.dp, onClick = { opened += it as String }, onEvent = {})
        }
    }

    private fun waitFor(text: String) = composeRule.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    private fun tokens() = runBlocking {
        FirebaseFirestore.getInstance().collection(USERS)
            .document(FirebaseAuth.getInstance().currentUser!!.uid).get().await()
            .getLong(AuthRepositoryImpl.DREAM_TOKENS)
    }

    private fun openMassInterpretation() {
        showTools()
        composeRule.onNodeWithText("Interpret Multiple Dreams").performClick()
        waitFor("Interpretation tool for multiple dreams")
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        waitFor("Choose the dreams you want to interpret")
        waitFor("Lighthouse")
    }

    @Test
    fun hubShowsTheToolsAndRandomDreamOpensASavedDream() {
        showTools()
        composeRule.onNodeWithText("Random Dream Picker").assertExists()
        composeRule.onNodeWithText("Interpret Multiple Dreams").assertExists()
        composeRule.onNodeWithText("Dream World").assertExists()

        composeRule.onNodeWithText("Random Dream Picker").performClick()
        waitFor("Pick Random Dream")
        composeRule.onNodeWithText("Pick Random Dream").performClick()
        composeRule.waitUntil(10_000) { opened.isNotEmpty() }

        assertTrue(opened.single(), Regex("add_edit_dream_screen\\?dreamId=[abc]&dreamImageBackground=0").matches(opened.single()))
    }

    @Test
    fun twoDreamsAreInterpretedPaidWithTokensKeptAndRestoredAfterDelete() {
        setTokens(5)
        openMassInterpretation()
        composeRule.onNodeWithText("Lighthouse").performClick()
        composeRule.onNodeWithText("Harbour").performClick()
        composeRule.onNodeWithText("Interpretation").performClick()
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        composeRule.onNodeWithText("2 Dream Tokens").performClick()

        // The stand-in names the model and counts the words it was sent.
        waitFor("gpt-4o-mini read")
        composeRule.onNodeWithText("3").assertExists()
        assertEquals(3L, tokens())

        composeRule.onNodeWithText("History").performClick()
        waitFor("2 dreams")
        composeRule.onNode(hasText("2 dreams", substring = true)).performTouchInput { longClick() }
        waitFor("Delete this Interpretation?")
        composeRule.onNodeWithText("Delete").performClick()
        waitFor("Interpretation deleted")
        composeRule.waitUntil(5_000) {
            composeRule.onAllNodes(hasText("2 dreams", substring = true)).fetchSemanticsNodes().isEmpty()
        }
        composeRule.onNodeWithText("Undo").performClick()
        waitFor("2 dreams")
    }

    @Test
    fun oneDreamAloneAsksForOneMore() {
        setTokens(5)
        openMassInterpretation()
        composeRule.onNodeWithText("Forest").performClick()
        composeRule.onNodeWithText("Interpretation").performClick()
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        waitFor("Please select one more dream")
    }

    @Test
    fun tooFewTokensInterpretNothing() {
        setTokens(1)
        openMassInterpretation()
        composeRule.onNodeWithText("Lighthouse").performClick()
        composeRule.onNodeWithText("Forest").performClick()
        composeRule.onNodeWithText("Interpretation").performClick()
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        composeRule.onNodeWithText("2 Dream Tokens").performClick()
        waitFor("Not enough dream tokens")
        composeRule.onNodeWithText("History").performClick()
        composeRule.onNode(hasText("dreams ·", substring = true)).assertDoesNotExist()
    }

    @Test
    fun aRewardedAdPaysInsteadOfTokens() {
        setTokens(0)
        openMassInterpretation()
        composeRule.onNodeWithText("Lighthouse").performClick()
        composeRule.onNodeWithText("Forest").performClick()
        composeRule.onNodeWithText("Interpretation").performClick()
        composeRule.onNode(hasText("Interpret Dreams") and hasClickAction()).performClick()
        composeRule.onNodeWithText("Watch Ad").performClick()
        waitFor("gpt-4o-mini read")
        assertEquals(0L, tokens())
    }
}
