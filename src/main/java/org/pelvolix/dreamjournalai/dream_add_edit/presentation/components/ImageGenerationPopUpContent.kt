/*
 * Renders the body of the Dream Painter bottom sheet as a callable class. Its invoke composable
 * draws a scrollable column with three parts: a title with the token balance, a high/low quality
 * radio group, and an AdTokenLayout. Quality and price live in two caller-owned states,
 * isHighQuality and amount. A radio click writes both together, setting amount to 2 for high and 1
 * for low. Because invoke reads both states during composition, the selection and the amount
 * passed on update on recomposition. The ad and token callbacks are forwarded unchanged.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.app.Activity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.DreamTokenLayout
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

// Content of the Dream Painter bottom sheet
internal class ImageGenerationPopUpContent(
    private val modifier: Modifier,
    private val onAdClick: (Int) -> Unit,
    private val onDreamTokenClick: (Int) -> Unit,
    private val addEditDreamState: AddEditDreamState,
    private val isHighQuality: MutableState<Boolean>,
    private val amount: MutableIntState
) {

    /**
     * Declared as operator invoke so an instance can be called like a composable function. The two
     * states are kept in step only by the radio clicks, so the caller must start them matched. The
     * closing AdTokenLayout gets isDreamPainterPopUp = amount <= 1. Amount 1 (low quality)
     * therefore passes true, and amount 2 (high) passes false.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope // Receiver of the bottom sheet's content
    ) {
        // The caller's modifier is applied first. Padding follows verticalScroll so it sits inside
        // the scrolled content. animateContentSize comes last so that changes in the column's
        // measured size animate instead of jumping.
        val mainColumnModifier = modifier
            .fillMaxWidth(1f)
            .background(Color.Transparent, shape = RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .animateContentSize()

            // Main content Column
            Column(
                modifier = mainColumnModifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

        // Title Row and Token Layout
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                        modifier = Modifier.padding(8.dp),
                text = "Dream Painter",
                        style = MaterialTheme.typography.headlineMedium,
                color = colorResource(id = R.color.white)
            )
            // Shows the token balance from addEditDreamState.dreamTokens beside the title.
            DreamTokenLayout(
                addEditDreamState.dreamTokens
            )
        }

        // Radio Button Group Row
        Row(
            modifier = Modifier.selectableGroup(),
            verticalAlignment = Alignment.CenterVertically
        ) {
                    // High Quality RadioButton
            RadioButton(
                        selected = isHighQuality.value,
                        onClick = { isHighQuality.value = true; amount.intValue = 2 }, // Update amount
                modifier = Modifier.semantics {
                    // Each button has its own semantics description, so the high and low options
                    // can be told apart and found by label.
                    contentDescription = "dream_painter_high"
                }
            )
            // The label has no click handler; only the RadioButton changes the selection and the
            // amount.
            Text(
                        text = "High Quality",
                color = colorResource(id = R.color.white),
                modifier = Modifier.padding(end = 8.dp)
            )
                    // Weight gives the spacer the Row's leftover width, which separates the
                    // high-quality option from the low-quality one.
                    Spacer(modifier = Modifier.weight(1f)) // Takes available space

                    // Low Quality RadioButton
            RadioButton(
                selected = !isHighQuality.value,
                        onClick = { isHighQuality.value = false; amount.intValue = 1 }, // Update amount
                modifier = Modifier.semantics {
                    contentDescription = "dream_painter_low"
                }
            )
            Text(
                text = "Low Quality",
                        color = colorResource(id = R.color.white)
                    )
                }

        // Ad/Token Layout
        AdTokenLayout(
            onAdClick = { onAdClick(it) },
                    onDreamTokenClick = { onDreamTokenClick(it) },
                    isDreamPainterPopUp = amount.intValue <= 1,
            amount = amount.intValue // Pass current amount
        )
    }
    }
}
