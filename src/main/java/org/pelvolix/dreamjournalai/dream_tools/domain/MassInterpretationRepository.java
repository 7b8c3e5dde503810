package org.pelvolix.dreamjournalai.dream_tools.domain;

/**
 * Declares no members, so any class can implement it without adding methods.
 */
public interface MassInterpretationRepository {
}
