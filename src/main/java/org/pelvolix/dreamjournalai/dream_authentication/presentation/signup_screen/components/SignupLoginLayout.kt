/*
 * Draws the authentication area as Compose UI: two tabs above one of three layouts (sign-up,
 * log-in or forgot-password), then a guest button that only reports the click. Each field layout
 * builds its own reveal state when it enters composition, so its email field, password field and
 * button fade in one after another each time that layout appears. Typing and button presses are
 * sent up as LoginEvent or SignupEvent values; the layout flags in LoginViewModelState decide
 * which branch is drawn. ObserveLoginState reruns its navigation checks whenever the login flags
 * change, and onKeyboardDismiss fires a callback when the soft keyboard goes from shown to hidden.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.ComposableData
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModelState

/**
 * The Login/Signup tabs over the layout they pick: sign-up, log-in or forgot-password. The
 * "Guest Account" button only calls onAnonymousClick; the caller shows the warning and the
 * anonymous sign-in.
 */
@Composable
fun SignupLoginLayout(
    loginViewModelState: LoginViewModelState,
    signupViewModelState: SignupViewModelState,
    onLoginEvent: (LoginEvent) -> Unit,
    onSignupEvent: (SignupEvent) -> Unit,
    onAnonymousClick: () -> Unit,
) {
    // The when block below draws exactly one layout, while the guest button after it is drawn
    // under whichever layout is showing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both tabs get the same pair of layout flags; only their text and click handler differ,
        // so each tab's look is worked out from its text together with those shared flags.
        Row(horizontalArrangement = Arrangement.Center) {
            LoginOrSignupTab(
                text = "Login",
                isLoginLayout = loginViewModelState.isLoginLayout.value,
                isSignUpLayout = loginViewModelState.isSignUpLayout.value,
                onClick = SignUpSignInLayoutSwitchLambda(loginViewModelState, 3)
            )
            LoginOrSignupTab(
                text = "Signup",
                isLoginLayout = loginViewModelState.isLoginLayout.value,
                isSignUpLayout = loginViewModelState.isSignUpLayout.value,
                onClick = SignUpSignInLayoutSwitchLambda(loginViewModelState, 4)
            )
        }
        when {
            // Order matters: forgot-password is checked first, so it wins even if isLoginLayout is
            // also true, and sign-up is the fallback whenever neither flag is set.
            loginViewModelState.isForgotPasswordLayout.value ->
                ForgotPasswordLayout(loginViewModelState, onLoginEvent)
            loginViewModelState.isLoginLayout.value -> LogIn(loginViewModelState, onLoginEvent)
            else -> SignUp(signupViewModelState, onSignupEvent)
        }
        // Clicking only calls onAnonymousClick; no sign-in happens here.
        Button(
            onClick = onAnonymousClick,
            modifier = Modifier.padding(top = 8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.light_black)),
            content = guestAccountContent
        )
    }
}

/**
 * The caller's modifier comes before clickable, so any padding the caller adds sits outside the
 * clickable area.
 */
@Composable
fun LoginOrSignupTab(
    text: String,
    modifier: Modifier = Modifier,
    isLoginLayout: Boolean,
    isSignUpLayout: Boolean,
    onClick: () -> Unit,
) {
    Row(modifier = modifier.clickable { onClick() }) {
        LoginOrSignupTabText(isLoginLayout, text, isSignUpLayout)
    }
}

// Reveals the fields one after another, 200 ms apart.
@Composable
private fun rememberRevealedFields(vararg keys: String): List<ComposableData> {
    // Remembered without keys, so the list is built once per entry into composition and every
    // field starts hidden; callers read fields[0] to fields[2], so they must pass at least three
    // keys or indexing throws.
    val fields = remember { keys.map { ComposableData(it, mutableStateOf(false)) } }
    // Keyed on Unit, the reveal runs once per entry; SignUp and LogIn are separate branches, so
    // switching tabs disposes one, and coming back rebuilds hidden fields and replays the reveal.
    LaunchedEffect(Unit) { animateComposables(fields) {} }
    return fields
}

