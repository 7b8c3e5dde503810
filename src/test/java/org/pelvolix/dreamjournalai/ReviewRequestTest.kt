/*
 * Runs DreamJournalListScreenRequestReview on its own, outside any screen, and records the events
 * it sends. Each run gets a journal of placeholder dreams and a main-screen state in which only
 * dreamRecentlySaved varies. The cases are three dreams with a fresh save, two dreams with one,
 * five dreams without one, and three dreams with a fresh save but a failing manager. Only the
 * first case sends an event, the one that clears the flag.
 */
package org.pelvolix.dreamjournalai

import android.app.Activity
import android.os.Looper
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.work.impl.WorkManagerImpl
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.DreamJournalListScreenRequestReview
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.ScaffoldState
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * After a save, with three or more dreams, the journal asks for an in-app review and then
 * clears the recently-saved flag. Play's own FakeReviewManager stands for a store that answers;
 * the real manager, with no store on the device, shows the failure path.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewRequestTest {

    @After
    fun release() {
        // mainState takes its repository from the global Koin, so the context is stopped after
        // each test to keep it from reaching the next one.
        stopKoin()
        // Resets WorkManager's process-wide instance so that none is carried into the next test.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Built on first use and brought through setup() to the resumed state. It hosts the review
     * flow and is the context both review managers are created with.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun mainState(recentlySaved: Boolean) = MainScreenViewModelState(
        scaffoldState = ScaffoldState(true, true, true, false, mutableStateOf(SnackbarHostState())),
        isDrawerEnabled = true,
        bottomBarEnabled = true,
        drawerState = DrawerState(DrawerValue.Closed),
        repo = GlobalContext.get().get(),
        searchedText = MutableStateFlow(""),
        userTokens = 0,
        backgroundResource = 0,
        paddingValues = PaddingValues(),
        dreamRecentlySaved = recentlySaved,
    )

    /**
     * The function returns a block, and the block is run with the runBlocking scope. events::add
     * collects, in order, whatever that block sends.
     */
    private fun request(dreams: Int, recentlySaved: Boolean, manager: ReviewManager): List<MainScreenEvent> {
        val events = mutableListOf<MainScreenEvent>()
        // Titles and contents are numbered from zero, so three dreams give "Dream 0" to "Dream 2".
        // Only the count matters to the request.
        val state = DreamJournalListState(dreams = List(dreams) { Dream(title = "Dream $it", content = "Text $it") })
        runBlocking {
            DreamJournalListScreenRequestReview(state, mainState(recentlySaved), manager, activity, events::add)(this)
        }
        // Lets callbacks that the review request queued on the main looper run before the list is
        // returned, so their events are counted.
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun threeDreamsAndAFreshSaveRequestAReviewThenClearTheFlag() {
        // Three dreams and a fresh save give exactly one event, SetDreamRecentlySaved(false).
        assertEquals(listOf(MainScreenEvent.SetDreamRecentlySaved(false)), request(3, true, FakeReviewManager(activity)))
    }

    @Test
    fun twoDreamsOrNoFreshSaveAskNothing() {
        // Two dreams ask nothing even with the flag set, and five dreams without the flag ask
        // nothing either.
        assertEquals(emptyList<MainScreenEvent>(), request(2, true, FakeReviewManager(activity)))
        assertEquals(emptyList<MainScreenEvent>(), request(5, false, FakeReviewManager(activity)))
    }

    @Test
    fun withoutAStoreTheRequestFailsAndTheFlagStays() {
        // Drops earlier log entries so that only this request's PlayCore messages are searched.
        ShadowLog.clear()
        assertEquals(emptyList<MainScreenEvent>(), request(3, true, ReviewManagerFactory.create(activity)))
        // The PlayCore entry naming requestInAppReview records the failed call. The empty event
        // list shows that the flag stayed set.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") })
    }
}
