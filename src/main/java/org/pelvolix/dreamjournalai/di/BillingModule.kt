package org.pelvolix.dreamjournalai.di

import org.koin.dsl.module

// Empty until its feature declares its beans.
val billingModule = module { }
