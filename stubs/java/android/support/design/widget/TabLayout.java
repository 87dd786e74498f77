// Stand-in for the Android Support Library's design TabLayout: only the members this app calls. A
// HorizontalScrollView holding one row of equal-width tab views; the tabs are the TabItem children the
// layout declares. Tapping a tab selects it and tells the OnTabSelectedListeners;
// TabLayoutOnPageChangeListener selects the tab of the ViewPager's current page.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {

    public interface BaseOnTabSelectedListener<T extends Tab> {
        void onTabSelected(T tab);

        void onTabUnselected(T tab);

        void onTabReselected(T tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    public static final class Tab {
        private final TabLayout mParent;
        final TextView mView;

        Tab(TabLayout parent, TextView view) {
            mParent = parent;
            mView = view;
        }

        public int getPosition() {
            return mParent.mTabs.indexOf(this);
        }
    }

    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout mTabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            mTabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            if (position < mTabLayout.mTabs.size() && mTabLayout.mSelected != mTabLayout.mTabs.get(position)) {
                mTabLayout.selectTab(mTabLayout.mTabs.get(position));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<BaseOnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        super.addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A TabItem declared in the layout becomes a tab. */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child instanceof TabItem) {
            addTab((TabItem) child);
        } else {
            super.addView(child, params);
        }
    }

    private void addTab(TabItem item) {
        TextView view = new TextView(getContext());
        view.setText(item.mText);
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.mIcon, null, null);
        view.setGravity(Gravity.CENTER);
        final Tab tab = new Tab(this, view);
        view.setOnClickListener(v -> selectTab(tab));
        mStrip.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        if (mSelected == null) {
            selectTab(tab);
        }
    }

    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    private void selectTab(Tab tab) {
        if (tab == mSelected) {
            for (BaseOnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = mSelected;
        mSelected = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
            // This stub dims unselected tabs to 60% alpha. The support library shows the selected
            // tab through the tab's text color state list and a selection indicator, and this stub
            // draws no indicator.
            t.mView.setAlpha(t == tab ? 1f : 0.6f);
        }
        for (BaseOnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (old != null) {
                listener.onTabUnselected(old);
            }
        }
        for (BaseOnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onTabSelected(tab);
        }
    }
}
