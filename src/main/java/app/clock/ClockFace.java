/*
 * Holds four int fields named for a clock's dial and hands; both constructors leave every field at
 * 0.
 */
package app.clock;

public final class ClockFace {
    public int dial;
    public int hourHand;
    public int minuteHand;
    public int secondHand;

    public ClockFace() {
        this(0); 
        this.dial = 0;
        this.hourHand = 0;
        this.minuteHand = 0;
        this.secondHand = 0;
    }

    public ClockFace(int first) {
    }

}
