// Stand-in for the BannerLayout library (com.example.library.banner), which no registry serves:
// own code written from the app's callers, called members only (the app uses only the listener).
package com.example.library.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner container; the app's VipBannerAdapter reports taps through its listener type.
 */
public class BannerLayout extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
