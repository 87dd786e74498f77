// Stand-in for the Android Support Library's FragmentManager: only the members this app calls. It keeps
// the added fragments and the back stack of one FragmentActivity, runs committed transactions on the
// main looper, and moves each fragment through its lifecycle as far as its host activity has come.
package android.support.v4.app;

import static android.support.v4.app.FragmentTransaction.OP_ADD;
import static android.support.v4.app.FragmentTransaction.OP_ATTACH;
import static android.support.v4.app.FragmentTransaction.OP_DETACH;
import static android.support.v4.app.FragmentTransaction.OP_REMOVE;
import static android.support.v4.app.FragmentTransaction.OP_REPLACE;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction.Op;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;

public class FragmentManager {

    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    private final FragmentActivity mHost;
    private int mCurState = INITIALIZING;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    // Added fragments plus those kept in CREATED state: detached, or removed onto the back stack.
    private final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecPending = this::execPendingActions;
    private int mNextBackStackId;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    /**
     * In this stub a null tag throws NullPointerException at tag.equals, while the support
     * library's findFragmentByTag returns null for it.
     */
    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    /** Pops the last back stack transaction on the main looper. */
    public void popBackStack() {
        post(this::popLast);
    }

    /**
     * This stub never checks a commit against saved instance state. The support library throws
     * IllegalStateException for a commit made after onSaveInstanceState.
     */
    int enqueue(FragmentTransaction tx) {
        post(() -> execute(tx, false));
        return tx.mAddToBackStack ? mNextBackStackId++ : -1;
    }

    private void post(Runnable action) {
        mPending.add(action);
        mHandler.removeCallbacks(mExecPending);
        mHandler.post(mExecPending);
    }

    void execPendingActions() {
        while (!mPending.isEmpty()) {
            mPending.remove(0).run();
        }
    }

    /** For the back key: runs what is pending, then pops; false when the back stack is empty. */
    boolean popBackStackImmediate() {
        execPendingActions();
        return popLast();
    }

    private boolean popLast() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        execute(mBackStack.remove(mBackStack.size() - 1), true);
        return true;
    }

    /** Runs a transaction's operations, or their reverse when it is popped off the back stack. */
    void execute(FragmentTransaction tx, boolean pop) {
        if (!pop) {
            ArrayList<Op> ops = new ArrayList<>();
            for (Op op : tx.mOps) {
                if (op.cmd == OP_REPLACE) {
                    for (Fragment old : mAdded) {
                        if (old.mContainerId == op.fragment.mContainerId && old != op.fragment) {
                            ops.add(new Op(OP_REMOVE, old));
                        }
                    }
                    op.cmd = OP_ADD;
                }
                ops.add(op);
            }
            tx.mOps = ops;
        }
        boolean menuChanged = false;
        int n = tx.mOps.size();
        for (int i = 0; i < n; i++) {
            Op op = tx.mOps.get(pop ? n - 1 - i : i);
            Fragment f = op.fragment;
            int cmd = op.cmd;
            if (pop) {
                cmd = cmd == OP_ADD ? OP_REMOVE : cmd == OP_REMOVE ? OP_ADD : cmd == OP_ATTACH ? OP_DETACH : OP_ATTACH;
            }
            if (cmd == OP_ADD && !mActive.contains(f)) {
                mActive.add(f);
                f.mFragmentManager = this;
            }
            if (cmd == OP_ADD || cmd == OP_ATTACH) {
                f.mDetached = false;
                if (mActive.contains(f) && !mAdded.contains(f)) {
                    mAdded.add(f);
                }
            } else {
                f.mDetached = cmd == OP_DETACH;
                mAdded.remove(f);
            }
            f.mAdded = mAdded.contains(f);
            if (tx.mAddToBackStack) {
                f.mBackStackNesting += pop ? -1 : 1;
            }
            menuChanged |= f.mHasMenu && f.mMenuVisible;
        }
        if (tx.mAddToBackStack && !pop) {
            mBackStack.add(tx);
        }
        for (Op op : tx.mOps) {
            if (mActive.contains(op.fragment)) {
                moveToState(op.fragment);
            }
        }
        if (menuChanged) {
            mHost.invalidateOptionsMenu();
        }
    }

    /** Called by the host activity as it moves through its own lifecycle. */
    void dispatchState(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<>(mActive)) {
            moveToState(f);
        }
    }

    private void moveToState(Fragment f) {
        int target = mCurState;
        if (!f.mAdded) {
            target = f.mDetached || f.mBackStackNesting > 0 ? Math.min(target, CREATED) : INITIALIZING;
        }
        while (f.mState < target) {
            switch (f.mState) {
                case INITIALIZING:
                    f.mHost = mHost;
                    f.onAttach(mHost);
                    // This stub passes null as the saved state to every lifecycle call, so
                    // fragment state is never saved or restored, unlike in the support library.
                    f.onCreate(null);
                    break;
                case CREATED:
                    // When a container id matches no view, this stub leaves the fragment's view
                    // unattached, while the support library throws IllegalArgumentException.
                    f.mContainer = f.mContainerId != 0 ? mHost.findViewById(f.mContainerId) : null;
                    f.mView = f.onCreateView(f.layoutInflater(), f.mContainer, null);
                    if (f.mView != null) {
                        if (f.mContainer != null) {
                            f.mContainer.addView(f.mView);
                        }
                        f.onViewCreated(f.mView, null);
                    }
                    f.onActivityCreated(null);
                    break;
                case ACTIVITY_CREATED:
                    f.onStart();
                    break;
                case STARTED:
                    f.onResume();
                    break;
            }
            f.mState++;
        }
        while (f.mState > target) {
            switch (f.mState) {
                case RESUMED:
                    f.onPause();
                    break;
                case STARTED:
                    f.onStop();
                    break;
                case ACTIVITY_CREATED:
                    f.onDestroyView();
                    if (f.mView != null && f.mContainer != null) {
                        f.mContainer.removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    break;
                case CREATED:
                    f.onDestroy();
                    // This stub has no onDetach, while the support library calls it right after
                    // onDestroy.
                    f.mHost = null;
                    if (!f.mAdded) {
                        // Gone for good: it may be added again later, as a new fragment.
                        mActive.remove(f);
                        f.mFragmentManager = null;
                        f.mContainerId = 0;
                        f.mTag = null;
                    }
                    break;
            }
            f.mState--;
        }
    }

    /** Fragments that asked for an options menu add to the activity's, while their menu is visible. */
    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : mAdded) {
            if (f.mHasMenu && f.mMenuVisible) {
                show = true;
                f.onCreateOptionsMenu(menu, inflater);
            }
        }
        return show;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : mAdded) {
            if (f.mHasMenu && f.mMenuVisible && f.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
