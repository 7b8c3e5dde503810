package org.pelvolix.dreamjournalai.di

import com.brinevia.openai.client.OpenAI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.repository.DreamRepository
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.AddDream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.FlagDream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.GetDream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.GetDreams

val appModule = module {
    single { FirebaseAuth.getInstance() }
    single { FirebaseFirestore.getInstance() }

    single<DreamRepository> { DreamRepositoryImpl(get(), get()) }
    single {
        DreamUseCases(
            getDreams = GetDreams(get()),
            deleteDream = GetDreams(get()),
            addDream = AddDream(get()),
            getDream = GetDream(get()),
            flagDream = FlagDream(get())
        )
    }

    // The API key is the setting openai.api.key (a system property); the host is read by
    // OpenAIHost from openai.host.
    single {
        OpenAI(token = System.getProperty("openai.api.key").orEmpty())
    } onClose { it?.close() }
}
