/*
 * Holds four flags (aod, screenSaver, lockScreen, bedTime). The no-argument constructor makes all
 * of them false, and equals, hashCode and toString work over every flag.
 */
package app.clock;

public final class ModelNave {
    public final boolean aod;
    public final boolean screenSaver;
    public final boolean lockScreen;
    public final boolean bedTime;
    public ModelNave() {
        // Delegating keeps all field assignment in the four-argument constructor.
        this(false, false, false, false);
    }

    public ModelNave(boolean aod, boolean screenSaver, boolean lockScreen, boolean bedTime) {
        this.aod = aod;
        this.screenSaver = screenSaver;
        this.lockScreen = lockScreen;
        this.bedTime = bedTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof ModelNave)) {
            return false;
        }
        ModelNave modelNave = (ModelNave) obj;
        if (this.aod != modelNave.aod) {
            return false;
        }
        if (this.screenSaver != modelNave.screenSaver) {
            return false;
        }
        if (this.lockScreen != modelNave.lockScreen) {
            return false;
        }
        return this.bedTime == modelNave.bedTime;
    }

    @Override
    public final int hashCode() {
        boolean aodSet = this.aod;
        if (aodSet) {
            aodSet = true;
        }
        // bedTimeBit starts at 1 and drops to 0 only when bedTime is false, so it ends up as
        // bedTime expressed as 0 or 1.
        int bedTimeBit = 1;
        int afterAod = ((aodSet ? 1 : 0) * 31);
        boolean screenSaverSet = this.screenSaver;
        if (screenSaverSet) {
            screenSaverSet = true;
        }
        int afterScreenSaver = ((afterAod + (screenSaverSet ? 1 : 0)) * 31);
        boolean lockScreenSet = this.lockScreen;
        if (lockScreenSet) {
            lockScreenSet = true;
        }
        int afterLockScreen = ((afterScreenSaver + (lockScreenSet ? 1 : 0)) * 31);
        boolean bedTimeSet = this.bedTime;
        if (!bedTimeSet) {
            bedTimeBit = bedTimeSet ? 1 : 0;
        }
        // With all flags true the steps are 31, (31+1)*31=992 and (992+1)*31=30783, and adding 1
        // gives 30784. The default all-false instance hashes to 0.
        return afterLockScreen + bedTimeBit;
    }

    public final String toString() {
        return "ModelNave(aod=" + this.aod + ", screenSaver=" + this.screenSaver + ", lockScreen=" + this.lockScreen + ", bedTime=" + this.bedTime + ")";
    }
}
