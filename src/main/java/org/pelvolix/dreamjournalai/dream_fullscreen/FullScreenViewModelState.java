/*
 * Immutable holder for one success flag, with value equality, so two states are equal exactly when
 * their flags match.
 */
package org.pelvolix.dreamjournalai.dream_fullscreen;

public final class FullScreenViewModelState {

    public final boolean flagSuccess;

    public FullScreenViewModelState(boolean flagSuccess) {
        this.flagSuccess = flagSuccess;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullScreenViewModelState)) {
            return false;
        }
        FullScreenViewModelState fullScreenViewModelState = (FullScreenViewModelState) obj;

        // Equality rests on flagSuccess alone, and hashCode uses the same field, so equal states
        // always hash alike.
        return this.flagSuccess == fullScreenViewModelState.flagSuccess;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.flagSuccess);
    }

    @Override
    public final String toString() {
        // For example, a state built with true prints as
        // FullScreenViewModelState(flagSuccess=true).
        return "FullScreenViewModelState(flagSuccess=" + this.flagSuccess + ")";
    }
}
