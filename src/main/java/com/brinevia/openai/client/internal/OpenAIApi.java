/*
 * Groups the chat and images API objects over one shared HttpTransport. Closing this object closes
 * that transport, so both groups lose their connection together.
 */
package com.brinevia.openai.client.internal;

import com.brinevia.openai.client.internal.api.ChatApi;
import com.brinevia.openai.client.internal.api.ImagesApi;

import com.brinevia.openai.client.internal.http.HttpTransport;

import java.io.IOException;

public final class OpenAIApi implements AutoCloseable {
    public final HttpTransport requester;
    public final ChatApi chat;

    public final ImagesApi images;

    public OpenAIApi(HttpTransport requester) {
        this.requester = requester;
        images = new ImagesApi(requester);
        chat = new ChatApi(requester);
    }

    @Override
    public final void close() throws IOException {
        requester.close();
    }
}
