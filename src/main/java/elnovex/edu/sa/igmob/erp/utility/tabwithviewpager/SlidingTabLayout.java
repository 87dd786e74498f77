/*
 * Shows a ViewPager's page titles as a horizontally scrolling row of text tabs and keeps the
 * highlighted tab in step with the pager. setViewPager builds one tab per adapter page. A tap on a
 * tab moves the pager, and each page change, whether from a tap or a swipe, reaches selectTab
 * through the page listener. selectTab stores selectedPosition, recolours the tabs, scrolls the
 * chosen one into view and invalidates the inner TabStrip, whose onDraw reads that same field and
 * the colorizer to paint the underline. Call setDistributeEvenly before setViewPager.
 */
package elnovex.edu.sa.igmob.erp.utility.tabwithviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager's adapter. Tapping a tab shows its page, and
 * the selected tab is drawn in the colorizer's colour with a line under it.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the colour for the tab at a position. It is asked only for the selected tab, and that
     * colour is used for both its text and its underline.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    private boolean distributeEvenly;
    /**
     * While this is null, every tab's text is grey and no underline is drawn.
     */
    private TabColorizer tabColorizer;
    /**
     * Shared with TabStrip.onDraw. If no tab exists at this position, getChildAt gives null, so
     * nothing is scrolled or drawn.
     */
    private int selectedPosition;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the visible width, so evenly weighted tabs can share the
        // whole row.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * True gives every tab the same width across the whole row; takes effect in setViewPager.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // Re-applies the colours at once to the tab that is already selected.
        selectTab(selectedPosition);
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set first.
     */
    public void setViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp converted to pixels, e.g. 24 px on every side at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only moves the pager; the highlight follows through the onPageSelected
                    // listener above.
                    viewPager.setCurrentItem(position);
                }
            });
            if (distributeEvenly) {
                // Width 0 with weight 1 splits the strip evenly, e.g. three tabs on a 900 px strip
                // get 300 px each whatever their titles.
                tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            } else {
                tabStrip.addView(tab);
            }
        }
        // Marks the page that is already showing, which the new listener does not report until the
        // page changes.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position && tabColorizer != null ? tabColorizer.getIndicatorColor(i) : Color.GRAY);
        }
        View selectedTab = tabStrip.getChildAt(position);
        if (selectedTab != null) {
            // Brings the selected tab's left edge to the left of the visible area, as far as the
            // scroll range allows.
            smoothScrollTo(selectedTab.getLeft(), 0);
        }
        tabStrip.invalidate();
    }

    /**
     * Holds the tabs and draws the line under the selected one.
     */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        /**
         * 3 dp in pixels, e.g. 9 px at density 3.0.
         */
        private final int thickness = (int) (3 * getResources().getDisplayMetrics().density);

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, which would leave the underline unpainted.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selectedTab = getChildAt(selectedPosition);
            if (selectedTab != null && tabColorizer != null) {
                paint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
                // The bar spans the selected tab horizontally and the bottom thickness pixels of
                // the strip, e.g. y 87 to 96 for a 96 px strip with a 9 px bar.
                canvas.drawRect(selectedTab.getLeft(), getHeight() - thickness, selectedTab.getRight(), getHeight(), paint);
            }
        }
    }
}
