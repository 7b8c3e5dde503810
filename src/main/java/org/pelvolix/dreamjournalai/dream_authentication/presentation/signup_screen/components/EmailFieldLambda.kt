/*
 * Wraps the email text field and the login button as callable objects whose invoke functions take
 * an AnimatedVisibilityScope, so each can be passed where AnimatedVisibility expects its content
 * lambda. Each object takes all its inputs once, in its constructor, and never changes them. The
 * field shows the email it was given and sends every edit to onValueChange without storing text
 * itself, so the caller must build a new instance with the updated email for the text to change.
 * The button hides the software keyboard before passing its stored login state to onLogin.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState

// Content of the AnimatedVisibility block that shows the email field
class EmailFieldLambda {

    private val modifier: Modifier
    private val focusManager: FocusManager
    /**
     * Fixed at construction, so the field shows exactly this text until the caller builds a new
     * object with a new value.
     */
    private val email: String
    /**
     * Receives every edit. Typed text reaches the screen only if the caller feeds it back through
     * email.
     */
    private val onValueChange: (String) -> Unit

    constructor(modifier: Modifier, focusManager: FocusManager, email: String, onValueChange: (String) -> Unit) {
        this.modifier = modifier
        this.focusManager = focusManager
        this.email = email
        this.onValueChange = onValueChange
    }

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Copies the ambient style so its other settings are kept, and changes only the color to
        // white and the size to 16 sp.
        val textStyle =
            LocalTextStyle.current.copy(color = Color.White, fontSize = 16.sp)

        // Define the email field
        OutlinedTextField(
            value = email,
            onValueChange = onValueChange,
            label = { Text(text = "Email") },
            textStyle = textStyle,
            modifier = modifier
                .fillMaxWidth(1f)
                .padding(bottom = 8.dp)
                .onKeyboardDismiss { focusManager.clearFocus() },
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = colorResource(id = R.color.light_black).copy(alpha = 0.7f),
                unfocusedContainerColor = colorResource(id = R.color.light_black).copy(alpha = 0.7f),
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                cursorColor = Color.White,
                errorCursorColor = Color.Red,
                focusedBorderColor = Color.White.copy(alpha = 0.4f),
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Black,
                errorBorderColor = Color.Red,
                focusedLeadingIconColor = Color.Black,
                unfocusedLeadingIconColor = Color.Black,
                disabledLeadingIconColor = Color.Black,
                errorLeadingIconColor = Color.Red
            ),
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email
            ),
        )

    }
}

// Content of the AnimatedVisibility block that shows the login button
class LoginButtonLambda {

    private val modifier: Modifier
    /**
     * Nullable, so the safe call in onClick skips hiding when no controller is given.
     */
    private val keyboardController: SoftwareKeyboardController?
    private val onLogin: (LoginViewModelState) -> Unit
    /**
     * Stored at construction, so a click sends the state as it was when this object was built, not
     * any later one.
     */
    private val state: LoginViewModelState

    constructor(
        modifier: Modifier,
        keyboardController: SoftwareKeyboardController?,
        onLogin: (LoginViewModelState) -> Unit,
        state: LoginViewModelState
    ) {
        this.modifier = modifier
        this.keyboardController = keyboardController
        this.onLogin = onLogin
        this.state = state
    }

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // On click the keyboard is hidden first, then onLogin runs. The button fills half of the
        // width it is given.
        Button(
            onClick = {
                keyboardController?.hide()
                onLogin(state)
            },
            modifier = modifier.fillMaxWidth(0.5f),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.lighter_yellow)
            )
        ) {
            Text(text = "Login")
        }
    }
}
