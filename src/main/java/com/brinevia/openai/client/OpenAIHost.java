package com.brinevia.openai.client;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class OpenAIHost {

    public final Map queryParams;
    /**
     * The API's base URL, ending in "/": the setting openai.host (a system property), else the
     * real API. The start command and the tests point it at the stand-in on 127.0.0.1.
     */
    public final String baseUrl;
    public static final OpenAIHost OpenAI = new OpenAIHost();

    /**
     * The default host adds no query parameters, since queryParams is the shared empty map.
     */
    public OpenAIHost() {
        queryParams = MapsKt.emptyMap();
        baseUrl = System.getProperty("openai.host", "https://api.openai.com/v1/");
    }

}
