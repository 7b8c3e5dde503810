package org.pelvolix.dreamjournalai.dream_journal_list.domain.model;

/**
 * Checked exception, so callers must catch it or declare it.
 */
public final class InvalidDreamException extends Exception {
    /**
     * @param message the detail message. The detail message is saved for
     *                later retrieval by the [getMessage] method.
     */
    public InvalidDreamException(String message) {
        super(message);
    }
}
