package org.pelvolix.dreamjournalai.di

import org.koin.dsl.module
import org.pelvolix.dreamjournalai.dream_ad.data.AdManagerRepositoryImpl
import org.pelvolix.dreamjournalai.dream_ad.domain.AdManagerRepository

val adMobModule = module {
    // The code names no ad unit; the rewarded-ad stand-in serves any.
    single<AdManagerRepository> {
        AdManagerRepositoryImpl(adUnitId = "rewarded")
    }
}
