package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import kotlinx.coroutines.CoroutineScope

import org.pelvolix.dreamjournalai.core.Resource

// Reports a failed sign-in: prints the message and passes it on.
class SignInLogInErrorLambda(
    private val error: Resource.Error<*>,
    private val showErrorMessage: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope goes unused. The message goes to standard output first, then to showErrorMessage.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        print("SignIn: " + error.message)
        showErrorMessage(error.message ?: "")
    }
}
