package org.pelvolix.dreamjournalai.dream_tools.domain.event;

public final class RandomToolEvent$GetRandomDream extends RandomToolEvent {
    /**
     * Shared instance; equals treats every GetRandomDream object as equal.
     */
    public static final RandomToolEvent$GetRandomDream INSTANCE = new RandomToolEvent$GetRandomDream();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RandomToolEvent$GetRandomDream;
    }

    public int hashCode() {
        // Constant hash keeps equal GetRandomDream objects in the same hash bucket.
        return 266089417;
    }

    public String toString() {
        return "GetRandomDream";
    }
}
