/*
 * Registers one shared AuthRepositoryImpl in Koin, built from the auth binding Koin resolves.
 */
package org.pelvolix.dreamjournalai.di

import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.koin.dsl.module

val signInModule = module {
    single<AuthRepositoryImpl> {
        AuthRepositoryImpl(auth = get())
    }
}
