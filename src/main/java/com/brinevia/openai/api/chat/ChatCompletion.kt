/*
 * Data shapes of the chat/completions exchange, turned to and from JSON by kotlinx.serialization:
 * the request carries the model and messages, and the answer carries its choices and an optional
 * usage.
 */
package com.brinevia.openai.api.chat

import com.brinevia.openai.api.core.Usage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body sent to chat/completions.
 */
@Serializable
internal data class ChatCompletionRequest(
    val model: String,
    val messages: List<ChatMessage>,
)

/**
 * The answer of chat/completions; the reply text is choices.first().message.content.
 */
@Serializable
public data class ChatCompletion(
    public val id: String,
    public val model: String,
    public val choices: List<ChatChoice>,
    public val usage: Usage? = null,
)

/**
 * The JSON key finish_reason maps to finishReason; when it is absent, the value stays null.
 */
@Serializable
public data class ChatChoice(
    public val index: Int,
    public val message: ChatMessage,
    @SerialName("finish_reason") public val finishReason: String? = null,
)
