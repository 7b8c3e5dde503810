/*
 * Turns one typed request into a JSON POST and waits for OkHttp's asynchronous answer as a
 * suspending call. It then decodes the body into the caller's type or into an OpenAIError. close
 * releases the client's threads and pooled connections.
 */
package com.brinevia.openai.client.internal.http

import com.brinevia.openai.api.exception.OpenAIAPIException
import com.brinevia.openai.api.exception.OpenAIError
import com.brinevia.openai.client.OpenAIHost
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Sends the API delegates' requests to the host, with the API key, over OkHttp. An answer with
 * an error status is thrown as OpenAIAPIException holding the OpenAIError of its body.
 */
public class HttpTransport(
    private val host: OpenAIHost,
    private val token: String,
) : AutoCloseable {

    // Image generations can take longer than OkHttp's 10 s default.
    private val httpClient = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Keys in the answer that the data classes lack are skipped instead of making decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    internal suspend fun <Req, Res> post(
        path: String,
        request: Req,
        requestSerializer: KSerializer<Req>,
        responseSerializer: KSerializer<Res>,
    ): Res {
        // The URL is joined by plain concatenation, so baseUrl must end in a slash: a base ending
        // in /v1/ plus chat/completions gives /v1/chat/completions.
        val httpRequest = Request.Builder()
            .url(host.baseUrl + path)
            .header("Authorization", "Bearer $token")
            .post(json.encodeToString(requestSerializer, request).toRequestBody("application/json".toMediaType()))
            .build()
        val (code, body) = execute(httpClient.newCall(httpRequest))
        // Any status outside 200 to 299, such as 401 or 429, counts as an error answer.
        if (code !in 200..299) {
            // The error body is decoded as OpenAIError, and the exception message becomes its
            // detail's message.
            throw OpenAIAPIException(code, json.decodeFromString(OpenAIError.serializer(), body))
        }
        return json.decodeFromString(responseSerializer, body)
    }

    /**
     * Cancelling the coroutine cancels the OkHttp call. A later resume from the callback is then
     * ignored by the cancellable continuation.
     */
    private suspend fun execute(call: Call): Pair<Int, String> = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the status and the full body, read as a string, are
                // taken.
                val result = response.use { it.code to it.body!!.string() }
                continuation.resume(result)
            }

            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }
        })
    }

    override fun close() {
        // Shuts down the dispatcher's thread pool, so its threads end once the running calls
        // finish.
        httpClient.dispatcher.executorService.shutdown()
        // Closes the connections kept idle in the pool.
        httpClient.connectionPool.evictAll()
    }
}
