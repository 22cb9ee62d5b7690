/*
 * Holds three ints for an intro guide entry (title, description, icon). equals, hashCode and
 * toString compare and print all three.
 */
package app.clock;

public final class IntroGuideModel {
    public final int titleGuide;
    public final int descriptionGuide;
    public final int iconGuide;
    public IntroGuideModel(int titleGuide, int descriptionGuide, int iconGuide) {
        this.titleGuide = titleGuide;
        this.descriptionGuide = descriptionGuide;
        this.iconGuide = iconGuide;
    }

    /**
     * instanceof is false for null, so equals(null) returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntroGuideModel)) {
            return false;
        }
        IntroGuideModel introGuideModel = (IntroGuideModel) obj;
        if (this.titleGuide != introGuideModel.titleGuide) {
            return false;
        }
        if (this.descriptionGuide != introGuideModel.descriptionGuide) {
            return false;
        }
        return this.iconGuide == introGuideModel.iconGuide;
    }

    @Override
    public final int hashCode() {
        // Multiplier 31 applied in order: (1, 2, 3) hashes to (1*31+2)*31+3 = 1026. Overflow
        // wraps, and equal objects still hash equally.
        return ((this.titleGuide * 31) + this.descriptionGuide) * 31 + this.iconGuide;
    }

    @Override
    public final String toString() {
        return "IntroGuideModel(titleGuide=" + this.titleGuide + ", descriptionGuide=" + this.descriptionGuide + ", iconGuide=" + this.iconGuide + ")";
    }
}
