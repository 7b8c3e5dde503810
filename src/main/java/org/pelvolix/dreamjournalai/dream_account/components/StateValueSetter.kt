package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Value kind 0 expects a String. Other kinds expect LayoutCoordinates and store its size. Any other type
 * throws ClassCastException.
 */
private class StateValueSetter(
    private val state: MutableState<Any?>,
    private val valueKind: Int,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (valueKind) {
            0 -> state.value = it as String
            else -> state.value = (it as LayoutCoordinates).size
        }
    }
}
