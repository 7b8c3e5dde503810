package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

internal class GenerateButtonsLambda0(
    private val callback: (Int) -> Unit,
    private val value: Int,
    private val classId: Int
) : Function0<Unit> {

    /**
     * Every classId forwards the same value to the callback unchanged.
     */
    override fun invoke() {
        when (classId) {
            0 -> callback(value)
            else -> callback(value)
        }
    }
}
