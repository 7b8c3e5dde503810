/*
 * Store screen events, where Buy carries the Activity that the billing call needs.
 */
package org.pelvolix.dreamjournalai.dream_store.domain

import android.app.Activity

sealed class StoreEvent {
    data class Buy(val activity: Activity) : StoreEvent()
}
