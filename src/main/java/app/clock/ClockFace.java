package app.clock;

public final class ClockFace {
    public int first;
    public int second;
    public int third;
    public int fourth;

    /**
     * Every field starts at 0 whichever constructor is used.
     */
    public ClockFace() {
        this(0); 
        this.first = 0;
        this.second = 0;
        this.third = 0;
        this.fourth = 0;
    }

    public ClockFace(int first) {
    }

}
