package com.brinevia.openai.api.exception

import kotlinx.serialization.Serializable

/**
 * An error body of the API, {"error": {...}}; read and written by OpenAIError$$serializer.
 */
@Serializable(with = `OpenAIError$$serializer`::class)
public data class OpenAIError(
    public val detail: OpenAIErrorDetails? = null,
) {
    /**
     * The form OpenAIError$$serializer builds; seen is its mask of the keys read.
     */
    internal constructor(seen: Int, detail: OpenAIErrorDetails?) : this(detail)
}
