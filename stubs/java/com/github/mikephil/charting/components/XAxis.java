// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting), which no registry here serves:
// only the classes and members this app calls, written from its callers.
package com.github.mikephil.charting.components;

/**
 * The x axis: one label per x value, some skipped so that labels keep apart.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping = false;
    private int mSpaceBetweenLabels = 4;
    private int mLabelsToSkip = 0;
    private boolean mCustomLabelsToSkip = false;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    /** Space between labels, in characters. */
    public void setSpaceBetweenLabels(int characters) {
        mSpaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }

    /** Draws only every (count + 1)th label; 0 draws all of them. */
    public void setLabelsToSkip(int count) {
        mCustomLabelsToSkip = true;
        mLabelsToSkip = Math.max(0, count);
    }

    /** Lets the chart work out the labels to skip from the space again. */
    public void resetLabelsToSkip() {
        mCustomLabelsToSkip = false;
    }

    public boolean isLabelsToSkipCustom() {
        return mCustomLabelsToSkip;
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }
}
