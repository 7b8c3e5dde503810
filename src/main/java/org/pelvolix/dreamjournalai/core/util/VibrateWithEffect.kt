package org.pelvolix.dreamjournalai.core.util

import android.os.VibrationEffect
import android.os.Vibrator

// One short tick of feedback.
fun Vibrator.vibrateWithEffect() {
    vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
}
