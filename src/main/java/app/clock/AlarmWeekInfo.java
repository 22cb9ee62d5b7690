/*
 * Holds which weekdays are on and gives the object value equality, so two instances built from the
 * same seven flags are interchangeable as set members or map keys. Every field is final, so
 * nothing changes after construction. The constructor takes the days from monday onwards, and
 * equals, hashCode and toString walk them in that same order.
 */
package app.clock;

/**
 * Immutable flags, one per day from monday to sunday. equals compares all seven, and hashCode
 * agrees with it.
 */
public final class AlarmWeekInfo {
    /**
     * Public final fields, read directly and never changed after the constructor.
     */
    public final boolean monday;
    public final boolean tuesday;
    public final boolean wednesday;
    public final boolean thursday;
    public final boolean friday;
    public final boolean saturday;
    public final boolean sunday;

    /**
     * Parameters run from monday to sunday. Because all seven are booleans, swapping two arguments
     * gives a different week without any error.
     */
    public AlarmWeekInfo(boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday) {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    /**
     * Any other type, null included, is unequal. The same type is compared day by day, stopping at
     * the first difference.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlarmWeekInfo)) {
            return false;
        }
        AlarmWeekInfo weekInfo = (AlarmWeekInfo) obj;
        if (this.monday != weekInfo.monday) {
            return false;
        }
        if (this.tuesday != weekInfo.tuesday) {
            return false;
        }
        if (this.wednesday != weekInfo.wednesday) {
            return false;
        }
        if (this.thursday != weekInfo.thursday) {
            return false;
        }
        if (this.friday != weekInfo.friday) {
            return false;
        }
        if (this.saturday != weekInfo.saturday) {
            return false;
        }
        return this.sunday == weekInfo.sunday;
    }

    @Override
    public final int hashCode() {
        // Each day counts 1 or 0, folded with multiplier 31 from monday to sunday, so field order
        // matters. Only monday true gives 31^6 = 887503681, and only sunday true gives 1. All
        // seven true gives 917087137, which is still within int range.
        boolean mondaySet = this.monday;
        if (mondaySet) {
            mondaySet = true;
        }
        // sundayBit drops to 0 only when sunday is false, so sunday adds 1 or 0 like the other
        // days.
        int sundayBit = 1;
        // afterMonday is 31 or 0, and each later step adds that day's bit and multiplies again.
        // For example, tuesday and wednesday alone give 31, 992, 30752, 953312 and then 29552672,
        // plus 0 for sunday.
        int afterMonday = ((mondaySet ? 1 : 0) * 31);
        boolean tuesdaySet = this.tuesday;
        if (tuesdaySet) {
            tuesdaySet = true;
        }
        int afterTuesday = ((afterMonday + (tuesdaySet ? 1 : 0)) * 31);
        boolean wednesdaySet = this.wednesday;
        if (wednesdaySet) {
            wednesdaySet = true;
        }
        int afterWednesday = ((afterTuesday + (wednesdaySet ? 1 : 0)) * 31);
        boolean thursdaySet = this.thursday;
        if (thursdaySet) {
            thursdaySet = true;
        }
        int afterThursday = ((afterWednesday + (thursdaySet ? 1 : 0)) * 31);
        boolean fridaySet = this.friday;
        if (fridaySet) {
            fridaySet = true;
        }
        int afterFriday = ((afterThursday + (fridaySet ? 1 : 0)) * 31);
        boolean saturdaySet = this.saturday;
        if (saturdaySet) {
            saturdaySet = true;
        }
        int afterSaturday = ((afterFriday + (saturdaySet ? 1 : 0)) * 31);
        boolean sundaySet = this.sunday;
        if (!sundaySet) {
            sundayBit = sundaySet ? 1 : 0;
        }
        // For example, monday and sunday alone give 887503681 + 1 = 887503682.
        return afterSaturday + sundayBit;
    }

    /**
     * Lists the days in the constructor's order, monday first, with true or false for each.
     */
    public final String toString() {
        return "AlarmWeekInfo(monday=" + this.monday + ", tuesday=" + this.tuesday + ", wednesday=" + this.wednesday + ", thursday=" + this.thursday + ", friday=" + this.friday + ", saturday=" + this.saturday + ", sunday=" + this.sunday + ")";
    }
}
