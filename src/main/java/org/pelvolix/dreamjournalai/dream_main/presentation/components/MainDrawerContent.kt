/*
 * Renders the navigation drawer from DrawerGroup data and routes every tap. A tap vibrates,
 * launches the drawer close in the caller's scope without waiting for it, and then either starts
 * the Play in-app rating flow or navigates. The highlighted entry is the one equal to
 * selectedDrawerItem. requestReview runs the two-step Play flow: fetch a ReviewInfo, then launch
 * the dialog with it.
 */
package org.pelvolix.dreamjournalai.dream_main.presentation.components

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.util.vibrateWithEffect
import org.pelvolix.dreamjournalai.dream_main.presentation.DrawerGroup
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.navigation.Screens
import org.pelvolix.dreamjournalai.navigation.ScreenGraphNavigationLambda

/**
 * The drawer: each group's title over its pages. A page closes the drawer and opens its route;
 * RateMyApp asks for an in-app review instead.
 */
@Composable
fun MainDrawerContent(
    drawerGroups: List<DrawerGroup>,
    selectedDrawerItem: Screens,
    scope: CoroutineScope,
    state: MainScreenViewModelState,
    vibrator: Vibrator?,
    navController: NavHostController,
    context: Context,
) {
    // Scrolling the whole sheet keeps the lower groups reachable on short screens.
    ModalDrawerSheet(
        drawerContainerColor = colorResource(R.color.dark_blue),
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.app_name),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleLarge,
            color = Color.White
        )
        // Groups draw in list order, each title followed by its items; a group with no items shows
        // just its title.
        drawerGroups.forEach { group ->
            Text(
                text = group.title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.labelLarge,
                color = Color.White.copy(alpha = 0.7f)
            )
            // A null item.icon passes null to the icon slot, so that entry shows no icon.
            group.items.forEach { item ->
                NavigationDrawerItem(
                    label = { Text(text = item.title) },
                    icon = item.icon?.let { icon -> { Icon(imageVector = icon, contentDescription = item.title) } },
                    selected = item == selectedDrawerItem,
                    onClick = {
                        vibrator?.vibrateWithEffect()
                        scope.launch { state.drawerMain.close() }
                        if (item == Screens.RateMyApp) {
                            // The RateMyApp entry never navigates; it only hands the context to
                            // requestReview.
                            requestReview(context)
                        } else {
                            // Navigation starts while the close animation is still running; the
                            // options block passes this NavOptionsBuilder to
                            // ScreenGraphNavigationLambda(navController, 1).
                            navController.navigate(item.route) { ScreenGraphNavigationLambda(navController, 1)(this) }
                        }
                    },
                    modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
                    colors = NavigationDrawerItemDefaults.colors(
                        unselectedContainerColor = Color.Transparent,
                        unselectedTextColor = Color.White,
                        unselectedIconColor = Color.White
                    )
                )
            }
        }
    }
}

// Without a store to answer, the request fails and nothing is shown.
private fun requestReview(context: Context) {
    // A context that is not an Activity ends here, because launchReviewFlow needs an Activity to
    // show its dialog over.
    val activity = context as? Activity ?: return
    val manager = ReviewManagerFactory.create(context)
    // requestReviewFlow is asynchronous; the listener runs when it completes, whether it succeeded
    // or failed.
    manager.requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // task.result is the ReviewInfo from the request; the launch's own task is not
            // observed, and Play decides whether a dialog actually appears.
            manager.launchReviewFlow(activity, task.result)
        }
    }
}
