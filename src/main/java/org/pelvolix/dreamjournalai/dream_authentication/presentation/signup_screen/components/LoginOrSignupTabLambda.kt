/*
 * Stores the arguments of a LoginOrSignupTab call so Compose can run it again later as a plain
 * (Composer, Int) function; the file-level suppression lets it reach runtime members that are
 * internal to Compose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

// Restarts LoginOrSignupTab when its group is recomposed.
internal class LoginOrSignupTabLambda(private val text: String, private val modifier: Modifier, private val isLoginLayout: Boolean, private val isSignUpLayout: Boolean, private val onClick: () -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Setting the lowest changed bit forces the tab to run again instead of skipping; the
        // incoming Int is ignored in favour of the stored flags.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        val content: @Composable () -> Unit = { LoginOrSignupTab(text, modifier, isLoginLayout, isSignUpLayout, onClick) }
        // The cast works because a composable lambda takes a Composer and a flags Int as extra
        // arguments at runtime.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit)(composer, updateChangedFlags)
    }
}
