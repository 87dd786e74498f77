// Stand-in for the Android Support Library's Fragment: only the members this app calls or overrides.
// FragmentManager drives the lifecycle callbacks; the host is a FragmentActivity, which hands results,
// permissions and option menus on to the fragment that asked for them.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    // Set by FragmentManager as the fragment is added, moved through its states and removed.
    int mState = FragmentManager.INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    boolean mAdded, mDetached;
    int mBackStackNesting;
    int mContainerId;
    String mTag;
    ViewGroup mContainer;
    View mView;

    private Bundle mArguments;
    boolean mHasMenu;
    boolean mMenuVisible = true;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Resources getResources() {
        // Unattached, this throws NullPointerException; the library throws IllegalStateException.
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public View getView() {
        return mView;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    /** Added, with a view that is attached to a window and shown. */
    public final boolean isVisible() {
        return isAdded() && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (mHasMenu != hasMenu) {
            mHasMenu = hasMenu;
            if (isAdded()) {
                mHost.invalidateOptionsMenu();
            }
        }
    }

    /** The pager adapters set this on their pages: only the current page's menu is shown. */
    public void setMenuVisibility(boolean menuVisible) {
        if (mMenuVisible != menuVisible) {
            mMenuVisible = menuVisible;
            if (mHasMenu && isAdded()) {
                mHost.invalidateOptionsMenu();
            }
        }
    }

    public void startActivity(Intent intent) {
        // Here an unattached fragment gets NullPointerException; the library throws
        // IllegalStateException.
        mHost.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        mHost.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * No check that overrides call super; the library throws SuperNotCalledException.
     */
    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** The inflater handed to onCreateView; DialogFragment gives its dialog's. */
    LayoutInflater layoutInflater() {
        return mHost.getLayoutInflater();
    }
}
