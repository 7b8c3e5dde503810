package org.pelvolix.dreamjournalai.navigation

import androidx.navigation.NavHostController

/**
 * A navigation action on [navController]; n = 1 goes up from a tool screen to the screen that
 * opened it.
 */
internal class MainGraphLambda0(private val navController: NavHostController, private val n: Int) : () -> Unit {
    override fun invoke() {
        when (n) {
            1 -> navController.navigateUp()
        }
    }
}
