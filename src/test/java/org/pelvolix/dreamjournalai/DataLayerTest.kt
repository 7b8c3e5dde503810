/*
 * Checks the app's start-up wiring and its data layer through Koin-provided use cases and the auth
 * repository. Each test runs as a new anonymous user, so its records are its own. Dreams are
 * written with addDream and read back through getDream, through getDreams in each date order, and
 * after deleteDream. Token spending is checked by writing a balance onto the user's Firestore
 * document and unlocking words. runBlocking bridges the suspend calls.
 */
package org.pelvolix.dreamjournalai

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenViewModel
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.InvalidDreamException
import org.pelvolix.dreamjournalai.dream_journal_list.domain.repository.DreamRepository
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private val koin get() = GlobalContext.get()
    private val dreamUseCases get() = koin.get<DreamUseCases>()
    private val authRepository get() = koin.get<AuthRepositoryImpl>()

    // Every test writes as a new guest, so the dreams of other tests are not in its journal.
    @Before
    fun signIn() = runBlocking {
        assertTrue(authRepository.signInAnonymously() is Resource.Success)
    }

    @After
    fun release() {
        stopKoin()
        // Stopping Koin and clearing the WorkManager delegate leaves nothing from this test for
        // the next one's app start.
        WorkManagerImpl.setDelegate(null)
    }

    private fun savedDates(orderType: OrderType.Date) = runBlocking {
        // Uses only the first emission of the dream flow and maps it to the date strings. It
        // throws NullPointerException if that emission has no data.
        dreamUseCases.getDreams(orderType).first().data!!.map { it.date }
    }

    @Test
    fun appBootsWithChannelWorkManagerAndKoin() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // getNotificationChannel gives null for a channel that was never created, so the name
        // check would then throw. The channel has to exist from app start, since this test creates
        // none.
        val channel = app.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel("dream_journal_channel")
        assertEquals(app.getString(R.string.app_name), channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        // Resolving WorkManager and the view model without an exception is the whole check; no
        // assertion follows either call.
        WorkManager.getInstance(app)
        assertTrue(koin.get<DreamRepository>() is DreamRepositoryImpl)
        koin.get<FullScreenViewModel>()
    }

    @Test
    fun savedDreamsComeBackInEachDateOrder() = runBlocking {
        // Ids are fixed so getDream can fetch by id. Dates go in out of order (5, 3, 8) so that
        // the sorting shows.
        val dream = Dream(title = "Lighthouse", content = "I climbed a lighthouse", dreamDate = "Mar 5, 2024",
            dreamIsLucid = true, dreamLucidity = 4, imageUrl = 1, dreamId = "b")
        dreamUseCases.addDream(dream)
        dreamUseCases.addDream(Dream(content = "A sea", dreamDate = "Mar 3, 2024", dreamId = "a"))
        dreamUseCases.addDream(Dream(content = "A forest", dreamDate = "Mar 8, 2024", dreamId = "c"))

        // Data-class equality: every field written comes back unchanged.
        assertEquals(dream, dreamUseCases.getDream("b"))
        // Default and Latest both sort newest first: Mar 8, then Mar 5, then Mar 3. Oldest
        // reverses that order.
        assertEquals(listOf("Mar 8, 2024", "Mar 5, 2024", "Mar 3, 2024"), savedDates(OrderType.Date.Default))
        assertEquals(listOf("Mar 8, 2024", "Mar 5, 2024", "Mar 3, 2024"), savedDates(OrderType.Date.Latest))
        assertEquals(listOf("Mar 3, 2024", "Mar 5, 2024", "Mar 8, 2024"), savedDates(OrderType.Date.Oldest))
    }

    @Test
    fun blankDreamIsRefused() {
        val refused = assertThrows(InvalidDreamException::class.java) {
            // Content of only spaces and a newline counts as blank, and a title does not make the
            // dream valid.
            runBlocking { dreamUseCases.addDream(Dream(title = "Untitled", content = "  \n ")) }
        }
        assertEquals("Please enter a dream", refused.message)
        // The refused dream is not stored.
        assertEquals(emptyList<String>(), savedDates(OrderType.Date.Default))
    }

    @Test
    fun deletedDreamIsGone() = runBlocking {
        val kept = Dream(content = "Flying", dreamDate = "Mar 1, 2024", dreamId = "kept")
        val deleted = Dream(content = "Falling", dreamDate = "Mar 2, 2024", dreamId = "deleted")
        dreamUseCases.addDream(kept)
        dreamUseCases.addDream(deleted)

        dreamUseCases.deleteDream(deleted)

        // Only the kept dream remains, equal field for field.
        assertEquals(listOf(kept), dreamUseCases.getDreams(OrderType.Date.Default).first().data)
    }

    @Test
    fun unlockingAWordCostsItsPriceAndIsRefusedWhenShort() = runBlocking {
        // The user's token balance, as a purchase leaves it.
        val uid = koin.get<FirebaseAuth>().currentUser!!.uid
        // Puts 5 tokens directly on the user's document before any unlock.
        koin.get<FirebaseFirestore>().collection(DreamRepositoryImpl.USERS).document(uid)
            .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to 5)).await()

        // Trace: 5 tokens, and Moon costs 3, which leaves 2. Sun also costs 3, more than the 2
        // left, so it is refused and the balance stays 2.
        assertTrue(authRepository.unlockWord("Moon", 3) is Resource.Success)
        val refused = authRepository.unlockWord("Sun", 3)

        assertEquals("Not enough dream tokens", refused.message)
        assertEquals(2, authRepository.addDreamTokensFlowListener().first().data)
        // The refused unlock adds nothing to the unlocked words.
        assertEquals(listOf("Moon"), authRepository.getUnlockedWords().first().data)
    }
}
