// Stand-in for EnchantedViewPager by Tiago Santos (not served by any reachable registry).
package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A ViewPager whose side pages are scaled / faded while swiping; the stand-in has no such effects. */
public class EnchantedViewPager extends ViewPager {

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void useScale() {
    }

    public void removeAlpha() {
    }
}
