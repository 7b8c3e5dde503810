package com.brinevia.openai.client.internal;

import com.brinevia.openai.client.internal.api.EmptyStrongMemoryCache;
import com.brinevia.openai.client.internal.api.MemoryCacheService;

import com.brinevia.openai.client.internal.http.HttpTransport;

import java.io.IOException;

public final class OpenAIApi implements AutoCloseable {
    public final HttpTransport requester;
    public final EmptyStrongMemoryCache $$delegate_8;

    public final MemoryCacheService $$delegate_7;

    /**
     * Both delegates are built over this same transport, so close() on requester affects them too.
     */
    public OpenAIApi(HttpTransport requester) {
        this.requester = requester;
        $$delegate_7 = new MemoryCacheService(requester, 25);
        $$delegate_8 = new EmptyStrongMemoryCache(requester);
    }

    @Override
    public final void close() throws IOException {
        requester.close();
    }
}
