package com.brinevia.openai.api.core

import kotlinx.serialization.Serializable

/**
 * Token counts of one request, as the API reports them; read and written by Usage$$serializer.
 */
@Serializable(with = `Usage$$serializer`::class)
public data class Usage(
    public val promptTokens: Int? = null,
    public val completionTokens: Int? = null,
    public val totalTokens: Int? = null,
) {
    /**
     * The form Usage$$serializer builds: seen is its mask of the keys read, and every count left
     * unread is already null.
     */
    internal constructor(seen: Int, promptTokens: Int?, completionTokens: Int?, totalTokens: Int?) :
        this(promptTokens, completionTokens, totalTokens)
}