@Composable
fun EmailField(
    email: String,
    onValueChange: (String) -> Unit,
    visible: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // A new EmailFieldLambda is built on each recomposition and invoked with the
    // AnimatedVisibilityScope as its receiver.
    AnimatedVisibility(visible = visible) {
        EmailFieldLambda(modifier, focusManager, email, onValueChange)(this)
    }
}

/**
 * The default passwordIsVisible is remembered at this call site, so each PasswordField keeps its
 * own toggle unless a caller passes shared state.
 */
@Composable
fun PasswordField(
    isLoginLayout: Boolean,
    password: String,
    onValueChange: (String) -> Unit,
    forgotPassword: () -> Unit,
    modifier: Modifier = Modifier,
    passwordIsVisible: MutableState<Boolean> = remember { mutableStateOf(false) },
    visible: Boolean = true,
) {
    val focusManager = LocalFocusManager.current
    AnimatedVisibility(visible = visible) {
        PasswordFieldContentLambda(
            modifier, focusManager, password, onValueChange, passwordIsVisible, isLoginLayout, forgotPassword
        )(this)
    }
}

@Composable
private fun SignUp(
    signupViewModelState: SignupViewModelState,
    onSignupEvent: (SignupEvent) -> Unit,
) {
    val fields = rememberRevealedFields("email", "password", "button")
    EmailField(
        email = signupViewModelState.signUpEmail,
        onValueChange = { onSignupEvent(SignupEvent.EnteredSignUpEmail(it)) },
        visible = fields[0].visible.value
    )
    // The forgot-password action is a no-op here because the field is told it is not the login
    // layout.
    PasswordField(
        isLoginLayout = false,
        password = signupViewModelState.signUpPassword,
        onValueChange = { onSignupEvent(SignupEvent.EnteredSignUpPassword(it)) },
        forgotPassword = {},
        visible = fields[1].visible.value
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    AnimatedVisibility(visible = fields[2].visible.value) {
        // The keyboard is hidden before the event is sent; email and password come from the state
        // seen at the latest recomposition.
        Button(
            onClick = {
                keyboardController?.hide()
                onSignupEvent(
                    SignupEvent.SignUpWithEmailAndPassword(
                        signupViewModelState.signUpEmail,
                        signupViewModelState.signUpPassword
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(0.5f),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.lighter_yellow)),
            content = signupContent
        )
    }
}

@Composable
fun LogIn(
    loginViewModelState: LoginViewModelState,
    onLoginEvent: (LoginEvent) -> Unit,
) {
    val fields = rememberRevealedFields("email", "password", "button")
    EmailField(
        email = loginViewModelState.loginEmail,
        onValueChange = { onLoginEvent(LoginEvent.EnteredLoginEmail(it)) },
        visible = fields[0].visible.value
    )
    PasswordField(
        isLoginLayout = true,
        password = loginViewModelState.loginPassword,
        onValueChange = { onLoginEvent(LoginEvent.EnteredLoginPassword(it)) },
        forgotPassword = SignUpSignInLayoutSwitchLambda(loginViewModelState, 0),
        visible = fields[1].visible.value
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    AnimatedVisibility(visible = fields[2].visible.value) {
        // Unlike the sign-up button, the event is built from whatever state LoginButtonLambda
        // hands back to the lambda, not from values captured here.
        LoginButtonLambda(
            Modifier,
            keyboardController,
            { state -> onLoginEvent(LoginEvent.LoginWithEmailAndPassword(state.loginEmail, state.loginPassword)) },
            loginViewModelState
        )(this)
    }
}

@Composable
fun ForgotPasswordLayout(
    loginViewModelState: LoginViewModelState,
    onLoginEvent: (LoginEvent) -> Unit,
) {
    val backToLogin = SignUpSignInLayoutSwitchLambda(loginViewModelState, 1)
    // Copied into a local so the snackbar text keeps the typed address even though navigateBack
    // clears the field.
    val email = loginViewModelState.forgotPasswordEmail
    // Restarts each time isPasswordResetEmailSent changes; navigateBack clears the forgot-password
    // email before switching back.
    LaunchedEffect(loginViewModelState.isPasswordResetEmailSent) {
        handleResetEmailSent(
            loginViewModelState.isPasswordResetEmailSent,
            navigateBack = {
                onLoginEvent(LoginEvent.EnteredForgotPasswordEmail(""))
                backToLogin()
            },
            showResetPasswordMessage = {
                launchSnackbar(loginViewModelState, "Password reset email sent to $email")
            }
        )
    }
    // This field has no visibility flag, so it uses the default and is shown at once.
    EmailField(
        email = loginViewModelState.forgotPasswordEmail,
        onValueChange = { onLoginEvent(LoginEvent.EnteredForgotPasswordEmail(it)) }
    )
    Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
        Button(
            onClick = { onLoginEvent(LoginEvent.SendPasswordResetEmail(loginViewModelState.forgotPasswordEmail)) },
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.sky_blue)),
            content = resetPasswordContent
        )
        Button(
            onClick = backToLogin,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.lighter_yellow)),
            content = backToLoginContent
        )
    }
}

