package org.pelvolix.dreamjournalai.dream_add_edit.domain

import android.app.Activity

/**
 * Holds a live Activity reference, so keeping this event keeps that Activity reachable.
 */
data class ClickGenerateFromQuestion(val value :String, val activity: Activity, val isAd : Boolean, val cost: Int) : AddEditDreamEvent()
