/*
 * Holds five on/off flags (wp, alarm, home, customClock, aod). equals, hashCode and toString all
 * work over every flag.
 */
package app.clock;

public final class MenuModel {
    public final boolean wp;
    public final boolean alarm;
    public final boolean home;
    public final boolean customClock;
    public final boolean aod;
    public MenuModel(boolean wp, boolean alarm, boolean home, boolean customClock, boolean aod) {
        this.wp = wp;
        this.alarm = alarm;
        this.home = home;
        this.customClock = customClock;
        this.aod = aod;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuModel)) {
            return false;
        }
        MenuModel menuModel = (MenuModel) obj;
        if (this.wp != menuModel.wp) {
            return false;
        }
        if (this.alarm != menuModel.alarm) {
            return false;
        }
        if (this.home != menuModel.home) {
            return false;
        }
        if (this.customClock != menuModel.customClock) {
            return false;
        }
        return this.aod == menuModel.aod;
    }

    @Override
    public final int hashCode() {
        boolean wpSet = this.wp;
        if (wpSet) {
            wpSet = true;
        }
        // aodBit starts at 1 and drops to 0 only when aod is false, so it ends up as aod expressed
        // as 0 or 1.
        int aodBit = 1;
        // Each flag adds 1 or 0 and then the running total is multiplied by 31, so wp carries the
        // highest weight.
        int afterWp = ((wpSet ? 1 : 0) * 31);
        boolean alarmSet = this.alarm;
        if (alarmSet) {
            alarmSet = true;
        }
        int afterAlarm = ((afterWp + (alarmSet ? 1 : 0)) * 31);
        boolean homeSet = this.home;
        if (homeSet) {
            homeSet = true;
        }
        int afterHome = ((afterAlarm + (homeSet ? 1 : 0)) * 31);
        boolean customClockSet = this.customClock;
        if (customClockSet) {
            customClockSet = true;
        }
        int afterCustomClock = ((afterHome + (customClockSet ? 1 : 0)) * 31);
        boolean aodSet = this.aod;
        if (!aodSet) {
            aodBit = aodSet ? 1 : 0;
        }
        // With all flags true the steps are 31, (31+1)*31=992, (992+1)*31=30783 and
        // (30783+1)*31=954304, and adding aodBit gives 954305. With all flags false the hash is 0.
        return afterCustomClock + aodBit;
    }

    @Override
    public final String toString() {
        return "MenuModel(wp=" + this.wp + ", alarm=" + this.alarm + ", home=" + this.home + ", customClock=" + this.customClock + ", aod=" + this.aod + ")";
    }
}
