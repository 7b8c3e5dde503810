/*
 * Declares the app's navigation destinations as data objects of one sealed class. Each object
 * carries a route string, and drawer entries also carry a title and an icon. Objects without a
 * title keep the empty default and a null icon. Destination maps a name to the tools graph's
 * route, which is used for popping back.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Every destination of the main screen's graphs. The drawer shows title and icon; route is the
 * navigation route.
 */
sealed class Screens(val route: String, val title: String = "", val icon: ImageVector? = null) {
    /**
     * Registered in mainGraph, which shows the journal list.
     */
    data object DreamJournalScreen : Screens("dream_journal_screen", "My Dream Journal", Icons.Default.Book)
    /**
     * Its route is the prefix that the main graph extends with dreamId and dreamImageBackground
     * query arguments; it has no title or icon.
     */
    data object AddEditDreamScreen : Screens("add_edit_dream_screen")
    data object StoreScreen : Screens("store_screen", "Store", Icons.Default.ShoppingCart)
    data object Favorites : Screens("favorites_screen", "Favorites", Icons.Default.Favorite)
    data object Nightmares : Screens("nightmares_screen", "Nightmares", Icons.Default.Warning)
    /**
     * The main graph's destination for the tools.
     */
    data object DreamToolGraphScreen : Screens("dream_tool_graph_screen", "Dream Tools", Icons.Default.Build)
    /**
     * Start destination of the tools NavHost, where DreamToolsScreen is shown.
     */
    data object Tools : Screens("tools_screen")
    /**
     * Registered in the tools graph with no image argument, unlike the tools' card routes.
     */
    data object AnalyzeMultipleDreams : Screens("analyze_multiple_dreams_screen")
    data object PaintDreamWorld : Screens("paint_dream_world_screen")
    data object Statistics : Screens("statistics_screen", "Statistics", Icons.Default.BarChart)
    data object Symbol : Screens("symbol_screen", "Symbols", Icons.AutoMirrored.Filled.MenuBook)
    data object AccountSettings : Screens("account_settings_screen", "Account Settings", Icons.Default.Person)
    data object NotificationSettings : Screens("notification_settings_screen", "Notifications", Icons.Default.Notifications)
    data object RateMyApp : Screens("rate_my_app", "Rate this App", Icons.Default.Star)
}

/**
 * Routes the tools graph pops back to.
 */
enum class Destination(val route: String) {
    /**
     * Holds the same string as Screens.Tools.route, so popping to it returns to the tools hub.
     */
    DREAM_TOOLS(Screens.Tools.route)
}
