/*
 * Extends the support ViewPager with a switch that stops paging by touch. While the flag is set,
 * both touch hooks return false before the parent sees the event, so a swipe neither starts nor
 * continues.
 */
package com.online.creation.customItem;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private OnItemClickListener mOnItemClickListener;
    private Boolean disable = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !disable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disable && super.onTouchEvent(ev);
    }

    /**
     * Takes effect from the next touch event; passing false restores normal ViewPager swiping.
     */
    public void disableScroll(Boolean disable) {
        this.disable = disable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
