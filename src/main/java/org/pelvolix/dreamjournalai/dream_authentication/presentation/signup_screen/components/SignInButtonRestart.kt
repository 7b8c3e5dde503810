package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Runs the anonymous (variant 0) or Google (any other variant) sign-in button again.
internal class SignInButtonRestart(
    private val variant: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val isEnabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Only 0 selects the anonymous button. Every other value, negative ones included, selects
        // Google sign-in.
        when (variant) {
            0 -> AnonymousButton(modifier, onClick, isEnabled)
            else -> SignInGoogleButton(modifier, onClick, isEnabled)
        }
    }
}
