/*
 * Declares the Koin graph for Firebase, dream storage, the mass-interpretation tool and the OpenAI
 * client. Koin resolves each get() from the parameter's type. Singles are created once and shared,
 * while the factory builds a new use-case set on every request.
 */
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
import org.pelvolix.dreamjournalai.dream_tools.data.MassInterpretationRepositoryImpl
import org.pelvolix.dreamjournalai.dream_tools.domain.MassInterpretationRepository
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.AddMassInterpretation
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.DeleteMassInterpretations
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.GetDreamTokenUseCase
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.GetDreamsUseCase
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.GetMassInterpretations
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.InterpretDreamsToolUseCases
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.InterpretDreamsUseCase
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.ToggleDreamToInterpretationList

val appModule = module {
    // Firebase's own shared instances are registered so that repositories can receive them through
    // get().
    single { FirebaseAuth.getInstance() }
    single { FirebaseFirestore.getInstance() }

    // Bound to the DreamRepository interface, so every get() that asks for it receives this one
    // instance.
    single<DreamRepository> { DreamRepositoryImpl(get(), get()) }
    // All the dream use cases share the single DreamRepository.
    single {
        DreamUseCases(
            getDreams = GetDreams(get()),
            deleteDream = GetDreams(get()),
            addDream = AddDream(get()),
            getDream = GetDream(get()),
            flagDream = FlagDream(get())
        )
    }

    // Bound to its interface like DreamRepository, so InterpretDreamsUseCase and the other use
    // cases share one instance.
    single<MassInterpretationRepository> { MassInterpretationRepositoryImpl(get(), get()) }
    // A new set for each view model: the chosen dreams are the screen's own.
    factory {
        // GetDreamsUseCase wraps its own GetDreams, and ToggleDreamToInterpretationList needs no
        // dependency.
        InterpretDreamsToolUseCases(
            getDreamsUseCase = GetDreamsUseCase(GetDreams(get())),
            getMassInterpretations = GetMassInterpretations(get()),
            interpretDreamsUseCase = InterpretDreamsUseCase(get(), get()),
            toggleDreamToInterpretationList = ToggleDreamToInterpretationList(),
            getDreamTokenUseCase = GetDreamTokenUseCase(get()),
            deleteMassInterpretations = DeleteMassInterpretations(get()),
            addMassInterpretation = AddMassInterpretation(get())
        )
    }

    // The API key is the setting openai.api.key (a system property); the host is read by
    // OpenAIHost from openai.host.
    single {
        // getProperty returns null when the key is unset, and orEmpty turns that into a string so
        // the client is still built. onClose closes the client when Koin releases this single.
        OpenAI(token = System.getProperty("openai.api.key").orEmpty())
    } onClose { it?.close() }
}
