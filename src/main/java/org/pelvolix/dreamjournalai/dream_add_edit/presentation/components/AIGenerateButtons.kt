/*
 * Draws an AI tool's generate button and the spinner shown while an AI answer loads.
 * UniversalButton builds a GenerateButtonClick once per set of inputs and uses it as the onClick
 * of a TextButton that holds the tool's icon and, when hasText is set, its title. The click object
 * reads the text field and vibrates, then either jumps to the page and sends the event or calls
 * onDreamTooShort. LoadingDream derives three looping values from an InfiniteTransition owned by
 * the caller and hands them, as State objects, to LoadingDreamCanvas on a 150 dp canvas.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Vibrator
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.domain.ButtonType

/**
 * A generate button of one AI tool (GenerateButtonClick): it vibrates, and with a dream of 20
 * characters or more scrolls to the tool's page (animateToPage) and opens its pop-up; otherwise
 * onDreamTooShort. hasText shows the tool's title beside its icon.
 */
@Composable
fun UniversalButton(
    buttonType: ButtonType,
    textFieldState: TextFieldState,
    vibrator: Vibrator,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    animateToPage: (Int) -> Unit,
    onDreamTooShort: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    color: Color = Color.White,
    hasText: Boolean = false
) {
    // These are read here from composition locals because GenerateButtonClick runs outside
    // composition and cannot read them itself. The keyboard controller may be null, and the click
    // tolerates that with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // The click object is rebuilt only when a listed key changes, so the TextButton sees the same
    // onClick across recompositions. The keyboard controller, focus manager and scope are not
    // keys, so the object keeps the ones from the composition that built it.
    val onClick = remember(buttonType, textFieldState, vibrator, onAddEditDreamEvent, animateToPage, onDreamTooShort) {
        GenerateButtonClick(
            vibrator, textFieldState, keyboardController, focusManager, scope,
            onAddEditDreamEvent, buttonType, onDreamTooShort, animateToPage
        )
    }
    TextButton(onClick = onClick, modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With hasText the Text below already carries the title, so the icon's description is
            // dropped and a screen reader does not read the title twice.
            Icon(
                imageVector = buttonType.icon,
                contentDescription = if (hasText) null else buttonType.title,
                modifier = Modifier.size(size),
                tint = color
            )
            if (hasText) {
                Text(
                    text = buttonType.title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = color,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}

// What an AI page shows while its answer loads: LoadingDreamCanvas on the page's transition.
@Composable
fun LoadingDream(infiniteTransition: InfiniteTransition, color: Color, modifier: Modifier = Modifier) {
    // The first arc turns 0 to 360 degrees in 1000 ms, then restarts. The second also spans 360
    // degrees but starts half a turn ahead and takes 1500 ms. At 750 ms the first reads 270 and
    // the second reads 180 + 360 × 0.5 = 360.
    val arcAngle = infiniteTransition.animateFloat(
        0f, 360f, infiniteRepeatable(tween(1000, easing = LinearEasing)), label = "arcAngle"
    )
    val secondArcAngle = infiniteTransition.animateFloat(
        180f, 540f, infiniteRepeatable(tween(1500, easing = LinearEasing)), label = "secondArcAngle"
    )
    // The radius swings 40 to 80 and back, 1000 ms each way, with tween's default easing rather
    // than linear.
    val circleRadius = infiniteTransition.animateFloat(
        40f, 80f, infiniteRepeatable(tween(1000), RepeatMode.Reverse), label = "circleRadius"
    )
    // The State objects are passed unread, so this composable never reads the animated values
    // itself.
    Canvas(
        modifier = modifier.size(150.dp),
        onDraw = LoadingDreamCanvas(color, arcAngle, secondArcAngle, circleRadius)
    )
}
