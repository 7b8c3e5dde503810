/*
 * Builds, once when the class loads, a table that turns an AIPageType ordinal into a small branch
 * number.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.AISubPages;

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AIPageType;

public abstract class AISubPageBranches {
    // Maps each AIPageType ordinal to its branch in the sub page switch
    public static final int[] PAGE_BRANCHES;

    static {
        // The table has one slot per enum constant, and any slot not set keeps 0, so 0 means no
        // branch, QUESTION maps to 1 and PAINTER to 2.
        int[] mapping = new int[AIPageType.values().length];
        try {
            // If a constant is missing at run time, the lookup throws NoSuchFieldError, which is
            // caught so the table still builds with that slot at 0.
            mapping[AIPageType.QUESTION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[AIPageType.PAINTER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        PAGE_BRANCHES = mapping;
    }
}
