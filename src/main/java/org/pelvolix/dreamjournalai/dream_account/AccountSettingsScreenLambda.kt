/*
 * Wraps one of three composables as a Composer-and-flags function, so it can be called again later
 * with the same arguments. The private constructor keeps a numeric selector, seven untyped slots
 * and the changed flags. Each public constructor fills those slots in its own order, and invoke
 * casts them back to the types its target expects. The slot order a constructor writes must match
 * the order the matching when branch reads, or the casts fail at runtime.
 */
package org.pelvolix.dreamjournalai.dream_account

import android.os.Vibrator

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import kotlinx.coroutines.CoroutineScope

import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModelState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState

/**
 * Restarts a composable on recomposition; [classId] selects AccountSettingsScreen (0),
 * MassInterpretationResultPage (1) or SelectDreamsPage (2).
 */
class AccountSettingsScreenLambda private constructor(
    private val classId: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val onEvent: Function1<*, *>,
    private val fifth: Any,
    private val sixth: Any,
    private val seventh: Any,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Selector 0: onSignupEvent goes in the onEvent slot and onLoginEvent in fifth, while the
     * about and terms navigation callbacks fill sixth and seventh.
     */
    constructor(
        loginViewModelState: LoginViewModelState,
        signupViewModelState: SignupViewModelState,
        mainScreenViewModelState: MainScreenViewModelState,
        onSignupEvent: (SignupEvent) -> Unit,
        onLoginEvent: (LoginEvent) -> Unit,
        navigateToAbout: () -> Unit,
        navigateToTerms: () -> Unit,
        changed: Int,
    ) : this(
        0,
        loginViewModelState,
        signupViewModelState,
        mainScreenViewModelState,
        onSignupEvent,
        onLoginEvent,
        navigateToAbout,
        navigateToTerms,
        changed
    )

    /**
     * Selector 2. Overload resolution tells this apart from the selector 1 constructor by the
     * second parameter, which is a SnackbarHostState here and a function there. The list, vibrator
     * and modifier fill fifth, sixth and seventh.
     */
    constructor(
        interpretDreamsScreenState: InterpretDreamsScreenState,
        snackBarHostState: SnackbarHostState,
        scope: CoroutineScope,
        dreams: List<*>,
        vibrator: Vibrator,
        modifier: Modifier,
        onEvent: Function1<*, *>,
        changed: Int,
    ) : this(2, interpretDreamsScreenState, snackBarHostState, scope, onEvent, dreams, vibrator, modifier, changed)

    /**
     * Selector 1: onPageEvent goes to fifth and pagerState to sixth, which is why the matching
     * branch reads sixth before fifth.
     */
    constructor(
        interpretDreamsScreenState: InterpretDreamsScreenState,
        onEvent: Function1<*, *>,
        snackBarHostState: SnackbarHostState,
        scope: CoroutineScope,
        pagerState: PagerState,
        onPageEvent: Function1<*, *>,
        vibrator: Vibrator,
        changed: Int,
    ) : this(1, interpretDreamsScreenState, snackBarHostState, scope, onEvent, onPageEvent, pagerState, vibrator, changed)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, flags: Int) {
        // Any selector other than 0 or 1 takes the else branch, so the three constructors above
        // decide which composable runs.
        when (classId) {
            // Each branch sets the lowest bit of the stored changed value and passes the result
            // through updateChangedFlags. For example, changed = 6 becomes 7 before the update.
            0 -> AccountSettingsScreen(
                first as LoginViewModelState,
                second as SignupViewModelState,
                third as MainScreenViewModelState,
                onEvent as (Any?) -> Unit,
                fifth as (Any?) -> Unit,
                sixth as () -> Unit,
                seventh as () -> Unit,
                composer,
                updateChangedFlags(changed or 1)
            )
            1 -> MassInterpretationResultPage(
                first as InterpretDreamsScreenState,
                onEvent as (Any?) -> Unit,
                second as SnackbarHostState,
                third as CoroutineScope,
                sixth as PagerState,
                fifth as (Any?) -> Unit,
                seventh as Vibrator,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> SelectDreamsPage(
                first as InterpretDreamsScreenState,
                second as SnackbarHostState,
                third as CoroutineScope,
                fifth as List<*>,
                sixth as Vibrator,
                seventh as Modifier,
                onEvent as (Any?) -> Unit,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
