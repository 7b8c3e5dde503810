package org.pelvolix.dreamjournalai

import org.junit.rules.ExternalResource
import org.pelvolix.dreamjournalai.standin.OpenAIStandInServer

/**
 * Starts the OpenAI stand-in on 127.0.0.1 and a free port, and points the app's settings at it:
 * openai.host at the server and openai.api.key at a key. Stops it and clears both after.
 */
class OpenAIStandInRule : ExternalResource() {
    lateinit var server: OpenAIStandInServer

    override fun before() {
        server = OpenAIStandInServer.start()
        System.setProperty("openai.host", server.baseUrl)
        System.setProperty("openai.api.key", "stand-in-key")
    }

    override fun after() {
        server.close()
        System.clearProperty("openai.host")
        System.clearProperty("openai.api.key")
    }
}
