/*
 * Holds an AI image response string, a loading flag and an optional error message.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

data class DreamAIImage(
    override val response: String = "",
    override val isLoading: Boolean = false,
    val error: String? = null
) : AIData
