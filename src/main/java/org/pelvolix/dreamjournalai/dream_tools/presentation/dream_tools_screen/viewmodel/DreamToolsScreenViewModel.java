/*
 * Empty Android ViewModel for the dream tools screen, holding no state.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.dream_tools_screen.viewmodel;

import androidx.lifecycle.ViewModel;

public final class DreamToolsScreenViewModel extends ViewModel {
}
