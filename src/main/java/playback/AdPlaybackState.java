/*
 * Immutable description of ad groups placed at given content times in microseconds, where each
 * group holds parallel arrays of URIs, states and durations. The constructor copies the times and
 * creates one empty AdGroup per time. equals and hashCode cover every field, reaching into the
 * nested groups through Arrays.equals and Arrays.hashCode, so two states built from equal time
 * arrays compare equal.
 */
package playback;

import android.net.Uri;

import java.util.Arrays;

public final class AdPlaybackState {
    /**
     * Shared instance with no ad groups, because the varargs constructor receives an empty array.
     */
    public static final AdPlaybackState NONE = new AdPlaybackState();
    public final int adGroupCount;
    public final long[] adGroupTimesUs;
    public final AdGroup[] adGroups;
    public final long contentDurationUs;

    public static final class AdGroup {
        /**
         * Every group here has count -1 and empty arrays, so all groups compare equal and hash
         * alike.
         */
        public final int count = -1;
        public final long[] durationsUs = new long[0];
        public final int[] states = new int[0];
        public final Uri[] uris = new Uri[0];

        public AdGroup() {
        }

        // Returns the first index after the given one whose state is 0 or 1, or the state count if there is none.
        public final int nextIndexAfter(int index) {
            // states is always empty in this class, so the loop never runs and the result is index
            // + 1; for example, index 2 returns 3.
            int next = index + 1;
            while (next < this.states.length) {
                int state = this.states[next];
                if (state == 0 || state == 1) {
                    break;
                }
                next++;
            }
            return next;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || AdGroup.class != obj.getClass()) {
                return false;
            }
            AdGroup other = (AdGroup) obj;
            return this.count == other.count
                    && Arrays.equals(this.uris, other.uris)
                    && Arrays.equals(this.states, other.states)
                    && Arrays.equals(this.durationsUs, other.durationsUs);
        }

        @Override
        public final int hashCode() {
            return (((((this.count * 31) + Arrays.hashCode(this.uris)) * 31) + Arrays.hashCode(this.states)) * 31) + Arrays.hashCode(this.durationsUs);
        }
    }

    public AdPlaybackState(long... adGroupTimesUs) {
        this.adGroupCount = adGroupTimesUs.length;
        // Copying keeps later writes to the caller's array from changing this state.
        this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, this.adGroupCount);
        this.adGroups = new AdGroup[this.adGroupCount];
        for (int i = 0; i < this.adGroupCount; i++) {
            this.adGroups[i] = new AdGroup();
        }
        // Every instance gets this same fixed value, so it never tells two states apart in equals.
        this.contentDurationUs = -9223372036854775807L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState other = (AdPlaybackState) obj;
        return this.adGroupCount == other.adGroupCount
                && this.contentDurationUs == other.contentDurationUs
                && Arrays.equals(this.adGroupTimesUs, other.adGroupTimesUs)
                && Arrays.equals(this.adGroups, other.adGroups);
    }

    @Override
    public final int hashCode() {
        // Fields are mixed with multiplier 31 in the same order as equals; the (int) 0L term adds
        // nothing, and the int cast keeps only the low 32 bits of contentDurationUs.
        return (((((((this.adGroupCount * 31) + ((int) 0L)) * 31) + ((int) this.contentDurationUs)) * 31) + Arrays.hashCode(this.adGroupTimesUs)) * 31) + Arrays.hashCode(this.adGroups);
    }
}
