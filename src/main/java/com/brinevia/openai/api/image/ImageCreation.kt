package com.brinevia.openai.api.image

import kotlinx.serialization.Serializable

/**
 * The body sent to images/generations; size is "WIDTHxHEIGHT", e.g. "1024x1024".
 */
@Serializable
internal data class ImageCreation(
    val prompt: String,
    val model: String,
    val size: String,
)

/**
 * The answer of images/generations: one entry per image made.
 */
@Serializable
internal data class ImageResponse(
    val data: List<ImageURL>,
)

@Serializable
internal data class ImageURL(
    val url: String,
)
