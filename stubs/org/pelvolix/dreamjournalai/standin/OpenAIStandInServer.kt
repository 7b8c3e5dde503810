/*
 * Runs until close: start binds the server, init registers the handlers and starts it, and each
 * exchange goes through withRequest to a handler that builds the JSON reply.
 */
package org.pelvolix.dreamjournalai.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Stand-in for the OpenAI API (no model can be reached here): a small HTTP server on the loopback
 * address and a free port, for the two calls the app makes.
 *
 * POST /v1/chat/completions answers with a message built from the request: the model's name, the
 * number of words of the user messages and their first five distinct words of four or more
 * letters. POST /v1/images/generations renders a PNG from the prompt, 1/16 of the asked size, keeps
 * it and answers with its URL on this server, where GET /images/ID.png serves it. A request with
 * no API key, a body that is not the expected JSON or an unknown path gets an error body of the
 * API's shape, {"error": {"message", "type", "param", "code"}}.
 */
class OpenAIStandInServer private constructor(private val server: HttpServer) : AutoCloseable {

    private val images = ConcurrentHashMap<String, ByteArray>()

    private val root = "http://${server.address.address.hostAddress}:${server.address.port}/"

    /** The value for the app's openai.host setting. */
    val baseUrl = root + "v1/"

    init {
        server.createContext("/v1/chat/completions") { exchange -> withRequest(exchange, ::chatCompletion) }
        server.createContext("/v1/images/generations") { exchange -> withRequest(exchange, ::imageGeneration) }
        server.createContext("/images/") { exchange -> serveImage(exchange) }
        server.createContext("/") { exchange ->
            exchange.sendError(404, "Unknown request URL: ${exchange.requestMethod} ${exchange.requestURI.path}", null)
        }
        server.start()
    }

    override fun close() {
        server.stop(0)
    }

    private class BadRequest(val param: String?, message: String) : Exception(message)

    private fun withRequest(exchange: HttpExchange, answer: (JsonObject) -> JsonObject) {
        val key = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
        /**
         * Any non-empty bearer value passes here, unlike the OpenAI API, which answers 401 for a
         * key it does not recognise.
         */
        if (key.isNullOrEmpty()) {
            exchange.sendError(401, "You didn't provide an API key.", null)
            return
        }
        if (exchange.requestMethod != "POST") {
            exchange.sendError(405, "Only POST is supported here.", null)
            return
        }
        val response = try {
            val body = exchange.requestBody.readBytes().decodeToString()
            val request = try {
                Json.parseToJsonElement(body).jsonObject
            } catch (e: IllegalArgumentException) {
                throw BadRequest(null, "We could not parse the JSON body of your request.")
            }
            answer(request)
        } catch (e: BadRequest) {
            exchange.sendError(400, e.message!!, e.param)
            return
        }
        exchange.send(200, "application/json", response.toString().encodeToByteArray())
    }

    private fun chatCompletion(request: JsonObject): JsonObject {
        val model = request.string("model")
        val messages = (request["messages"] as? JsonArray)
            ?.takeIf { it.isNotEmpty() }
            ?.map { it as? JsonObject ?: throw BadRequest("messages", "Each message must be an object.") }
            ?: throw BadRequest("messages", "'messages' must be a non-empty array.")
        // Content must be a string here, while the real API also takes an array of content parts.
        val contents = messages.map { it.string("content", "messages") }
        val userText = messages.filter { it["role"]?.jsonPrimitive?.contentOrNull == "user" }
            .joinToString("\n") { it.string("content", "messages") }

        val words = words(userText)
        val keyWords = words.map { it.lowercase() }.filter { it.length >= 4 }.distinct().take(5)
        val content = "$model read ${words.size} words. Key words: ${keyWords.joinToString(", ")}."
        // Usage counts words, not tokenizer tokens as the real API does, so these numbers will not
        // match real usage.
        val promptTokens = contents.sumOf { words(it).size }
        val completionTokens = words(content).size

        return buildJsonObject {
            put("id", "chatcmpl-" + digest(model + "\n" + contents.joinToString("\n")).take(24))
            put("object", "chat.completion")
            put("created", System.currentTimeMillis() / 1000)
            put("model", model)
            putJsonArray("choices") {
                addJsonObject {
                    put("index", 0)
                    putJsonObject("message") {
                        put("role", "assistant")
                        put("content", content)
                    }
                    put("finish_reason", "stop")
                }
            }
            putJsonObject("usage") {
                put("prompt_tokens", promptTokens)
                put("completion_tokens", completionTokens)
                put("total_tokens", promptTokens + completionTokens)
            }
        }
    }

