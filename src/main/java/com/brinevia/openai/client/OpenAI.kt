package com.brinevia.openai.client

import com.brinevia.openai.api.chat.ChatCompletion
import com.brinevia.openai.api.chat.ChatCompletionRequest
import com.brinevia.openai.api.chat.ChatMessage
import com.brinevia.openai.api.image.ImageCreation
import com.brinevia.openai.client.internal.OpenAIApi
import com.brinevia.openai.client.internal.http.HttpTransport

/**
 * The client the view models call, over the host OpenAIHost reads from its setting. An error
 * answer is thrown as OpenAIAPIException; a failed connection as IOException.
 */
public class OpenAI(token: String) : AutoCloseable {

    private val api = OpenAIApi(HttpTransport(OpenAIHost(), token))

    /** Sends the messages to the model; the reply text is choices.first().message.content. */
    public suspend fun chatCompletion(model: String, messages: List<ChatMessage>): ChatCompletion =
        api.chat.chatCompletion(ChatCompletionRequest(model, messages))

    /** Has the model draw one image of the prompt at size ("1024x1024"); returns its URL. */
    public suspend fun imageURL(model: String, prompt: String, size: String): String =
        api.images.imageURL(ImageCreation(prompt, model, size)).first().url

    override fun close() {
        api.close()
    }
}
