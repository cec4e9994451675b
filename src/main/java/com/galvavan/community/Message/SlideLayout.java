/*
 * LinearLayout that slideTo moves vertically, animating translationY to the given pixel offset
 * over 250 ms with deceleration; its layout position stays unchanged.
 */
package com.galvavan.community.Message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public class SlideLayout extends LinearLayout {
    public SlideLayout(Context c, AttributeSet a) { super(c, a); }

    public void slideTo(int yPixel) {
        animate().translationY(yPixel)
                .setDuration(250)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }
}
