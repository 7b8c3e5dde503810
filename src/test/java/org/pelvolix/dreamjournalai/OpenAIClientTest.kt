/*
 * Checks the OpenAI client that appModule provides against the local server that OpenAIStandInRule
 * starts for each test. The three tests cover a chat reply with its token usage, an image URL that
 * loads as a picture, and an error body that becomes OpenAIAPIException. Each test builds its own
 * Koin context through client(), and tearDown stops it.
 */
package org.pelvolix.dreamjournalai

import com.brinevia.openai.api.chat.ChatMessage
import com.brinevia.openai.api.core.Usage
import com.brinevia.openai.api.exception.OpenAIAPIException
import com.brinevia.openai.client.OpenAI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.di.appModule
import java.net.URL
import javax.imageio.ImageIO

/**
 * The app's OpenAI client, as Koin wires it, against the stand-in server.
 */
class OpenAIClientTest {

    @get:Rule
    val standIn = OpenAIStandInRule()

    /**
     * startKoin fails while a global Koin is already running, so each test calls this once and
     * relies on tearDown to stop the context.
     */
    private fun client(): OpenAI = startKoin { modules(appModule) }.koin.get()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun chatCompletionAnswersFromThePromptAndModel() = runBlocking {
        val completion = client().chatCompletion(
            "gpt-4o-mini",
            listOf(ChatMessage(role = "user", content = "I was flying over a quiet harbour at night"))
        )

        assertEquals(
            "gpt-4o-mini read 9 words. Key words: flying, over, quiet, harbour, night.",
            completion.choices.first().message.content
        )
        // The usage adds up: 9 prompt tokens plus 13 completion tokens gives the total of 22.
        assertEquals(Usage(promptTokens = 9, completionTokens = 13, totalTokens = 22), completion.usage)
    }

    @Test
    fun imageGenerationReturnsTheURLOfTheRenderedImage() = runBlocking {
        val url = client().imageURL("dall-e-3", "A lighthouse over a violet sea", "1024x1024")

        // The image is served by the same server, under images/ next to the v1/ path rather than
        // inside it. The URL doubles as the failure message.
        assertTrue(url, url.startsWith(standIn.server.baseUrl.removeSuffix("v1/") + "images/"))
        val image = ImageIO.read(URL(url))
        assertEquals(64, image.width)
        assertEquals(64, image.height)
    }

    @Test
    fun errorBodySurfacesAsOpenAIError() {
        // Removes the key the rule set before the client is created and called, so the 401 and its
        // message are the server's answer to a request without a key.
        System.clearProperty("openai.api.key")
        val openAI = client()

        val e = assertThrows(OpenAIAPIException::class.java) {
            runBlocking { openAI.chatCompletion("gpt-4o-mini", listOf(ChatMessage("user", "A dream"))) }
        }

        assertEquals(401, e.statusCode)
        assertEquals("You didn't provide an API key.", e.error.detail?.message)
        assertEquals("invalid_request_error", e.error.detail?.type)
    }
}
