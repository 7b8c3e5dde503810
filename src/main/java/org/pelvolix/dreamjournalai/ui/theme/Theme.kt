/*
 * Chooses the app's Material 3 color scheme and provides it to content.
 */
package org.pelvolix.dreamjournalai.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Only primary, secondary and tertiary are set; every other role keeps darkColorScheme's defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Color(ColorKt.Purple80.toULong()),
    secondary = Color(ColorKt.PurpleGrey80.toULong()),
    tertiary = Color(ColorKt.Pink80.toULong())
)

private val LightColorScheme = lightColorScheme(
    primary = Color(ColorKt.Purple40.toULong()),
    secondary = Color(ColorKt.PurpleGrey40.toULong()),
    tertiary = Color(ColorKt.Pink40.toULong())
)

/**
 * Both flags default from the system, so callers usually pass only content.
 */
@Composable
fun DreamCatcherAITheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Wallpaper-based colors need API 31 (S); on API 30 in dark mode, DarkColorScheme is used
        // even when dynamicColor is true.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        // Reached when dynamic color is off or unavailable; the light scheme takes every remaining
        // case.
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    // Every MaterialTheme.colorScheme read inside content resolves to the scheme chosen above.
    MaterialTheme(colorScheme = colorScheme, content = content)
}
