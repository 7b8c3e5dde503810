/*
 * Plays a predefined heavy-click haptic on API 29 and newer, where that effect exists, then always
 * navigates up; older devices skip the vibration.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

fun vibrateAndNavigateUp(vibrator: Vibrator, navigateUp: () -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
    }
    navigateUp()
}
