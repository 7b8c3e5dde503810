package org.pelvolix.dreamjournalai.dream_tools.domain.event;

public final class RandomToolEvent$GetDreams extends RandomToolEvent {
    /**
     * Shared instance; equals still accepts any other GetDreams object.
     */
    public static final RandomToolEvent$GetDreams INSTANCE = new RandomToolEvent$GetDreams();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RandomToolEvent$GetDreams;
    }

    public int hashCode() {
        // Constant hash, so all GetDreams objects hash alike, as equals requires.
        return -927293337;
    }

    public String toString() {
        return "GetDreams";
    }
}
