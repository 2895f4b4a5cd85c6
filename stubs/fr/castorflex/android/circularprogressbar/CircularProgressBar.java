// Stand-in for CircularProgressBar by castorflex (not served by any reachable registry).
package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The framework's indeterminate (spinning) ProgressBar. */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        // the default style (progressBarStyle) is indeterminate
        super(context, attrs);
    }
}
