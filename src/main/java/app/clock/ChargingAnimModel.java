/*
 * Holds one charging animation entry: image, background, selection flag and position. Equality and
 * hashing use all four fields, including the mutable animBG and selected.
 */
package app.clock;

public final class ChargingAnimModel {
    public final int animImage;
    public int animBG;
    public boolean selected;
    public final int pos;
    public ChargingAnimModel(boolean selected, int animImage, int animBG, int pos) {
        this.animImage = animImage;
        this.animBG = animBG;
        this.selected = selected;
        this.pos = pos;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChargingAnimModel)) {
            return false;
        }
        ChargingAnimModel modelNave = (ChargingAnimModel) obj;
        if (this.animImage != modelNave.animImage) {
            return false;
        }
        if (this.animBG != modelNave.animBG) {
            return false;
        }
        if (this.selected != modelNave.selected) {
            return false;
        }
        return this.pos == modelNave.pos;
    }

    @Override
    public final int hashCode() {
        // Fields fold in with multiplier 31, and overflow simply wraps. For animImage=2, animBG=3,
        // selected=true and pos=4 the result is ((2*31+3)*31+1)*31+4 = 62500.
        int partial = ((this.animImage * 31) + this.animBG) * 31;
        boolean isSelected = this.selected;
        // selected adds 1 or 0. Changing it or animBG changes the hash, so an instance must not
        // change while it sits in a hashed collection.
        if (isSelected) {
            isSelected = true;
        }
        return ((partial + (isSelected ? 1 : 0)) * 31) + this.pos;
    }

    @Override
    public final String toString() {
        return "ChargingAnimModel(animImage=" + this.animImage + ", animBG=" + this.animBG + ", selected=" + this.selected + ", pos=" + this.pos + ")";
    }
}
