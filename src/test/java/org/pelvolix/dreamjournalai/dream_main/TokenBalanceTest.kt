/*
 * Checks that the main screen view model's token count follows the Firestore user document of
 * whoever is signed in. It reads 0 while signed out, 7 after the test writes 7 to a new email
 * account's document, and 4 after a word is unlocked for 3. The main looper is idled after each
 * change, so work queued on the main thread runs before the state is read.
 */
package org.pelvolix.dreamjournalai.dream_main

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TokenBalanceTest {

    // The sign-in stand-in lives as long as the process: each test starts signed out.
    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun mainScreenBalanceFollowsTheSignedInUsersStoredOne() = runBlocking {
        val koin = GlobalContext.get()
        val authRepository = koin.get<AuthRepositoryImpl>()
        val mainScreenViewModel = koin.get<MainScreenViewModel>()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, mainScreenViewModel.mainScreenViewModelState.value.userTokens)

        // A random address keeps each run's sign-up from meeting an account made earlier, since
        // accounts outlast a single test.
        authRepository.signUpWithEmailAndPassword("spender-${UUID.randomUUID()}@example.com", "password1")
        val uid = koin.get<FirebaseAuth>().currentUser!!.uid
        koin.get<FirebaseFirestore>().collection(DreamRepositoryImpl.USERS).document(uid)
            .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to 7)).await()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, mainScreenViewModel.mainScreenViewModelState.value.userTokens)

        // 7 − 3 = 4: the unlock charges the stored balance, and the view model picks up the new
        // value.
        authRepository.unlockWord("Moon", 3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, mainScreenViewModel.mainScreenViewModelState.value.userTokens)
    }
}
