/*
 * Draws the scrolling body of the dream interpretation sheet: a title row with the user's dream
 * token count, a pair of radio buttons for standard or advanced AI, and an AdTokenLayout
 * underneath. The caller owns the isStandard and amount states. Each button's handler writes both
 * states together, and amount then decides whether AdTokenLayout is told to offer an ad and how
 * many tokens it shows.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.DreamTokenLayout

// Content of the dream interpretation bottom sheet.
@Composable
fun ColumnScope.DreamInterpretationPopUpContent(
    modifier: Modifier,
    onAdClick: (Int) -> Unit,
    onDreamTokenClick: (Int) -> Unit,
    title: String,
    dreamTokens: Int,
    isStandard: MutableState<Boolean>,
    amount: MutableIntState
) {
    // The padding comes after verticalScroll, so it sits inside the scrolled content and moves
    // with it. animateContentSize smooths height changes, such as the ad option appearing or
    // disappearing.
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .verticalScroll(state = rememberScrollState())
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = R.color.brighter_white),
                style = MaterialTheme.typography.headlineMedium,
            )

            DreamTokenLayout(dreamTokens = dreamTokens)
        }
        // selectableGroup marks the two radio buttons as one group, so accessibility services
        // treat them as a single choice.
        Row(
            modifier = Modifier.selectableGroup(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The standard option pairs isStandard = true with a cost of 1, and the advanced
            // option below pairs false with 2, so the selection and the amount are always set in
            // one handler.
            RadioButton(
                selected = isStandard.value,
                onClick = { isStandard.value = true; amount.intValue = 1 },
                modifier = Modifier.semantics { },
                enabled = false
            )
            Text(
                text = stringResource(id = R.string.standard_ai),
                color = colorResource(id = R.color.white)
            )
            // The weighted spacer takes the leftover width, which pushes the advanced option to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            RadioButton(
                selected = !isStandard.value,
                onClick = { isStandard.value = false; amount.intValue = 2 },
                modifier = Modifier.semantics { },
                enabled = false
            )
            Text(
                text = stringResource(id = R.string.advanced_ai),
                modifier = Modifier.padding(end = 8.dp),
                color = colorResource(id = R.color.white)
            )
        }

        // This is true for an amount of 1 and for any negative value, and false for 0 or anything
        // above 1. For example, standard (1) gives true and advanced (2) gives false.
        val addAd =
            if (amount.intValue <= 1 && amount.intValue != 0) {
                true
            } else {
                false
            }

        // remember keyed on each callback keeps the same wrapper lambda across recompositions
        // until the caller passes a new callback.
        AdTokenLayout(
            onAdClick = remember(onAdClick) { { onAdClick(it) } },
            onDreamTokenClick = remember(onDreamTokenClick) { { onDreamTokenClick(it) } },
            addAd = addAd,
            amount = amount.intValue
        )
    }
}
