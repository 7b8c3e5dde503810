/*
 * Hosts the signed-in part of the app. It draws a blurred background image, then a modal
 * navigation drawer whose content is the animated top bar with its own NavController. On first
 * composition it asks for the notification permission if it is missing, calls onDataLoaded, and
 * sends the OpenAI status and the user-interaction events. A destination listener keeps the
 * highlighted drawer entry in step with navigation. The drawer's open state, gestures, background
 * and top-bar animation all come from mainScreenViewModelState, and every change goes back out
 * through onEvent.
 */
package org.pelvolix.dreamjournalai.dream_main.presentation

import android.Manifest
import android.os.Build
import android.os.Vibrator
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.domain.OpenAIStatus
import org.pelvolix.dreamjournalai.dream_main.presentation.components.AnimatedTopBar
import org.pelvolix.dreamjournalai.dream_main.presentation.components.ImageSubtraction
import org.pelvolix.dreamjournalai.dream_main.presentation.components.MainDrawerContent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.navigation.Screens

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MainScreenView(
    mainScreenViewModelState: MainScreenViewModelState,
    onEvent: (MainScreenEvent) -> Unit,
    onBack: () -> Unit,
    onDataLoaded: () -> Unit,
) {
    // Apps targeting API 33 or later must ask for POST_NOTIFICATIONS before posting notifications.
    // The other branch holds a different permission.
    val permissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        rememberPermissionState(permission = Manifest.permission.ACCESS_NOTIFICATION_POLICY)
    }
    // Runs once per entry into composition. The system dialog is launched only when the permission
    // is not yet granted.
    LaunchedEffect(Unit) {
        if (!permissionState.status.isGranted) {
            permissionState.launchPermissionRequest()
        }
    }

    LaunchedEffect(
        key1 = Unit,
        block = {
            onDataLoaded()
        }
    )
    val context = LocalContext.current
    val vibrator = context.getSystemService(Vibrator::class.java)
    // The OpenAI status is set before the interaction is sent, because onEvent is called in this
    // order.
    LaunchedEffect(Unit) {
        onEvent(
            MainScreenEvent.SetOpenAIStatus(
                OpenAIStatus.CHECKED
            )
        )
        // The user's last activity is recorded once per start; guests are removed after 30 days
        // without one.
        onEvent(MainScreenEvent.UserInteracted)
    }
    // This NavController is handed to both the drawer and the top bar, so drawer clicks and
    // top-bar navigation share one back stack.
    val navController = rememberNavController()
    // The groups are rebuilt on each recomposition, but they hold the same Screens objects, so
    // matching by route still works in the listener.
    val drawerGroups = listOf(
        DrawerGroup(
            "Pages",
            listOf(
                Screens.DreamJournalScreen,
                Screens.StoreScreen,
                Screens.Favorites,
                Screens.Nightmares,
                Screens.DreamToolGraphScreen,
                Screens.Statistics,
                Screens.Symbol
            )
        ),
        DrawerGroup(
            "Settings",
            listOf(
                Screens.AccountSettings,
                Screens.NotificationSettings,
            )
        ),
        DrawerGroup(
            "Others",
            listOf(
                Screens.RateMyApp
            )
        )
    )

    // Starts on the first entry of the first group, DreamJournalScreen. Being remembered, it
    // survives recomposition and changes only through the listener below.
    var selectedDrawerItem by remember { mutableStateOf(drawerGroups.first().items.first()) }

    // Keyed on the remembered navController, so the listener is registered once and removed when
    // the screen leaves composition.
    DisposableEffect(key1 = navController) {
        // A destination whose route matches no drawer entry leaves the previous selection
        // highlighted.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            selectedDrawerItem =
                drawerGroups.flatMap { it.items }.find { it.route == destination.route }
                    ?: selectedDrawerItem
        }

        navController.addOnDestinationChangedListener(listener)

        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    // Drawn before the drawer and blurred by 15dp. The image comes from backgroundResource in the
    // state.
    CoilImage(
        imageModel = { mainScreenViewModelState.backgroundResource },
        modifier = Modifier
            .fillMaxSize()
            .blur(15.dp),
        imageOptions = ImageOptions(
            contentScale = ContentScale.Crop
        )
    )
    // Passed to the drawer content so its own launches are cancelled along with this screen.
    val scope = rememberCoroutineScope()
    // Both the open state and whether swiping works come from the state, so the view model decides
    // when the drawer can be opened.
    ModalNavigationDrawer(
        drawerContent = {
            MainDrawerContent(
                drawerGroups = drawerGroups,
                selectedDrawerItem = selectedDrawerItem,
                scope = scope,
                state = mainScreenViewModelState,
                vibrator = vibrator,
                navController = navController,
                context = context
            )
        },
        drawerState = mainScreenViewModelState.drawerMain,
        gesturesEnabled = mainScreenViewModelState.isDrawerEnabled
    ) {
        // imageSub returns a composable: ImageSubtraction while showAnimation is true, otherwise
        // an empty one. The top bar therefore shows the animation only while the flag is set.
        mainScreenViewModelState.AnimatedTopBar(
            imageSub = {
                if (mainScreenViewModelState.showAnimation) {
                    {
                        // When the animation ends it sends SetShowAnimation(false) first and then
                        // SetAnimatedImage(null). Once the flag is false, the next recomposition
                        // passes the empty content instead.
                        ImageSubtraction(
                            onAnimationEnd = {
                                onEvent(
                                    MainScreenEvent.SetShowAnimation(
                                        animation = false
                                    )
                                )
                                onEvent(
                                    MainScreenEvent.SetAnimatedImage(
                                        animatedImage = null
                                    )
                                )
                            }
                        )
                    }
                } else {
                    {

                    }
                }
            },
            topAppBarState = mainScreenViewModelState.topBarState,
            vibrator = vibrator,
            navController = navController,
            navigator = mainScreenViewModelState.navigator,
            onEvent = onEvent,
            onBack = {
                onBack()
            },
        )
    }
}
