/*
 * Turns a chart axis value into the dream-type label stored under the given key in the chart
 * model's extras.
 */
package org.pelvolix.dreamjournalai.dream_statistics.presentation.components

import com.patrykandpatrick.vico.core.cartesian.axis.AxisPosition
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues
import com.patrykandpatrick.vico.core.common.data.ExtraStore

public class DreamTypeBarChartLabelFormatter(
    private val labelListKey: ExtraStore.Key<List<String>>,
) : CartesianValueFormatter {
    override fun format(
        value: Float,
        chartValues: ChartValues,
        verticalAxisPosition: AxisPosition.Vertical?,
    ): CharSequence {
        val extraStore = chartValues.model.extraStore
        // The value is truncated to an index, so x = 2.0 yields the third label in the list.
        return extraStore[labelListKey][value.toInt()]
    }
}
