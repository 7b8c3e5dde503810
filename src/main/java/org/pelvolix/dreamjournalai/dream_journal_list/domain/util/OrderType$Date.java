package org.pelvolix.dreamjournalai.dream_journal_list.domain.util;

/**
 * Holds no state, so every instance behaves alike. INSTANCE is the shared one.
 */
public final class OrderType$Date {

    public static final OrderType$Date INSTANCE = new OrderType$Date();
}
