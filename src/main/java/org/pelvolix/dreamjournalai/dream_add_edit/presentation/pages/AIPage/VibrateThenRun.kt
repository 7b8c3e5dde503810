package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.os.Build
import android.os.Vibrator

/** Vibrates (API 29 and up) and then runs [onDone]. */
class VibrateThenRun : () -> Unit {
    private val vibrator: Vibrator
    private val onDone: Function0<Unit>

    constructor(vibrator: Vibrator, onDone: Function0<Unit>) {
        this.vibrator = vibrator
        this.onDone = onDone
    }

    /**
     * Below API 29 nothing vibrates but onDone still runs. vibrate returns at once, so onDone does
     * not wait for the vibration.
     */
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= 29) {
            this.vibrator.vibrate(defaultVibrationEffect())
        }
        this.onDone.invoke()
    }
}
