package org.pelvolix.dreamjournalai.di

import com.brinevia.openai.client.OpenAI
import org.koin.dsl.module
import org.koin.dsl.onClose

val appModule = module {
    // The API key is the setting openai.api.key (a system property); the host is read by
    // OpenAIHost from openai.host.
    single {
        OpenAI(token = System.getProperty("openai.api.key").orEmpty())
    } onClose { it?.close() }
}
