// Stand-in for the Android Support Library's FragmentTransaction: only the members this app calls. It
// records its operations; FragmentManager runs them on the main looper after commit (and reverses them
// when the transaction is popped off the back stack).
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {

    public static final int TRANSIT_FRAGMENT_OPEN = 4097;

    static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_DETACH = 4, OP_ATTACH = 5;

    static final class Op {
        int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mManager;
    ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        fragment.mContainerId = containerViewId;
        return op(OP_ADD, fragment, tag);
    }

    /** Adds a fragment with no view container (a DialogFragment). */
    FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        fragment.mContainerId = containerViewId;
        return op(OP_REPLACE, fragment, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, fragment, null);
    }

    FragmentTransaction detach(Fragment fragment) {
        return op(OP_DETACH, fragment, null);
    }

    FragmentTransaction attach(Fragment fragment) {
        return op(OP_ATTACH, fragment, null);
    }

    /** Transitions are not animated here. */
    public FragmentTransaction setTransition(int transit) {
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    public boolean isEmpty() {
        return mOps.isEmpty();
    }

    /** Runs the transaction on the main looper; returns its back stack id, or -1. */
    public int commit() {
        // Unlike the library, which throws IllegalStateException on a second commit, this enqueues
        // the transaction again.
        return mManager.enqueue(this);
    }

    /** Runs the transaction at once (the pager adapters use this). */
    void commitNow() {
        mManager.execute(this, false);
    }

    private FragmentTransaction op(int cmd, Fragment fragment, String tag) {
        // A fragment's existing tag is overwritten here; the library throws IllegalStateException
        // when a tag would change.
        if (tag != null) {
            fragment.mTag = tag;
        }
        mOps.add(new Op(cmd, fragment));
        return this;
    }
}
