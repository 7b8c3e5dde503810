/*
 * Serializable chat response format holding one free-form string type.
 */
package com.brinevia.openai.api.chat

import kotlinx.serialization.Serializable

/**
 * The field serializes under the name type, since no SerialName is set.
 */
@Serializable
public data class ChatResponseFormat(
    public val type: String,
)
