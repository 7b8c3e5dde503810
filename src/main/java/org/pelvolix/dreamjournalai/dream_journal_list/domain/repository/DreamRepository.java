package org.pelvolix.dreamjournalai.dream_journal_list.domain.repository;

/**
 * Declares no members, so it binds implementers to no methods.
 */
public interface DreamRepository {
}
