/*
 * A small replacement for com.flyco.labelview.LabelView (FlycoLabelView), which no registry
 * serves. Written from this app's calls (NewHouseModelAdapter, NewHouseModelListAdapter): a small
 * label showing a word in white on a coloured background, with setText(String) and setBgColor(int).
 */
package com.flyco.labelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LabelView extends TextView {

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
    }

    /** The label's background colour (a colour value, not a resource id). */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
