/*
 * Seeds four dreams for a new guest and opens the Statistics screen from the drawer. There it
 * checks the chart heading and the dictionary-word counts. It then checks the dream-type totals
 * from the statistics view model Koin provides. Each test signs out first and launches its own
 * ActivityScenario. After the test, the scenario is closed, Koin stopped and the WorkManager
 * delegate cleared.
 */
package org.pelvolix.dreamjournalai.dream_statistics

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.MainActivity
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel.DreamStatisticScreenViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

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

    @Test
    fun chartCountsEachDreamType() = runBlocking<Unit> {
        val koin = GlobalContext.get()
        // The dreams are saved under the guest signed in here, before the activity is launched.
        koin.get<AuthRepositoryImpl>().signInAnonymously()
        val dreamUseCases = koin.get<DreamUseCases>()
        dreamUseCases.addDream(Dream(content = "Flying to the moon", dreamIsLucid = true, dreamIsFavorite = true, dreamId = "1"))
        dreamUseCases.addDream(Dream(content = "Chased by a snake", dreamIsNightmare = true, dreamIsRecurring = true, dreamId = "2"))
        dreamUseCases.addDream(Dream(content = "Chased again, the Moon and the moonlight", dreamIsNightmare = true, dreamIsRecurring = true, dreamId = "3"))
        dreamUseCases.addDream(Dream(content = "A garden", dreamId = "4"))

        // The screen draws the chart from the user's dreams.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        composeRule.waitUntil(10_000) {
            composeRule.onAllNodesWithContentDescription("Menu").fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.onAllNodesWithContentDescription("Menu")[0].performClick()
        composeRule.onNodeWithText("Statistics").performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Dream Types").assertExists()
        // The dictionary words the dreams hold, counted as whole words whatever their case.
        composeRule.waitUntil(10_000) {
            // Moon totals 2 from dreams 1 and 3, where "moon" and "Moon" both match while
            // "moonlight" is not a whole-word match. Snake totals 1, from dream 2 only.
            composeRule.onAllNodesWithText("Word: Moon, Total: 2").fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.onNodeWithText("Word: Snake, Total: 1").assertExists()

        // The counts the chart is drawn from, by the view model as Koin builds it.
        val viewModel = koin.get<DreamStatisticScreenViewModel>()

        // Asks the view model to load the dreams, then idles the main looper so its update lands
        // before the state is read.
        viewModel.onEvent(StatisticEvent.LoadDreams)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.dreamStatisticScreenState.value
        // In the order lucid, nightmare, favourite, recurring, false awakening: dream 1 is lucid
        // and favourite, dreams 2 and 3 are nightmares and recurring, dream 4 has no flag, and
        // none is a false awakening. That gives 1, 2, 1, 2, 0.
        assertEquals(listOf(1, 2, 1, 2, 0), listOf(state.totalLucidDreams, state.totalNightmares,
            state.totalFavoriteDreams, state.totalRecurringDreams, state.totalFalseAwakenings))
    }
}
