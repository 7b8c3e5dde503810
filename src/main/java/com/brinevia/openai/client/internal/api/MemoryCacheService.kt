package com.brinevia.openai.client.internal.api

import com.brinevia.openai.api.image.ImageCreation
import com.brinevia.openai.api.image.ImageResponse
import com.brinevia.openai.api.image.ImageURL
import com.brinevia.openai.client.internal.http.HttpTransport

/**
 * The image-generation API, OpenAIApi.$$delegate_7. Its simple name is the one OpenAIApi.java
 * gives it; it lives here, not in coil.memory, so Coil's own class of that name stays in use.
 * classId is the number R8 gave this class when it merged it; it selects nothing.
 */
public class MemoryCacheService(private val requester: HttpTransport, classId: Int) {

    internal suspend fun imageURL(creation: ImageCreation): List<ImageURL> =
        requester.post("images/generations", creation, ImageCreation.serializer(), ImageResponse.serializer()).data
}
