/*
 * Builds the dream info page, where every edit leaves as an AddEditDreamEvent and comes back
 * through addEditDreamState. One picker dialog sets the date and two set the sleep and wake times;
 * each reports its selection as a formatted string event. Below them a panel holds the background
 * picker, driven by the caller's dreamBackgroundImage, and a second, scrolling panel holds
 * LucidFavoriteLayout, DateAndTimeButtonsLayout and three sliders. SliderWithLabel turns each
 * slider's float into the Int that its event carries, and it shows the new value only after that
 * value has come back through the state.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.maxkeppeler.sheets.calendar.CalendarDialog
import com.maxkeppeler.sheets.calendar.models.CalendarConfig
import com.maxkeppeler.sheets.calendar.models.CalendarSelection
import com.maxkeppeler.sheets.clock.ClockDialog
import com.maxkeppeler.sheets.clock.models.ClockConfig
import com.maxkeppeler.sheets.clock.models.ClockSelection
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.DateAndTimeButtonsLayout
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.DreamImageSelectionRow
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.LucidFavoriteLayout
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState
import java.time.LocalTime

/**
 * The three picker dialogs are declared here, but their visibility comes from the state
 * objects they are given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoPage(
    dreamBackgroundImage: MutableIntState,
    addEditDreamState: AddEditDreamState,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit
) {
    // The date is sent as the selected date's toString form; the view model stores it as "MMM d, yyyy".
    CalendarDialog(
        state = addEditDreamState.calendarState,
        selection = CalendarSelection.Date { newDate ->
            onAddEditDreamEvent(AddEditDreamEvent.SetDreamDate(newDate.toString()))
        },
        config = CalendarConfig(
            yearSelection = true, monthSelection = true
        ),
    )
    // Minutes take two digits, so 7 and 5 become "7:05". LocalTime.now() is read again on each
    // recomposition.
    ClockDialog(
        state = addEditDreamState.sleepTimePickerState,
        selection = ClockSelection.HoursMinutes { hours, minutes ->
            onAddEditDreamEvent(AddEditDreamEvent.SetSleepTime("$hours:${"%02d".format(minutes)}"))
        }, config = ClockConfig(is24HourFormat = false, defaultTime = LocalTime.now())
    )
    // This mirrors the sleep-time dialog but has its own state object and sends SetWakeTime, so 9
    // and 30 arrive as "9:30" for the wake time only.
    ClockDialog(
        state = addEditDreamState.wakeTimePickerState,
        selection = ClockSelection.HoursMinutes { hours, minutes ->
            onAddEditDreamEvent(AddEditDreamEvent.SetWakeTime("$hours:${"%02d".format(minutes)}"))
        }, config = ClockConfig(is24HourFormat = false, defaultTime = LocalTime.now())
    )

    // The sides have 14dp padding and the top and bottom have 16dp. The two panels stack from the
    // top rather than spreading over the height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 14.dp,
                top = 16.dp,
                end = 14.dp,
                bottom = 16.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The panel background is light_black at 70% opacity, clipped to 10dp rounded
        // corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(
                    colorResource(R.color.light_black).copy(alpha = 0.7f),
                    RectangleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // fillMaxWidth together with TextAlign.Center centres the heading. Bottom padding
                // is 0, so the image row sits directly under it.
                Text(
                    text = "Dream Background",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(color = colorResource(R.color.white))
                        .copy(fontWeight = FontWeight.Normal),
                )
                // The row receives the same remembered state that drives the screen
                // background.
                DreamImageSelectionRow(onAddEditDreamEvent, dreamBackgroundImage)
            }
        }
        // This leaves a 16dp gap between the background panel and the scrolling panel.
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(
                    colorResource(R.color.light_black).copy(alpha = 0.7f),
                    RectangleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The scroll lives inside this panel, so the sliders stay reachable on short
            // screens while the image row above stays fixed.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This gets both the state and the event callback, unlike DateAndTimeButtonsLayout
                // below, which receives only the state.
                LucidFavoriteLayout(addEditDreamState, onAddEditDreamEvent)
                DateAndTimeButtonsLayout(addEditDreamState)
                Spacer(Modifier.height(24.dp))
                // Each slider sends its own event; the new value comes back in through
                // dreamInfo.
                SliderWithLabel(
                    label = "Lucidity",
                    value = addEditDreamState.dreamInfo.dreamLucidity,
                    onValueChange = {
                        onAddEditDreamEvent(AddEditDreamEvent.UpdateLucidity(it))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                Spacer(Modifier.height(20.dp))
                SliderWithLabel(
                    label = "Vividness",
                    value = addEditDreamState.dreamInfo.dreamVividness,
                    onValueChange = {
                        onAddEditDreamEvent(AddEditDreamEvent.UpdateVividness(it))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                Spacer(Modifier.height(20.dp))
                // The Mood label reads dreamEmotion and sends UpdateDreamEmotion.
                SliderWithLabel(
                    label = "Mood",
                    value = addEditDreamState.dreamInfo.dreamEmotion,
                    onValueChange = {
                        onAddEditDreamEvent(AddEditDreamEvent.UpdateDreamEmotion(it))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
        }

    }
}

/**
 * The caller owns the value, so the slider and label move only when a new value is passed back in
 * after onValueChange. If the caller ignores the event, the thumb returns to the old value.
 */
@Composable
fun SliderWithLabel(
    label: String,
    value: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier
) {
    // The slider shows this animated value, while the label shows the target value at
    // once. During the animation the two can briefly differ.
    val animatedValue by animateFloatAsState(targetValue = value.toFloat(), label = "")

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label shows the Int as given, so a value of 3 reads "Lucidity: 3".
        Text(
            "$label: $value",
            style = MaterialTheme.typography.bodyLarge.copy(color = colorResource(R.color.white)),
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = 8.dp)
        )
        // With no steps set, the thumb moves freely, but toInt truncates: a drag to 3.7 sends 3,
        // everything from 4.0 up to just under 5.0 sends 4, and only the far end sends 5. Once the
        // Int comes back, animatedValue eases the thumb to that whole number, so it snaps down
        // behind the finger. Every move event calls onValueChange, so one drag can send the same
        // Int many times.
        Slider(
            value = animatedValue,
            onValueChange = { onValueChange(it.toInt()) },
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..5f,
            colors = SliderDefaults.colors(
                thumbColor = colorResource(R.color.white),
                activeTrackColor = colorResource(R.color.sky_blue),
                inactiveTrackColor = colorResource(R.color.white).copy(alpha = 0.3f)
            )
        )
    }
}
