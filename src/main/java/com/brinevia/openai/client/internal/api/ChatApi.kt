/*
 * A thin delegate that posts chat requests through the shared HttpTransport.
 */
package com.brinevia.openai.client.internal.api

import com.brinevia.openai.api.chat.ChatCompletion
import com.brinevia.openai.api.chat.ChatCompletionRequest
import com.brinevia.openai.client.internal.http.HttpTransport

/**
 * The chat-completion API, OpenAIApi.chat.
 */
public class ChatApi(private val requester: HttpTransport) {

    /**
     * Posts to chat/completions and passes both serializers, so the transport can encode the
     * request and decode the answer.
     */
    internal suspend fun chatCompletion(request: ChatCompletionRequest): ChatCompletion =
        requester.post("chat/completions", request, ChatCompletionRequest.serializer(), ChatCompletion.serializer())
}
