package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

internal class BoundValueCallback(
    private val callback: (Int) -> Unit,
    private val value: Int
) : Function0<Unit> {

    /**
     * Forwards the same value to the callback unchanged.
     */
    override fun invoke() {
        callback(value)
    }
}
