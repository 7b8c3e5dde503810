package com.brinevia.openai.api.exception

import kotlinx.serialization.Serializable

/**
 * The "error" object of an error body; read and written by OpenAIErrorDetails$$serializer.
 */
@Serializable(with = `OpenAIErrorDetails$$serializer`::class)
public data class OpenAIErrorDetails(
    public val code: String? = null,
    public val message: String? = null,
    public val param: String? = null,
    public val type: String? = null,
    public val line: Int? = null,
) {
    /**
     * The form OpenAIErrorDetails$$serializer builds; seen is its mask of the keys read.
     */
    internal constructor(seen: Int, code: String?, message: String?, param: String?, type: String?, line: Int?) :
        this(code, message, param, type, line)
}
