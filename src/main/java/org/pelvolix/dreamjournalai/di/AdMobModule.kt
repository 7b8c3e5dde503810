package org.pelvolix.dreamjournalai.di

import org.koin.dsl.module
import org.pelvolix.dreamjournalai.dream_ad.data.AdManagerRepositoryImpl
import org.pelvolix.dreamjournalai.dream_ad.domain.AdManagerRepository

val adMobModule = module {
    // AdMob's sample rewarded ad unit.
    single<AdManagerRepository> {
        AdManagerRepositoryImpl(adUnitId = "ca-app-pub-3940256099942544/5224354917")
    }
}
