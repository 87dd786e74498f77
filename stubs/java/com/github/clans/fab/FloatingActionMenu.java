// Stand-in for com.github.clans.fab's FloatingActionMenu: a "+" button at the bottom end that opens and closes
// the menu; while it is open, the child FloatingActionButtons that are not GONE stand in a column above it.
// Only the members this app calls, plus open and toggle.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class FloatingActionMenu extends ViewGroup {

    public interface OnMenuToggleListener {
        void onMenuToggle(boolean opened);
    }

    private final Button menuButton;
    private final int spacing;
    private boolean opened;
    private boolean iconAnimated = true;
    private OnMenuToggleListener toggleListener;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
        menuButton = new Button(context);
        menuButton.setText("+");
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(true);
            }
        });
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconAnimated(boolean animated) {
        iconAnimated = animated;
    }

    public void setOnMenuToggleListener(OnMenuToggleListener listener) {
        toggleListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggle(boolean animate) {
        if (opened) {
            close(animate);
        } else {
            open(animate);
        }
    }

    public void open(boolean animate) {
        setOpened(true, animate);
    }

    public void close(boolean animate) {
        setOpened(false, animate);
    }

    private void setOpened(boolean open, boolean animate) {
        if (opened == open) {
            return;
        }
        opened = open;
        if (iconAnimated) {
            // The "+" turns into an "x" while the menu is open.
            if (animate) {
                menuButton.animate().rotation(open ? 45 : 0);
            } else {
                menuButton.setRotation(open ? 45 : 0);
            }
        }
        // Here animate only turns the "+"; the library also animates each button in and out, while
        // this stub shows or hides them all at once on the next layout.
        requestLayout();
        if (toggleListener != null) {
            toggleListener.onMenuToggle(open);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height += (height > 0 ? spacing : 0) + child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int end = right - left - getPaddingRight();
        int y = place(menuButton, end, bottom - top - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == menuButton || child.getVisibility() == GONE) {
                continue;
            }
            if (opened) {
                y = place(child, end, y);
            } else {
                // A closed menu gives its buttons no room, so they are neither drawn nor touched.
                child.layout(end, y, end, y);
            }
        }
    }

    // Lays the child out with its bottom end corner at (end, bottom) and returns the bottom for the next one.
    private int place(View child, int end, int bottom) {
        child.layout(end - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(), end, bottom);
        return bottom - child.getMeasuredHeight() - spacing;
    }
}
