/*
 * Wraps a FocusManager as a plain no-argument function that clears focus each time it is called.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import androidx.compose.ui.focus.FocusManager

class DreamPageClearFocusLambda(private val focusManager: FocusManager) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
