package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.runtime.MutableState

/** Sets, clears or toggles [state], depending on [kind]. */
class BooleanStateAction : () -> Unit {
    private val state: MutableState<Boolean>
    private val kind: Int

    constructor(
        state: MutableState<Boolean>,
        kind: Int,
    ) {
        this.kind = kind
        this.state = state
    }

    override fun invoke() {
        // Kinds 0, 1 and 5, and any unlisted value, set true. 2 and 4 clear the state. Only 3
        // toggles by reading the current value, so two calls restore the original.
        when (this.kind) {
            0 -> {
                this.state.value = true
            }

            1 -> {
                this.state.value = true
            }

            2 -> {
                this.state.value = false
            }

            3 -> {
                this.state.value = !this.state.value
            }

            4 -> {
                this.state.value = false
            }

            5 -> {
                this.state.value = true
            }

            else -> {
                this.state.value = true
            }
        }
    }
}
