@file:JvmName("AnchoredGroupPath")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

/**
 * The runtime's updateChangedFlags for the Java restart lambdas of this package, which name it on
 * AnchoredGroupPath, where R8 had merged it.
 */
fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
