/*
 * Holds an AI response, a loading flag and a nullable error, with no defaults.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

data class DreamStoryGeneration(
    override val response: String,
    override val isLoading: Boolean,
    val error: String?
) : AIData
