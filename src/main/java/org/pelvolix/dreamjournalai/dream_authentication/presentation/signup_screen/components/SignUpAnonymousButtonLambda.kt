/*
 * Emits one full-width Material button whose container color resource and label are chosen from
 * variant. The onClick and isEnabled values are forwarded unchanged, so the caller decides what a
 * tap does and whether the button accepts one. Both branches share the same layout, so changing
 * variant changes only the color and the text, not the size.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import org.pelvolix.dreamjournalai.R

// Content of the AnimatedVisibility around the anonymous (variant 0) or Google (any other variant) button.
internal class SignUpAnonymousButtonLambda(
    private val variant: Int,
    private val onClick: () -> Unit,
    private val isEnabled: Boolean,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Same rule as SignInButtonRestart: 0 means anonymous and anything else means Google.
        // The AnimatedVisibilityScope goes unused.
        when (variant) {
            // Only exactly 0 takes this branch. Values such as 1 or -1 both fall to the Google
            // branch.
            0 -> {
                // Horizontal padding of 0dp adds no space, so the width comes from fillMaxWidth
                // alone and the button spans its parent.
                val modifier = Modifier.padding(horizontal = 0.dp).fillMaxWidth()
                // Only containerColor is overridden. Content and disabled colors keep the
                // ButtonDefaults values.
                val colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.dark_blue))
                // With isEnabled false the button draws in its disabled colors and does not call
                // onClick.
                Button(onClick = onClick, modifier = modifier, enabled = isEnabled, colors = colors) {
                    Text(text = "Sign in anonymously")
                }
            }
            else -> {
                val modifier = Modifier.padding(horizontal = 0.dp).fillMaxWidth()
                // The sky_blue resource is the only visual difference from the dark_blue anonymous
                // button besides the label.
                val colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.sky_blue))
                Button(onClick = onClick, modifier = modifier, enabled = isEnabled, colors = colors) {
                    Text(text = "Sign in with Google")
                }
            }
        }
    }
}
