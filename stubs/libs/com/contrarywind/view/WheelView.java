/*
 * A small replacement for com.contrarywind.view.WheelView of the Android-PickerView / WheelView
 * library, which no registry serves. Written from this app's calls (ui/ChooseRemindTimePopWin):
 * setAdapter, setCurrentItem, getCurrentItem, setCyclic, setDividerColor.
 *
 * Draws the adapter's items around the current one (two above, two below), the current one
 * between two divider lines. Dragging vertically changes the current item: a drag down of one row
 * height goes to the previous item, a drag up to the next; a cyclic wheel wraps round at the ends,
 * a non-cyclic one stops at the first and last item.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {

    private static final int ROWS_EACH_SIDE = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final int itemHeight;
    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic = true;
    private float lastY;
    /** How far the rows are dragged from their place, less than half a row. */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * (2 * ROWS_EACH_SIDE + 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        int count = count();
        for (int i = -ROWS_EACH_SIDE - 1; i <= ROWS_EACH_SIDE + 1 && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight + dragOffset;
            textPaint.setColor(i == 0 ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                    rowCenter - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                int count = count();
                float half = itemHeight / 2f;
                while (count > 0 && dragOffset > half) {
                    if (!cyclic && currentItem == 0) {
                        dragOffset = half;
                        break;
                    }
                    currentItem = (currentItem - 1 + count) % count;
                    dragOffset -= itemHeight;
                }
                while (count > 0 && dragOffset < -half) {
                    if (!cyclic && currentItem == count - 1) {
                        dragOffset = -half;
                        break;
                    }
                    currentItem = (currentItem + 1) % count;
                    dragOffset += itemHeight;
                }
                invalidate();
                return true;
            default:
                dragOffset = 0;
                invalidate();
                return true;
        }
    }
}
