/*
 * Draws the sign-in and sign-up screen: a full-screen background image with a column of controls
 * on top. The column holds the welcome heading, a Google sign-in button, the e-mail sign-up and
 * log-in layout, and a guest sign-in that sits behind a warning. The screen reads everything from
 * the two view-model state objects it is given. It reports every user action as a LoginEvent or
 * SignupEvent, or through the Google sign-in helper, so it never changes authentication itself.
 * All the sign-in controls disappear once signupViewModelState.isAuthenticated turns true, and
 * ObserveLoginState gets the login flags together with the navigation callback.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen

import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.TypewriterText
import org.pelvolix.dreamjournalai.dream_account.signInWithGoogle
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.AnonymousButton
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.ObserveLoginState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.SignupLoginLayout
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModelState
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

/**
 * The remembered values below belong to this screen only and reset whenever it leaves composition.
 * The sign-in state itself comes from loginViewModelState and signupViewModelState on every
 * recomposition.
 */
@Composable
fun OnboardingScreen(
    loginViewModelState: LoginViewModelState,
    signupViewModelState: SignupViewModelState,
    navigateToDreamJournalScreen: () -> Unit,
    onLoginEvent: (LoginEvent) -> Unit,
    onSignupEvent: (SignupEvent) -> Unit,
    onDataLoaded: () -> Unit
) {
    val loadingStarted = remember {
        mutableStateOf(value = false)
    }
    val loadingFinished = remember {
        mutableStateOf(value = false)
    }
    val quote = remember {
        mutableStateOf("Welcome Dreamer!")
    }
    val openAlertDialog = remember {
        mutableStateOf(value = true)
    }
    val transition = updateTransition(targetState = openAlertDialog.value, label = "")
    val lightModifier = remember {
        mutableStateOf(false)
    }
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    val context = LocalContext.current
    // The Google sign-in runs in a coroutine on the main dispatcher, so the click handler returns
    // at once. The sign-in gets the context, onLoginEvent and the navigation callback, so it can
    // report its result and move on by itself.
    val onGoogleSignIn: () -> Unit = {
        coroutineScope.launch {
            signInWithGoogle(context, onLoginEvent, navigateToDreamJournalScreen)
        }
    }

    // Runs once on first composition. onDataLoaded is an ordinary function, so loadingFinished is
    // set only after it has returned.
    LaunchedEffect(Unit) {
        onDataLoaded()
        loadingFinished.value = true
    }
    // This is a separate effect, so refreshing the user does not wait on onDataLoaded.
    LaunchedEffect(Unit) {
        onLoginEvent(LoginEvent.RefreshUser)
    }
    // Composed again with the current flags on every recomposition, so it always sees the latest
    // isLoggedIn, isEmailVerified and isUserAnonymous values.
    ObserveLoginState(
        isLoggedIn = loginViewModelState.isLoggedIn,
        isEmailVerified = loginViewModelState.isEmailVerified,
        isUserAnonymous = loginViewModelState.isUserAnonymous,
        navigateToDreamJournalScreen = navigateToDreamJournalScreen
    )

    // The Scaffold below uses a transparent container colour, so it does not paint over this
    // image.
    Box(
        contentAlignment = Alignment.TopStart
    ) {


        CoilImage(
            imageModel = { Dream.dreamBitmap },
            modifier = Modifier
                .fillMaxSize(),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop)
        )


    }

    // Two snackbar hosts share the slot, one per view-model state. A message posted to either
    // state's host is shown.
    Scaffold(
        snackbarHost = {
            SnackbarHost(signupViewModelState.snackBarHostState.value)
            SnackbarHost(loginViewModelState.snackBarHostState.value)
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = quote.value,
                style = MaterialTheme.typography.titleLarge.copy(color = Color.White),
                textAlign = TextAlign.Center
            )
            // While a log-in is loading, the spinner takes the Google button's place. Because of
            // the else-if, the button appears only when nothing is loading and nobody is
            // authenticated. A sign-up in progress does not hide it.
            if (loginViewModelState.isLoading) {
                CircularProgressIndicator()
            } else if (!signupViewModelState.isAuthenticated) {
                Button(
                    onClick = onGoogleSignIn,
                    modifier = Modifier
                        .padding(
                            start = 14.dp,
                            top = 12.dp,
                            end = 14.dp,
                            bottom = 12.dp
                        )
                ) {
                    // The button's label comes from the R.string.sign_in_under_review resource.
                    Text(
                        stringResource(R.string.sign_in_under_review),
                        style = MaterialTheme.typography.titleSmall.copy(color = Color.Black)
                    )
                }
            }
            // E-mail sign-up and log-in, and the guest account, which shows its warning first.
            val guestWarning = remember { mutableStateOf(false) }
            // onAnonymousClick only raises the warning flag and does not sign anyone in. The guest
            // sign-in is sent later, by AnonymousButton.
            if (!signupViewModelState.isAuthenticated) {
                SignupLoginLayout(
                    loginViewModelState = loginViewModelState,
                    signupViewModelState = signupViewModelState,
                    onLoginEvent = onLoginEvent,
                    onSignupEvent = onSignupEvent,
                    onAnonymousClick = { guestWarning.value = true }
                )
            }
            // guestWarning is remembered, so after the first tap the warning and the button stay
            // visible until authentication succeeds or the screen leaves composition.
            if (guestWarning.value && !signupViewModelState.isAuthenticated) {
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(
                            colorResource(R.color.RedOrange).copy(alpha = 0.8f),
                            shape = RoundedCornerShape(16.dp)
                        )
                ) {
                    TypewriterText(
                        "Warning: Guest accounts are deleted after 30 days of inactivity.",
                        Modifier.padding(16.dp),
                        TextAlign.Center
                    )
                }
                // Sends SignupEvent.AnonymousSignIn. The button is disabled while a sign-up is
                // loading, so repeated taps cannot send the event again while one is running.
                AnonymousButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = { onSignupEvent(SignupEvent.AnonymousSignIn) },
                    isEnabled = !signupViewModelState.isLoading
                )
            }
            // This bottom gap is present only while the sign-in controls are shown.
            if (!signupViewModelState.isAuthenticated) {
                Spacer(modifier = Modifier.size(48.dp))
            }
        }
    }
}
