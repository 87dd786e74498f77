// Stand-in for the Android Support Library's DefaultItemAnimator: the app only creates one to hand to
// RecyclerView.setItemAnimator, and rows change without animation in the stand-in RecyclerView.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
