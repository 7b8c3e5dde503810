package com.brinevia.openai.client.internal.api

import com.brinevia.openai.api.chat.ChatCompletion
import com.brinevia.openai.api.chat.ChatCompletionRequest
import com.brinevia.openai.client.internal.http.HttpTransport

/**
 * The chat-completion API, OpenAIApi.$$delegate_8. Its simple name is the one OpenAIApi.java
 * gives it; it lives here, not in coil.memory, so Coil's own class of that name stays in use.
 */
public class EmptyStrongMemoryCache(private val requester: HttpTransport) {

    internal suspend fun chatCompletion(request: ChatCompletionRequest): ChatCompletion =
        requester.post("chat/completions", request, ChatCompletionRequest.serializer(), ChatCompletion.serializer())
}
