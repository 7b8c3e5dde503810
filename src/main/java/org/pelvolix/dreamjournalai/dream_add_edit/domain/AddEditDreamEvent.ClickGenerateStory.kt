package org.pelvolix.dreamjournalai.dream_add_edit.domain

import android.app.Activity

/**
 * Carries the same fields as the mood and question events: text, Activity, ad flag and cost.
 */
data class ClickGenerateStory(val value :String, val activity: Activity, val isAd : Boolean, val cost: Int) : AddEditDreamEvent()
