/*
 * Holds AI-generated detail text, loading and success flags, and an optional error message.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

data class DreamAIGeneratedDetails(
    override val response: String = "",
    override val isLoading: Boolean = false,
    val isSuccessful: Boolean = false,
    val error: String? = null,
) : AIData
