package com.brinevia.openai.api.chat

import kotlinx.serialization.Serializable

/**
 * One message of a conversation: role is "system", "user" or "assistant".
 */
@Serializable
public data class ChatMessage(
    public val role: String,
    public val content: String,
)
