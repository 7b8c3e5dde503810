/*
 * Turns one integer action code into a reusable callback that either navigates the given
 * controller or configures a NavOptionsBuilder handed to it. Route actions cast their argument to
 * String and call navigate, sometimes popping the back stack first. Builder actions only set pop,
 * single-top and restore options on the builder the caller supplies. Because the class implements
 * (Any) -> Unit, it can be remembered and passed wherever a plain lambda is expected.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * action picks what is done: 0 and 2 to 6 take a String route, 1 and any other value take a
 * NavOptionsBuilder; any other argument type throws ClassCastException.
 */
internal class ScreenGraphNavigationLambda(private val controller: NavHostController, private val action: Int) : (Any) -> Unit {
    override fun invoke(argument: Any) {
        when (action) {
            0 -> {
                val route = argument as String
                // The top entry is removed first, so the new route replaces the screen that
                // launched it instead of stacking above it.
                controller.popBackStack()
                controller.navigate(route)
            }

            1 -> {
                argument as NavOptionsBuilder
                // Pops to the graph's start destination while saving the popped state.
                // restoreState brings that state back, and launchSingleTop avoids a duplicate top
                // entry.
                argument.popUpTo(controller.graph.findStartDestination().id) {
                    saveState = true
                }
                argument.launchSingleTop = true
                argument.restoreState = true
            }

            2 -> {
                val route = argument as String
                controller.navigate(route)
            }

            3 -> {
                val route = argument as String
                controller.navigate(route)
            }

            4 -> {
                val route = argument as String
                controller.navigate(route)
            }

            5 -> {
                val route = argument as String
                // popUpTo without inclusive keeps DREAM_TOOLS itself and removes only the entries
                // above it.
                controller.navigate(route) {
                    popUpTo(Destination.DREAM_TOOLS.route)
                }
            }

            6 -> {
                val imageId = argument as String
                // Encoding keeps characters such as '/' from splitting the route into extra
                // segments; for example "a/b" becomes "a%2Fb" and a space becomes "+".
                controller.navigate(
                    "full_screen_image/${URLEncoder.encode(imageId, StandardCharsets.UTF_8.toString())}"
                )
            }

            else -> {
                argument as NavOptionsBuilder
                // Unlike action 1, this pops inclusively and saves no state, so the start
                // destination and everything above it are cleared; restoreState is left unset.
                argument.popUpTo(controller.graph.startDestinationId) {
                    inclusive = true
                }
                argument.launchSingleTop = true
            }
        }
    }
}
