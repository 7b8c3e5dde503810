package org.pelvolix.dreamjournalai.dream_statistics

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel.DreamStatisticScreenViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun chartCountsEachDreamType() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthRepositoryImpl>().signInAnonymously()
        val dreamUseCases = koin.get<DreamUseCases>()
        dreamUseCases.addDream(Dream(content = "Flying", dreamIsLucid = true, dreamIsFavorite = true, dreamId = "1"))
        dreamUseCases.addDream(Dream(content = "Chased", dreamIsNightmare = true, dreamIsRecurring = true, dreamId = "2"))
        dreamUseCases.addDream(Dream(content = "Chased again", dreamIsNightmare = true, dreamIsRecurring = true, dreamId = "3"))
        dreamUseCases.addDream(Dream(content = "A garden", dreamId = "4"))
        val viewModel = koin.get<DreamStatisticScreenViewModel>()

        viewModel.onEvent(StatisticEvent.LoadDreams)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.dreamStatisticScreen.value
        assertEquals(listOf(1, 2, 1, 2, 0), listOf(state.totalLucidDreams, state.totalNightmares,
            state.totalFavoriteDreams, state.totalRecurringDreams, state.totalFalseAwakenings))
    }
}
