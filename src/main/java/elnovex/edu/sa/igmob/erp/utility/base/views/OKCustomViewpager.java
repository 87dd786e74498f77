package elnovex.edu.sa.igmob.erp.utility.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the notification details screen, declared in its layout.
 */
public class OKCustomViewpager extends ViewPager {

    public OKCustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
