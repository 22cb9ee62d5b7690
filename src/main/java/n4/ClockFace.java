/*
 * Holds one immutable drawable resource id for a dial, set once in the constructor.
 */
package n4;

/** One face of the main-screen wallpaper clock: the drawable of its dial. */
public final class ClockFace {
    private final int face;

    public ClockFace(int face) {
        this.face = face;
    }

    public int getFace() {
        return face;
    }
}
