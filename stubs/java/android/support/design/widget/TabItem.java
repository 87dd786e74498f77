// Stand-in for the Android Support Library's design TabItem: declared inside a TabLayout in a layout,
// it carries a tab's android:text and android:icon, and TabLayout makes a tab of it.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public final class TabItem extends View {

    final CharSequence mText;
    final Drawable mIcon;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute ids in ascending order, as obtainStyledAttributes needs them.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.icon, android.R.attr.text});
        // The library's TabItem also reads android:layout; not here.
        mIcon = a.getDrawable(0);
        mText = a.getText(1);
        a.recycle();
    }
}
