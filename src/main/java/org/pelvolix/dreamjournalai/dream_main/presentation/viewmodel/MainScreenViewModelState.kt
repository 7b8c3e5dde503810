/*
 * Holds the main screen's UI state as data classes whose plain fields are replaced through copy,
 * while searchedText, drawerState and the snackbar holder are mutable objects that every copy
 * shares by reference.
 */
package org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_main.domain.OpenAIStatus

data class MainScreenViewModelState(
    val scaffoldState: ScaffoldState,
    val isDrawerEnabled: Boolean,
    val bottomBarEnabled: Boolean,
    val drawerState: DrawerState,
    val repo: AuthRepositoryImpl,
    val searchedText: MutableStateFlow<String>,
    val userTokens: Int,
    val backgroundResource: Int,
    val paddingValues: PaddingValues,
    val dreamRecentlySaved: Boolean,
    val openAIStatus: OpenAIStatus = OpenAIStatus.UNCHECKED,
    val showAnimation: Boolean = false,
    val animatedImage: Int? = null,
) {
    /**
     * These getters only alias constructor values, so they follow each copy and take no part in
     * equals or copy.
     */
    val drawerMain: DrawerState get() = drawerState
    val isDreamRecentlySaved: Boolean get() = dreamRecentlySaved
    val topBarState: Boolean get() = scaffoldState.topBar
    // The bottom navigation bar shows while it is both visible and enabled.
    val navigator: Boolean get() = scaffoldState.bottomBarVisibility && bottomBarEnabled
}

/**
 * Flags read by AnimatedTopBar: floatingActionButton gates the add button, and the snackbar host
 * is read through the MutableState wrapper.
 */
data class ScaffoldState(
    val topBar: Boolean,
    val bottomBarVisibility: Boolean,
    val floatingActionButton: Boolean,
    val searching: Boolean,
    val snackBarHostState: MutableState<SnackbarHostState>,
)
