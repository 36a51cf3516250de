// Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), which no registry
// serves: own code written from the app's callers, called members only.
package com.maning.imagebrowserlibrary.listeners;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

/** A tap on the viewer's image. */
public interface OnClickListener {

    void onClick(FragmentActivity activity, ImageView imageView, int currentPosition, String url);
}
