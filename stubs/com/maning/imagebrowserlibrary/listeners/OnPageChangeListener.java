// Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), which no registry
// serves: own code written from the app's callers, called members only.
package com.maning.imagebrowserlibrary.listeners;

/** The viewer settled on another page. */
public interface OnPageChangeListener {

    void onPageSelected(int currentPosition);
}
