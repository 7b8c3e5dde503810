package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.os.Build
import android.os.Vibrator

/** Vibrates (API 29 and up) and then runs [onDone]. */
class AIPageCallback28 : () -> Unit {
    private val vibrator: Vibrator
    private val onDone: Function0<Unit>
    private val classId: Int

    constructor(vibrator: Vibrator, onDone: Function0<Unit>, classId: Int) {
        this.classId = classId
        this.vibrator = vibrator
        this.onDone = onDone
    }

    /**
     * Both branches are identical, so classId has no effect. Below API 29 nothing vibrates but
     * onDone still runs. vibrate returns at once, so onDone does not wait for the vibration.
     */
    override fun invoke() {
        when (this.classId) {
            0 -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    this.vibrator.vibrate(defaultVibrationEffect())
                }
                this.onDone.invoke()
                return
            }

            else -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    this.vibrator.vibrate(defaultVibrationEffect())
                }
                this.onDone.invoke()
                return
            }
        }
    }
}
