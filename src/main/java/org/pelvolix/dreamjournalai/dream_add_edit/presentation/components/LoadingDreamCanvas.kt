/*
 * Draws one frame of a loading indicator and can be passed wherever a (DrawScope) -> Unit onDraw
 * lambda is expected. The animated values are held as State objects and read inside invoke, so
 * each draw uses the values the animations have reached by then.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws the loading animation: two rotating arcs around a translucent circle with a pulsing inner circle
internal class LoadingDreamCanvas(
    private val color: Color,
    private val arcAngle: State<Float>,
    private val secondArcAngle: State<Float>,
    private val circleRadius: State<Float>
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // Retrieve the current animated values from the State objects
        val currentArcAngle = arcAngle.value
        val currentSecondArcAngle = secondArcAngle.value
        val currentCircleRadius = circleRadius.value
                    // With no topLeft or size, the arc spans the whole draw area. Angles run
                    // clockwise from three o'clock, so a start of 0f sweeps to six o'clock.
                    drawScope.drawArc(
                        color = color,
                        startAngle = currentArcAngle,
                        sweepAngle = 90f,
                        useCenter = false,
                        style = Stroke(width = 10f, cap = StrokeCap.Round)
                    )
            drawScope.drawArc(
            color = color,
            startAngle = currentSecondArcAngle,
                        sweepAngle = 90f,
                        useCenter = false,
                        style = Stroke(width = 10f, cap = StrokeCap.Round)
                    )
            // This fixed 120-pixel translucent circle is centred and drawn after the arcs, so it
            // paints over any part of them it covers.
            drawScope.drawCircle(
                        color = Color.White.copy(alpha = 0.4f),
                        radius = 120f
                    )
            // Drawn last, so the pulsing circle sits on top of the translucent one.
            drawScope.drawCircle(
                        color = color,
            radius = currentCircleRadius
        )
    }
}
