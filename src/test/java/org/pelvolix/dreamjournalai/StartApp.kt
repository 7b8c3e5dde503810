package org.pelvolix.dreamjournalai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): Robolectric, the host here, creates the manifest's Application;
 * this launcher brings MainActivity to resumed, lets the main looper run, prints the texts the
 * screen shows and writes target/screens/start.png. It is not a test (surefire skips it unless
 * it is named with -Dtest=StartApp). The OpenAI stand-in runs on 127.0.0.1 and a free port
 * meanwhile, and the app's openai.host / openai.api.key settings point at it; Credential Manager
 * takes the Google account provider stand-in, and the device has no Google account.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val openAIStandIn = OpenAIStandInRule()

    @get:Rule
    val googleAccounts = GoogleAccountStandInRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(Intent.ACTION_MAIN)
            .setClassName(context, "org.pelvolix.dreamjournalai.MainActivity")
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            // Ten seconds of the app's clock; the short real pauses let image loads on background
            // threads finish on a busy machine.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(100)
            }
            scenario.onActivity { activity ->
                val root = activity.window.decorView.rootView
                println("== Screen texts ==")
                screenTexts(root).forEach { println(it) }
                val file = File("target/screens/start.png").absoluteFile
                file.parentFile.mkdirs()
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("== Screenshot: $file")
            }
        }
    }

    private fun screenTexts(view: View): List<String> = when {
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
        view is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> {
        val own = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))).map { it.text }
        return own + node.children.flatMap { nodeTexts(it) }
    }
}
