/*
 * Builds a LocalTime from an hour and minute and passes it, wrapped in an event chosen by kind, to
 * the stored callback; kind 0 gives a sleep-time change and kind 1 a wake-time change.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import java.time.LocalTime
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent

class TimeEventCallback(
    private val kind: Int,
    private val callback: (Any?) -> Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(hour: Any?, minute: Any?): Any? {
        // Any kind other than 0 or 1 sets the reminder time.
        when (kind) {
            // Both arguments must be Int, and LocalTime.of throws for out-of-range values such as
            // hour 24 or minute 60.
            0 -> callback(AddEditDreamEvent.ChangeDreamSleepTime(LocalTime.of(hour as Int, minute as Int)))
            1 -> callback(AddEditDreamEvent.ChangeDreamWakeTime(LocalTime.of(hour as Int, minute as Int)))
            else -> callback(NotificationEvent.SetReminderTime(LocalTime.of(hour as Int, minute as Int)))
        }
        // Whatever the callback returns is discarded.
        return Unit
    }
}
