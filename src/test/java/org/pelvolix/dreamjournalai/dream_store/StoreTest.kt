package org.pelvolix.dreamjournalai.dream_store

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.pelvolix.dreamjournalai.dream_store.domain.StoreEvent
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel.StoreScreenViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoreTest {

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun buyingEndsUnpaidAndAddsNoTokens() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthRepositoryImpl>().signUpWithEmailAndPassword("buyer@example.com", "password1")
        val uid = koin.get<FirebaseAuth>().currentUser!!.uid
        koin.get<FirebaseFirestore>().collection(DreamRepositoryImpl.USERS).document(uid)
            .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to 7)).await()
        val viewModel = koin.get<StoreScreenViewModel>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        viewModel.onEvent(StoreEvent.Buy(activity))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

        val state = viewModel.storeScreenViewModelState.value
        println(state)
        assertFalse(state.isUserAnonymous)
        assertFalse(state.isBillingClientLoading)
        assertEquals(7, state.dreamTokens)
    }
}
