// Stand-in for the Android Support Library's v7 ActionBar: only the members this app calls, handed on
// to the framework ActionBar, including its (deprecated, still present) tab navigation. Tab callbacks
// get a transaction of the support FragmentManager, committed afterwards if anything was put in it.
package android.support.v7.app;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ActionBar {

    public static final int NAVIGATION_MODE_TABS = android.app.ActionBar.NAVIGATION_MODE_TABS;

    private final android.app.ActionBar mBar;
    private final FragmentManager mFragmentManager;

    ActionBar(android.app.ActionBar bar, FragmentManager fragmentManager) {
        mBar = bar;
        mFragmentManager = fragmentManager;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        mBar.setTitle(title);
    }

    public void setNavigationMode(int mode) {
        mBar.setNavigationMode(mode);
    }

    public void setSelectedNavigationItem(int position) {
        mBar.setSelectedNavigationItem(position);
    }

    public Tab newTab() {
        return new Tab(mBar.newTab(), mFragmentManager);
    }

    public void addTab(Tab tab) {
        mBar.addTab(tab.mTab);
    }

    public interface TabListener {
        void onTabSelected(Tab tab, FragmentTransaction ft);

        void onTabUnselected(Tab tab, FragmentTransaction ft);

        void onTabReselected(Tab tab, FragmentTransaction ft);
    }

    public static class Tab {
        final android.app.ActionBar.Tab mTab;
        private final FragmentManager mFragmentManager;

        Tab(android.app.ActionBar.Tab tab, FragmentManager fragmentManager) {
            mTab = tab;
            mFragmentManager = fragmentManager;
        }

        public Tab setIcon(int resId) {
            mTab.setIcon(resId);
            return this;
        }

        public Tab setText(CharSequence text) {
            mTab.setText(text);
            return this;
        }

        public int getPosition() {
            return mTab.getPosition();
        }

        public Tab setTabListener(final TabListener listener) {
            mTab.setTabListener(new android.app.ActionBar.TabListener() {
                @Override
                public void onTabSelected(android.app.ActionBar.Tab tab, android.app.FragmentTransaction ignored) {
                    // The library calls disallowAddToBackStack on the transaction it passes to tab
                    // callbacks, so addToBackStack throws there; this transaction allows it, and a
                    // commit then puts it on the back stack.
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    listener.onTabSelected(Tab.this, ft);
                    commitIfUsed(ft);
                }

                @Override
                public void onTabUnselected(android.app.ActionBar.Tab tab, android.app.FragmentTransaction ignored) {
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    listener.onTabUnselected(Tab.this, ft);
                    commitIfUsed(ft);
                }

                @Override
                public void onTabReselected(android.app.ActionBar.Tab tab, android.app.FragmentTransaction ignored) {
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    listener.onTabReselected(Tab.this, ft);
                    commitIfUsed(ft);
                }
            });
            return this;
        }

        private static void commitIfUsed(FragmentTransaction ft) {
            if (!ft.isEmpty()) {
                ft.commit();
            }
        }
    }
}
