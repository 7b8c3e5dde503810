/*
 * Wraps the statistics screen's composables as lambdas and loads dream-type counts into a Vico
 * column chart, saving the labels in the model's extras for a formatter to read.
 */
package org.pelvolix.dreamjournalai.dream_statistics.presentation.components

import androidx.compose.runtime.Composable

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.common.data.ExtraStore

import org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel.DreamStatisticScreenState

public fun dreamChartBarChartContent(
    state: DreamStatisticScreenState,
): @Composable () -> Unit = {
    DreamChartBarChart(state)
}
public fun topSixDreamWordListContent(
    state: DreamStatisticScreenState,
): @Composable () -> Unit = {
    TopSixDreamWordList(state)
}
public suspend fun updateDreamTypeChartModel(
    data: List<Number>,
    labelListKey: ExtraStore.Key<List<String>>,
    dreamTypeLabels: List<String>,
    producer: CartesianChartModelProducer,
) {
    // Skips the update when another transaction currently holds the producer.
    producer.tryRunTransaction {
        columnSeries {
            // Each number becomes one column, in list order, at x = 0, 1, 2 and so on.
            series(data)
        }
        // Set in the same transaction as the series, so labels stay matched to columns by index.
        updateExtras { it[labelListKey] = dreamTypeLabels }
    }
}