    private fun imageGeneration(request: JsonObject): JsonObject {
        val prompt = request.string("prompt")
        if (prompt.isBlank()) throw BadRequest("prompt", "'prompt' must not be empty.")
        val model = request.string("model")
        // Model and size are required here; the real images API uses defaults when either is left
        // out, and accepts only a fixed set of sizes per model rather than any WIDTHxHEIGHT.
        val size = request.string("size")
        val (width, height) = Regex("(\\d+)x(\\d+)").matchEntire(size)?.destructured?.toList()?.map { it.toInt() }
            ?: throw BadRequest("size", "'size' must be WIDTHxHEIGHT, e.g. 1024x1024.")

        // The id depends only on model, size and prompt, so repeating a request replaces the
        // stored image under the same URL, whereas the real API makes a new image each time.
        val id = digest("$model\n$size\n$prompt").take(16)
        images[id] = render(prompt, maxOf(1, width / 16), maxOf(1, height / 16))
        return buildJsonObject {
            put("created", System.currentTimeMillis() / 1000)
            putJsonArray("data") {
                addJsonObject {
                    put("url", root + "images/$id.png")
                    put("revised_prompt", prompt)
                }
            }
        }
    }

    /**
     * A vertical gradient between two colours taken from the prompt's digest, with one disc per
     * word (at most eight), placed and coloured by the word's digest.
     */
    private fun render(prompt: String, width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val hash = MessageDigest.getInstance("SHA-256").digest(prompt.encodeToByteArray())
        fun color(bytes: ByteArray, at: Int) =
            intArrayOf(bytes[at].toInt() and 0xFF, bytes[at + 1].toInt() and 0xFF, bytes[at + 2].toInt() and 0xFF)
        val top = color(hash, 0)
        val bottom = color(hash, 3)
        for (y in 0 until height) {
            val t = if (height == 1) 0.0 else y.toDouble() / (height - 1)
            val rgb = (0..2).map { (top[it] + (bottom[it] - top[it]) * t).toInt() }
            for (x in 0 until width) image.setRGB(x, y, (rgb[0] shl 16) or (rgb[1] shl 8) or rgb[2])
        }
        for (word in words(prompt).take(8)) {
            val wordHash = MessageDigest.getInstance("SHA-256").digest(word.lowercase().encodeToByteArray())
            val cx = (wordHash[0].toInt() and 0xFF) * width / 256
            val cy = (wordHash[1].toInt() and 0xFF) * height / 256
            val radius = 1 + (wordHash[2].toInt() and 0xFF) * minOf(width, height) / 1024
            val c = color(wordHash, 3)
            for (y in maxOf(0, cy - radius)..minOf(height - 1, cy + radius)) {
                for (x in maxOf(0, cx - radius)..minOf(width - 1, cx + radius)) {
                    if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) {
                        image.setRGB(x, y, (c[0] shl 16) or (c[1] shl 8) or c[2])
                    }
                }
            }
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return out.toByteArray()
    }

    private fun serveImage(exchange: HttpExchange) {
        val id = exchange.requestURI.path.removePrefix("/images/").removeSuffix(".png")
        val png = images[id]
        if (png == null) {
            exchange.sendError(404, "No image ${exchange.requestURI.path}.", null)
        } else {
            exchange.send(200, "image/png", png)
        }
    }

    private fun JsonObject.string(name: String, param: String = name): String =
        (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content
            ?: throw BadRequest(param, "'$name' must be a string.")

    private fun HttpExchange.sendError(status: Int, message: String, param: String?) {
        val body = buildJsonObject {
            putJsonObject("error") {
                put("message", message)
                put("type", "invalid_request_error")
                put("param", param?.let { JsonPrimitive(it) } ?: JsonNull)
                put("code", JsonNull)
            }
        }
        send(status, "application/json", body.toString().encodeToByteArray())
    }

    private fun HttpExchange.send(status: Int, contentType: String, bytes: ByteArray) {
        responseHeaders.set("Content-Type", contentType)
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts a server on the loopback address and a free port. */
        fun start(): OpenAIStandInServer =
            OpenAIStandInServer(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0))

        private fun words(text: String): List<String> =
            Regex("[\\p{L}\\p{N}']+").findAll(text).map { it.value }.toList()

        private fun digest(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.encodeToByteArray()).joinToString("") { "%02x".format(it) }
    }
}
