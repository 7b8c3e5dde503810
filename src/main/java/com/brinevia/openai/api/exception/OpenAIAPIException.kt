package com.brinevia.openai.api.exception

/**
 * Thrown by the client when the API answers with an error status; error is the body it sent.
 */
public class OpenAIAPIException(
    public val statusCode: Int,
    public val error: OpenAIError,
) : RuntimeException(error.detail?.message)
