// Stand-in for Compose's animatedVectorResource (animation-graphics is not served at the Compose
// version the app uses): reads an <animated-vector> resource whose drawable is inline, and builds
// that vector twice, as drawn at the start and with the target groups' rotation animators ended.
@file:JvmName("AnimatedVectorResources_androidKt")

package androidx.compose.animation.graphics.res

import android.content.res.Resources
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.xmlpull.v1.XmlPullParser

private const val ANDROID = "http://schemas.android.com/apk/res/android"

@Composable
fun AnimatedImageVector.Companion.animatedVectorResource(id: Int): AnimatedImageVector {
    val resources = LocalContext.current.resources
    return remember(id) { readAnimatedVector(resources, id) }
}

private sealed class Node {
    class Group(val name: String?, val pivotX: Float, val pivotY: Float, val rotation: Float) : Node() {
        val children = mutableListOf<Node>()
    }
    class Path(val name: String?, val pathData: String, val fillColor: Color?) : Node()
}

private fun readAnimatedVector(resources: Resources, id: Int): AnimatedImageVector {
    val parser = resources.getXml(id)
    var width = 24f
    var height = 24f
    var viewportWidth = 24f
    var viewportHeight = 24f
    val root = Node.Group(null, 0f, 0f, 0f)
    val groups = ArrayDeque<Node.Group>().apply { addLast(root) }
    val endRotations = mutableMapOf<String, Float>()
    var target: String? = null
    fun attr(name: String): String? = parser.getAttributeValue(ANDROID, name)
    fun number(name: String, default: Float): Float =
        attr(name)?.let { Regex("-?[0-9.]+").find(it)?.value?.toFloat() } ?: default
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
        when (parser.eventType) {
            // Only vector, group, path, target and objectAnimator tags are read, and of a path
            // only its name, data and fill. Strokes, alpha and the scale and translation of
            // groups, which Compose's loader draws, are dropped.
            XmlPullParser.START_TAG -> when (parser.name) {
                "vector" -> {
                    width = number("width", width)
                    height = number("height", height)
                    viewportWidth = number("viewportWidth", viewportWidth)
                    viewportHeight = number("viewportHeight", viewportHeight)
                }
                "group" -> Node.Group(attr("name"), number("pivotX", 0f), number("pivotY", 0f), number("rotation", 0f))
                    .also { groups.last().children += it; groups.addLast(it) }
                "path" -> groups.last().children += Node.Path(
                    attr("name"),
                    attr("pathData").orEmpty(),
                    attr("fillColor")?.let { Color(android.graphics.Color.parseColor(it)) }
                )
                "target" -> target = attr("name")
                "objectAnimator" -> if (attr("propertyName") == "rotation" && target != null) {
                    // Only a rotation animator's valueTo is kept, one per target name. Compose's
                    // animatedVectorResource runs every animator over time, including other
                    // properties and path morphs.
                    endRotations[target!!] = number("valueTo", 0f)
                }
            }
            XmlPullParser.END_TAG -> if (parser.name == "group") groups.removeLast()
        }
    }
    fun build(rotations: Map<String, Float>): ImageVector {
        val builder = ImageVector.Builder(
            defaultWidth = width.dp,
            defaultHeight = height.dp,
            viewportWidth = viewportWidth,
            viewportHeight = viewportHeight
        )
        fun add(node: Node) {
            when (node) {
                is Node.Group -> {
                    builder.addGroup(
                        name = node.name.orEmpty(),
                        rotate = node.name?.let { rotations[it] } ?: node.rotation,
                        pivotX = node.pivotX,
                        pivotY = node.pivotY
                    )
                    node.children.forEach(::add)
                    builder.clearGroup()
                }
                is Node.Path -> builder.addPath(
                    pathData = addPathNodes(node.pathData),
                    name = node.name.orEmpty(),
                    fill = node.fillColor?.let { SolidColor(it) }
                )
            }
        }
        root.children.forEach(::add)
        return builder.build()
    }
    return AnimatedImageVector(build(emptyMap()), build(endRotations))
}
