/*
 * Contents of the two statistics cards. The chart turns the five type counts from the state into
 * one column series through a remembered model producer and stores the type labels beside it; the
 * bottom axis formatter reads them back by key to name each column. The word list prints each
 * entry of the state's map in the map's order.
 */
package org.pelvolix.dreamjournalai.dream_statistics.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottomAxis
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStartAxis
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberColumnCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel.DreamStatisticScreenState

/**
 * Order must match the list built in DreamChartBarChart: the first label for the lucid count, the
 * last for false awakenings.
 */
private val dreamTypeLabels = listOf("Lucid", "Nightmare", "Favorite", "Recurring", "False Awakening")

/**
 * One column per dream type, labelled under the column.
 */
@Composable
fun DreamChartBarChart(state: DreamStatisticScreenState) {
    val producer = remember { CartesianChartModelProducer() }
    // The same key instance is used to write the labels and to read them in the formatter, so it
    // is remembered rather than made anew on each recomposition.
    val labelListKey = remember { ExtraStore.Key<List<String>>() }
    val data = listOf(
        state.totalLucidDreams,
        state.totalNightmares,
        state.totalFavoriteDreams,
        state.totalRecurringDreams,
        state.totalFalseAwakenings
    )
    // List equality is structural, so recomposing with unchanged counts does not push the model
    // again.
    LaunchedEffect(data) {
        updateDreamTypeChartModel(data, labelListKey, dreamTypeLabels, producer)
    }
    CartesianChartHost(
        chart = rememberCartesianChart(
            rememberColumnCartesianLayer(),
            startAxis = rememberStartAxis(),
            bottomAxis = rememberBottomAxis(
                valueFormatter = remember(labelListKey) { DreamTypeBarChartLabelFormatter(labelListKey) }
            ),
        ),
        modelProducer = producer,
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp)
            .padding(16.dp)
    )
}

/**
 * The six words met most often in the dreams, one line each.
 */
@Composable
fun TopSixDreamWordList(state: DreamStatisticScreenState) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The view model builds this map most frequent first, and that order is kept here.
        state.topSixDreamWords.forEach { (word, total) ->
            Text(
                text = "Word: $word, Total: $total",
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
