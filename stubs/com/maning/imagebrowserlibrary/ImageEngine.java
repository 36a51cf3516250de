// Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), which no registry
// serves: own code written from the app's callers, called members only.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Loads one url of the viewer into its page; progressView is the page's progress view (may be
 * null), which the engine hides once the image is there.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
