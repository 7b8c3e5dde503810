/*
 * Registers one shared BillingRepositoryImpl, built from the app context and two dependencies
 * resolved by type.
 */
package org.pelvolix.dreamjournalai.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.pelvolix.dreamjournalai.dream_store.data.repository.BillingRepositoryImpl

val billingModule = module {
    single { BillingRepositoryImpl(androidContext(), get(), get()) }
}
