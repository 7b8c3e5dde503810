/*
 * Pairs a string key with Compose state that controls whether that item is shown.
 */
package org.pelvolix.dreamjournalai.core

import androidx.compose.runtime.MutableState

data class ComposableData(
    val key: String,
    val visible: MutableState<Boolean>
)
