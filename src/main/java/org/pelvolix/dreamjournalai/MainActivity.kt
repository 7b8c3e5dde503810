/*
 * Hosts the Compose UI in a single activity and holds the system splash screen until the
 * navigation graph says it is ready. Splash installation and edge-to-edge drawing happen before
 * setContent. The composable tree wraps the theme, the Koin context and a full-size surface around
 * MainGraph, which receives a fresh nav controller. MainGraph's callback clears the flag that the
 * splash condition reads.
 */
package org.pelvolix.dreamjournalai

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import org.pelvolix.dreamjournalai.ui.theme.DreamCatcherAITheme
import org.koin.androidx.compose.KoinAndroidContext
import org.pelvolix.dreamjournalai.navigation.MainGraph

class MainActivity : ComponentActivity() {

    /**
     * Stays true until MainGraph invokes its callback; the splash screen polls it.
     */
    var keepSplashOpened = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // this will handle the delay from when the app is opened until the surfaceView is rendered.
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val splashScreen = installSplashScreen()
        // The splash stays visible while this lambda returns true.
        splashScreen.setKeepOnScreenCondition { keepSplashOpened }

        setContent {
            DreamCatcherAITheme(false, false) {
                KoinAndroidContext {
                    Surface(
                        modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
                    ) {
                        val navController = rememberNavController()
                        // Clearing the flag here releases the splash screen on its next check.
                        MainGraph(navController = navController) { keepSplashOpened = false }

                    }
                }
            }
        }


    }

}
