/*
 * Pairs a question with an AI response, loading flag and error; every field has a default, so a
 * no-argument instance is empty and idle.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

data class DreamQuestionAIAnswer(
    override val response: String = "",
    val question: String = "",
    override val isLoading: Boolean = false,
    val error: String? = null
) : AIData
