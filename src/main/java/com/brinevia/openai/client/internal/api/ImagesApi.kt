/*
 * A thin delegate that posts image-generation requests through the shared HttpTransport.
 */
package com.brinevia.openai.client.internal.api

import com.brinevia.openai.api.image.ImageCreation
import com.brinevia.openai.api.image.ImageResponse
import com.brinevia.openai.api.image.ImageURL
import com.brinevia.openai.client.internal.http.HttpTransport

/**
 * The image-generation API, OpenAIApi.images.
 */
public class ImagesApi(private val requester: HttpTransport) {

    /**
     * Decodes the whole ImageResponse and returns only its data list, one entry per image, with no
     * further checks.
     */
    internal suspend fun imageURL(creation: ImageCreation): List<ImageURL> =
        requester.post("images/generations", creation, ImageCreation.serializer(), ImageResponse.serializer()).data
}
