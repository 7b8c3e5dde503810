/*
 * Acts as a no-argument callback that, when invoked, sets two of the three layout flags in the
 * shared LoginViewModelState, chosen by a fixed code; the third flag keeps its old value, so the
 * layout shown also depends on earlier calls.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState

// layoutSwitch selects which layout switch this callback performs.
class SignUpSignInLayoutSwitchLambda(private val state: LoginViewModelState, private val layoutSwitch: Int) : () -> Unit {
    override fun invoke() {
        // Any layoutSwitch outside 0 to 3, negatives included, falls to the signup branch.
        when (layoutSwitch) {
            // Code 0 shows forgot-password and turns login off, leaving isSignUpLayout unchanged.
            0 -> {
                state.isForgotPasswordLayout.value = true
                state.isLoginLayout.value = false
            }
            1 -> {
                state.isForgotPasswordLayout.value = false
                state.isLoginLayout.value = true
            }
            // Codes 1 and 2 end in the same state, with login on and forgot-password off; only the
            // order of the writes differs.
            2 -> {
                state.isLoginLayout.value = true
                state.isForgotPasswordLayout.value = false
            }
            // Code 3 moves from signup to login but leaves isForgotPasswordLayout as it was.
            3 -> {
                state.isLoginLayout.value = true
                state.isSignUpLayout.value = false
            }
            else -> {
                state.isLoginLayout.value = false
                state.isSignUpLayout.value = true
            }
        }
    }
}
