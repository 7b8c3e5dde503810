package org.pelvolix.dreamjournalai.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * n picks the action: 0 and 2 to 6 take a String route, 1 and any other value take a
 * NavOptionsBuilder; any other argument type throws ClassCastException.
 */
internal class ScreenGraphNavigationLambda(private val controller: NavHostController, private val n: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (n) {
            0 -> {
                val it = p1 as String
                // Popping first makes the new route replace the current screen instead of stacking
                // above it.
                controller.popBackStack()
                controller.navigate(it)
            }

            1 -> {
                p1 as NavOptionsBuilder
                // Saving state while popping to the start destination, plus restoreState, brings
                // back a tab's earlier stack on return; launchSingleTop stops a duplicate copy on
                // top.
                p1.popUpTo(controller.graph.findStartDestination().id) {
                    saveState = true
                }
                p1.launchSingleTop = true
                p1.restoreState = true
            }

            2 -> {
                val it = p1 as String
                controller.navigate(it)
            }

            3 -> {
                val it = p1 as String
                controller.navigate(it)
            }

            4 -> {
                val it = p1 as String
                controller.navigate(it)
            }

            5 -> {
                val it = p1 as String
                controller.navigate(it) {
                    // popUpTo is not inclusive, so dream tools stays beneath the new screen and
                    // Back returns there.
                    popUpTo(Destination.DREAM_TOOLS.route)
                }
            }

            6 -> {
                val it = p1 as String
                // Encoding keeps '/', '?' or '&' in the value from splitting the route; spaces
                // become '+'.
                controller.navigate(
                    "full_screen_image/${URLEncoder.encode(it, StandardCharsets.UTF_8.toString())}"
                )
            }

            else -> {
                p1 as NavOptionsBuilder
                // inclusive also removes the start destination, leaving the target as the only
                // entry.
                p1.popUpTo(controller.graph.startDestinationId) {
                    inclusive = true
                }
                p1.launchSingleTop = true
            }
        }
    }
}
