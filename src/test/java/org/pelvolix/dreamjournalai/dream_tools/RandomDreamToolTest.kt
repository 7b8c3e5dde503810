/*
 * Seeds three dreams for an anonymous user through the app's own Koin-provided repositories, then
 * composes DreamToolsGraph with a hand-built MainScreenViewModelState and taps through the Random
 * Dream Picker. The graph does not open the editor itself: it hands the route to onClick, which
 * collects it into opened. The test checks that exactly one route arrives and that it names one of
 * the seeded dream ids. release resets the process-wide singletons afterwards, so no test can rely
 * on state left by an earlier one.
 */
package org.pelvolix.dreamjournalai.dream_tools

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.ScaffoldState
import org.pelvolix.dreamjournalai.navigation.DreamToolsGraph
import org.robolectric.RobolectricTestRunner

/**
 * The random dream through the tools graph: the dream editor it opens belongs to the main graph,
 * so the route it asks the main graph for is what is checked.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RandomDreamToolTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A getter, so each use looks up whichever Koin context is running at that moment rather than
     * one captured when the test class was built.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun release() {
        // The sign-in stand-in lives as long as the process: the next test starts signed out.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
        // Koin's global context refuses a second start while one is running, so it is stopped here
        // for the next test to start its own.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun pickRandomDreamOpensOneOfTheSavedDreams() {
        runBlocking {
            // Sign-in comes first and must succeed before any dream is added, and runBlocking
            // finishes all three adds before anything is composed.
            assertTrue(koin.get<AuthRepositoryImpl>().signInAnonymously() is Resource.Success)
            val dreamUseCases = koin.get<DreamUseCases>()
            listOf("a", "b", "c").forEach {
                dreamUseCases.addDream(Dream(title = "Dream $it", content = "A dream called $it", dreamDate = "Mar 5, 2024", imageUrl = 1, dreamId = it))
            }
        }
        val opened = mutableListOf<String>()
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

        composeRule.onNodeWithText("Random Dream Picker").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Pick Random Dream"), 10_000)
        composeRule.onNodeWithText("Pick Random Dream").performClick()
        // The route may arrive after the click returns, so this polls for up to ten seconds before
        // failing.
        composeRule.waitUntil(10_000) { opened.isNotEmpty() }

        // single() fails if the pick sent no route or more than one. The regex accepts any of the
        // ids a, b or c, and needs the imageUrl of 1 given to every seeded dream.
        val route = opened.single()
        assertTrue(route, Regex("add_edit_dream_screen\\?dreamId=[abc]&dreamImageBackground=1").matches(route))
    }
}
