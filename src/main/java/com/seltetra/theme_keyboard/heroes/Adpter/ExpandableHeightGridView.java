/*
 * A GridView that, once its expanded flag is set, measures itself tall enough to show every row
 * rather than scrolling, and keeps that height in its layout params. With the flag clear it
 * measures like a plain GridView. The flag only affects the next measure pass.
 */
package com.seltetra.theme_keyboard.heroes.Adpter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    public boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getExpanded()) {
            // Measure with the largest height so all rows are shown, then fix the height to the result.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Storing the measured height in the layout params keeps the parent laying the grid
            // out at full height on later passes.
            layoutParams.height = getMeasuredHeight();
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context) {
        super(context);
    }
}
