/*
 * Lays out child labels in one row from left to right and stops at the first child that does not
 * fit. That child and all later ones are not counted in the size and are not placed. Measuring and
 * layout apply the same width test, so they agree on which children appear. Children must carry
 * MarginLayoutParams, because both passes cast their params to that type.
 */
package com.cyleza.agent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 标签的一行展示（自定义控件实现的）
 */
public class LabelSingleLineView extends ViewGroup {

    private Context context;

    public LabelSingleLineView(Context context) {
        this(context, null);
    }

    public LabelSingleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
    }

    /**
     *      子控件使用带外边距的布局参数
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Covers children inflated from XML. Children added in code need MarginLayoutParams set
        // explicitly, or the casts below fail.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size that setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取此控件的宽高和模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //每行的宽
        int lineWidth = 0;
        //控件的总宽高，宽度为一行能放下的子控件宽度之和，高度取最后测量的子控件高度
        int width = 0;
        int height = 0;
        //测量每个子控件，得到每个子控件的宽高
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            //子控件的宽高
            int childWidth = childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Height is taken from the last measured child, including the one that overflows. For
            // example, heights of 40, 40 and 60 where the third does not fit give 60.
            height = childHeight;
            // Example: with widthSize 300 and three children each 120 wide including margins, the
            // third gives 360 > 300, so the row width is 240.
            if ((lineWidth + childWidth) > widthSize) {
                //超出一行则不再计入
                break;
            }
            lineWidth += childWidth;
        }

        //根据模式判断此时控件的总宽高
        width = widthMode == MeasureSpec.EXACTLY ? widthSize : lineWidth;
        height = heightMode == MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(width, height);//此时就得到控件的宽高了
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        List<View> lineViewList = new ArrayList<>();
        int lineWidth = 0;//记录每行的宽度
        int left = 0, top = 0;//用于定位左上角坐标
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth();
            //超出一行宽度的子控件不再布局
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                break;
            }
            // A GONE child still adds to lineWidth and so can push later children out, but it
            // takes no horizontal space because left is not advanced.
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            if (childView.getVisibility() == GONE) {
                continue;
            }
            //注意，childView.getMeasuredWidth()和lp.width是不一样的
            int lc = left + lp.leftMargin;//左定位
            // top never changes, so every child is aligned to the row's top plus its own top
            // margin.
            int tc = top + lp.topMargin;//上定位
            int rc = lc + childView.getMeasuredWidth();//右定位
            int bc = tc + childView.getMeasuredHeight();//下定位
            childView.layout(lc, tc, rc, bc);
            left += childView.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
        }

    }
}
