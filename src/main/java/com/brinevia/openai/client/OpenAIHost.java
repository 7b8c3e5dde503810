package com.brinevia.openai.client;

import java.util.Map;

import kotlin.collections.EmptyMap;

public final class OpenAIHost {

    public final Map queryParams;
    public static final OpenAIHost OpenAI = new OpenAIHost();

    /**
     * The default host adds no query parameters, since queryParams is the shared empty map.
     */
    public OpenAIHost() {
        queryParams = EmptyMap.INSTANCE;
    }

}
