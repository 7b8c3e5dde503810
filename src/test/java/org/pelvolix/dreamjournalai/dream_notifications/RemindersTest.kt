/*
 * Tests the daily reminder through the app's Notifications screen and through the scheduling use
 * case. The rule chain signs out before the activity starts. The first test signs in as a guest,
 * saves 21:05 as the reminder time and turns the switch on. It then checks the unique WorkManager
 * work: enqueued, due at the next 21:05, posting the expected notification when its worker runs,
 * and cancelled when the switch is turned off. The second test calls the use case with a time an
 * hour gone and expects the first run a day later.
 */
package org.pelvolix.dreamjournalai.dream_notifications

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkProgressUpdater
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.MainActivity
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationRepository
import org.pelvolix.dreamjournalai.dream_notifications.data.worker.DreamJournalNotificationWorker
import org.pelvolix.dreamjournalai.dream_notifications.domain.usecases.ScheduleDailyReminderUseCase
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    private val composeRule = createAndroidComposeRule<MainActivity>()

    // The sign-in stand-in lives as long as the process: the app starts signed out.
    private val signedOut = object : ExternalResource() {
        override fun before() = FirebaseAuth.getInstance().signOut()
    }

    /**
     * The outer rule wraps the inner one, so the sign-out runs before the compose rule launches
     * the activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(signedOut).around(composeRule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read asks WorkManagerImpl for the instance live at that moment.
     */
    private val workManager get() = WorkManagerImpl.getInstance(app)

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Lists every work under the unique name, waiting at most five seconds. Both tests expect
     * exactly one entry.
     */
    private fun dailyReminder(): List<WorkInfo> =
        workManager.getWorkInfosForUniqueWork("DailyDreamJournalReminder").get(5, TimeUnit.SECONDS)

    /**
     * Turns a local date-time into epoch milliseconds in the device's zone, the unit WorkInfo
     * reports.
     */
    private fun epochMillis(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun click(node: SemanticsNodeInteraction) {
        // Sends the click as a semantics action, then waits for idle so whatever it starts has
        // settled before the next check.
        node.performSemanticsAction(SemanticsActions.OnClick)
        composeRule.waitForIdle()
    }

    @Test
    fun dailyReminderAt905PmIsScheduledPostsAndIsCancelled() {
        // POST_NOTIFICATIONS is a runtime permission from API 33 on; it is granted here so the
        // worker can post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        composeRule.onNodeWithText("Guest Account").performClick()
        composeRule.onNodeWithText("Sign in anonymously").performClick()
        composeRule.waitUntil(10_000) {
            composeRule.onAllNodesWithContentDescription("Menu").fetchSemanticsNodes().isNotEmpty()
        }
        // The reminder time as the time picker saves it; then the screen and its daily switch.
        runBlocking { GlobalContext.get().get<NotificationRepository>().saveReminderTime(LocalTime.of(21, 5)) }
        click(composeRule.onAllNodesWithContentDescription("Menu")[0])
        click(composeRule.onNodeWithText("Notifications"))
        click(composeRule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch))[0])

        composeRule.onNodeWithText("9:05 PM").assertExists()
        val work = dailyReminder().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // Example: at 22:00, 21:05 today has passed, so the expected run is 21:05 tomorrow; at
        // 20:00 it is 21:05 today. The <= also moves a time due this very moment to tomorrow.
        var next = LocalDate.now().atTime(21, 5)
        if (next <= LocalDateTime.now()) next = next.plusDays(1)
        // Within the minute: Robolectric's clock, which WorkManager reads, moves on as the UI idles.
        assertTrue(abs(work.nextScheduleTimeMillis - epochMillis(next)) < 60_000)

        // The worker, run with the scheduled work's own input, posts the reminder.
        val input = CompletableFuture.supplyAsync {
            // Read on another thread through a future, since Room by default refuses queries on
            // the main thread, where this test runs.
            workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input
        }.get()
        // Built by hand from the live WorkManager's executors, database and factory, so doWork can
        // run now instead of at the scheduled time.
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            workManager.configuration.executor, Dispatchers.Default, workManager.workTaskExecutor,
            workManager.configuration.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
        )
        runBlocking { DreamJournalNotificationWorker(app, parameters).doWork() }
        // Exactly one notification must be on record; single fails if there are none or several.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Reminder", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Log your dreams! \uD83D\uDE0A\uD83C\uDF19", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("dream_journal_channel", posted.channelId)

        // Turning the same switch off cancels the unique work, which stays listed in the CANCELLED
        // state.
        click(composeRule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch))[0])
        assertEquals(WorkInfo.State.CANCELLED, dailyReminder().single().state)
    }

    @Test
    fun reminderTimeAlreadyPassedTodayFirstRunsTomorrow() {
        val anHourAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
        // Called directly, without the screen, with a time one hour in the past.
        GlobalContext.get().get<ScheduleDailyReminderUseCase>().invoke(anHourAgo)

        val next = dailyReminder().single().nextScheduleTimeMillis
        // Example: with anHourAgo at 10:00, the first run must fall at 10:00 the next day, within
        // 5 seconds.
        assertTrue(abs(next - (anHourAgo + TimeUnit.DAYS.toMillis(1))) < 5_000)
    }
}