// Not tied to the layout, which leaves composition when it goes back to the login layout.
private fun launchSnackbar(loginViewModelState: LoginViewModelState, message: String) {
    // A fresh scope per call: the snackbar still shows after this layout leaves composition, and
    // nothing cancels it.
    CoroutineScope(Dispatchers.Main).launch {
        loginViewModelState.snackBarHostState.value.showSnackbar(message)
    }
}

// Button to sign in as a guest; isEnabled false draws it disabled.
@Composable
fun AnonymousButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isEnabled: Boolean,
) {
    // visible is always true, so only the enter animation ever plays, on first composition.
    AnimatedVisibility(visible = true, modifier = modifier) {
        SignUpAnonymousButtonLambda(0, onClick, isEnabled)(this)
    }
}

@Composable
fun SignInGoogleButton(
    modifier: Modifier,
    onClick: () -> Unit,
    isEnabled: Boolean,
) {
    // Colours are fixed to white; isEnabled false leaves the button drawn but not clickable.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(containerColor = Color.White),
        content = signInGoogleButtonContent
    )
}

/**
 * Navigates once the user is logged in with a verified e-mail; a guest also navigates, except
 * where forceNavigate keeps a guest on the screen (account settings, where guests link an account).
 */
@Composable
fun ObserveLoginState(
    isLoggedIn: Boolean,
    isEmailVerified: Boolean,
    isUserAnonymous: Boolean,
    navigateToDreamJournalScreen: () -> Unit,
    forceNavigate: Boolean = false,
) {
    // Only the three flags are keys; a change to forceNavigate or to the navigation lambda alone
    // does not rerun the checks.
    LaunchedEffect(isLoggedIn, isEmailVerified, isUserAnonymous) {
        navigateWhenVerified(isLoggedIn, isEmailVerified, navigateToDreamJournalScreen)
        // With forceNavigate true the guest check is skipped, so only the verified-e-mail check
        // can act.
        if (!forceNavigate) {
            navigateWhenAnonymous(isUserAnonymous, navigateToDreamJournalScreen)
        }
    }
}

// Calls onDismiss when the soft keyboard closes.
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.onKeyboardDismiss(onDismiss: () -> Unit): Modifier = composed {
    val isImeVisible = WindowInsets.isImeVisible
    // Seeded with the visibility at first composition, so a keyboard that is already hidden does
    // not fire onDismiss at start.
    var wasVisible by remember { mutableStateOf(isImeVisible) }
    LaunchedEffect(isImeVisible) {
        // Fires only on a shown-to-hidden change: true then false calls onDismiss, while false
        // then true only updates wasVisible.
        if (wasVisible && !isImeVisible) onDismiss()
        wasVisible = isImeVisible
    }
    // The receiver is returned unchanged; the modifier adds no element and exists only for the
    // effect above.
    this
}
