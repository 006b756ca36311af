package app.pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Owns the pager whose pages the accessibility actions turn.
 */
public class PagerController {
    public ViewPager2 viewPager;
}
