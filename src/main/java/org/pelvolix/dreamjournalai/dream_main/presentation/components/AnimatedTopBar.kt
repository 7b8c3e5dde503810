/*
 * Builds the outer Scaffold of the main screen as an extension on MainScreenViewModelState, so
 * scaffoldState, the snackbar holder and the floating-button flag are read straight from the
 * receiver. Content flows one way: the scaffold's bottom padding, the state and the two callbacks
 * go into sharedTransitionContent, and events come back out through onEvent. The add button is
 * recomputed from the live back stack, so it appears and disappears as the top route changes. The
 * overlay from imageSub is composed last inside the same Box, which places it above the navigation
 * graph.
 */
package org.pelvolix.dreamjournalai.dream_main.presentation.components

import android.os.Vibrator
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.navigation.ScreenGraphNavigationLambda
import org.pelvolix.dreamjournalai.navigation.Screens
import org.pelvolix.dreamjournalai.navigation.sharedTransitionContent

/**
 * The main screen's scaffold: the inner navigation graph (sharedTransitionContent; each page draws
 * its own top bar) with the main snackbar host, and imageSub's animation drawn over it.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun MainScreenViewModelState.AnimatedTopBar(
    imageSub: () -> @Composable () -> Unit,
    topAppBarState: Boolean,
    vibrator: Vibrator?,
    navController: NavHostController,
    navigator: Boolean,
    onEvent: (MainScreenEvent) -> Unit,
    onBack: () -> Unit,
) {
    // Inside the Box lambda below, this is BoxScope, so the view-model state is captured here to
    // pass it on by name.
    val state = this
    // Reading snackBarHostState.value during composition means that swapping the holder's
    // SnackbarHostState recomposes the host.
    Scaffold(
        snackbarHost = { SnackbarHost(scaffoldState.snackBarHostState.value) },
        // The journal's "+" writes a new dream; the add/edit screen replaces the page, as a dream's
        // tap does.
        floatingActionButton = {
            val route = navController.currentBackStackEntryAsState().value?.destination?.route
            if (scaffoldState.floatingActionButton && route == Screens.DreamJournalScreen.route) {
                // A null back-stack entry gives a null route, which never equals the journal
                // route, so the button stays hidden until a destination is on top.
                FloatingActionButton(
                    onClick = { ScreenGraphNavigationLambda(navController, 0)(Screens.AddEditDreamScreen.route) },
                    containerColor = colorResource(R.color.sky_blue)
                ) {
                    Icon(Icons.Default.Add, contentDescription = "Add dream", tint = colorResource(R.color.white))
                }
            }
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            SharedTransitionLayout(
                content = sharedTransitionContent(
                    navController = navController,
                    mainScreenViewModelState = state,
                    bottomPaddingValue = paddingValues.calculateBottomPadding(),
                    onMainEvent = onEvent,
                    onNavigateToOnboardingScreen = onBack
                )
            )
            // imageSub is a factory: the first call returns the composable and the second call
            // draws it.
            imageSub()()
        }
    }
}
