package org.pelvolix.dreamjournalai.dream_tools.domain.event;

/**
 * Base type for tool events; each shown subtype is a stateless singleton.
 */
public abstract class RandomToolEvent {
}
