package org.pelvolix.dreamjournalai.dream_add_edit.domain

import android.app.Activity

/**
 * Equality includes the Activity, so the same text from another Activity compares unequal.
 */
data class ClickGenerateMood(val value :String, val activity: Activity, val isAd : Boolean, val cost: Int) : AddEditDreamEvent()
