// Stand-in for com.github.clans.fab's FloatingActionButton: an action button of a FloatingActionMenu. It is a
// Button, so its label comes from android:text in the layout. Only the inflation constructor this app needs.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The library's button is an ImageButton, not a Button.
 */
public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
