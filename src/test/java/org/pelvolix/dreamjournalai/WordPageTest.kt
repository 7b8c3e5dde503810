package org.pelvolix.dreamjournalai

import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordPageTest {

    @get:Rule(order = 0)
    val openAIStandIn = OpenAIStandInRule()

    @get:Rule(order = 1)
    val signedOut = object : ExternalResource() {
        override fun before() = FirebaseAuth.getInstance().signOut()
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun dump(label: String) {
        println("== $label\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
    }

    @Test
    fun wordsTab() {
        compose.waitForIdle()
        compose.onNodeWithText("Guest Account").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Sign in anonymously").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("Menu").fetchSemanticsNodes().isNotEmpty() }
        dump("main")
    }
}
