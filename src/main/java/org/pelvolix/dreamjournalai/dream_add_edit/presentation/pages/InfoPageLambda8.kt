/*
 * Wraps stored slider arguments in a two-argument function that takes a Composer and change flags,
 * and forwards them to Protocol.SliderWithLabel.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import okhttp3.Protocol

class InfoPageLambda8(
    private val text: String,
    private val value: Int,
    private val onValueChange: (Any?) -> Any?,
    private val modifier: Modifier,
    private val flags: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as Composer

        // The changedFlags argument is ignored; the stored flags, with bit 0 set, go through
        // updateChangedFlags instead.
        return Protocol.SliderWithLabel(text, value, onValueChange, modifier, c, AnchoredGroupPath.updateChangedFlags(flags or 1))
    }
}
