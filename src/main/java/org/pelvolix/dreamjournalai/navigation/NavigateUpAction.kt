package org.pelvolix.dreamjournalai.navigation

import androidx.navigation.NavHostController

/**
 * A navigation action on [navController]; action 1 goes up from a tool screen to the screen that
 * opened it.
 */
internal class NavigateUpAction(private val navController: NavHostController, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            1 -> navController.navigateUp()
        }
    }
}
