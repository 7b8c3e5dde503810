/*
 * Holds the text, variant, click action and flags for one AIButton call so the composer can call
 * it again; invoke ignores its changed argument and sends the stored flags, with the lowest bit
 * set, through updateChangedFlags.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes [AIButton] with the captured arguments. */
class AIPageCallback29 : (Composer, Int) -> Unit {
    private val text: String
    private val variant: Int
    private val onClick: Function0<Unit>
    private val flags: Int

    constructor(
        text: String,
        variant: Int,
        onClick: Function0<Unit>,
        flags: Int,
    ) {
        this.text = text
        this.variant = variant
        this.onClick = onClick
        this.flags = flags
    }

    override fun invoke(composer: Composer, changed: Int) {
        AIButton(
            this.text,
            this.variant,
            this.onClick,
            composer,
            updateChangedFlags(this.flags or 1)
        )
    }
}
