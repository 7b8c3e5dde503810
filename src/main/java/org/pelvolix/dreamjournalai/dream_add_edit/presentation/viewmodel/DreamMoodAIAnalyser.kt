/*
 * Holds an AI response, a loading flag and a nullable error, fulfilling AIData.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

data class DreamMoodAIAnalyser(
    override val response: String,
    override val isLoading: Boolean,
    val error: String?
) : AIData
