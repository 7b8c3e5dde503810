/*
 * Events for the statistics view model; LoadDreams starts counting.
 */
package org.pelvolix.dreamjournalai.dream_statistics

sealed class StatisticEvent {
    data object LoadDreams : StatisticEvent()
}
