// Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), which no registry
// serves: own code written from the app's callers, called members only.
package com.maning.imagebrowserlibrary.model;

import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;

import java.util.ArrayList;

/**
 * The settings MNImageBrowser collects for MNImageBrowserActivity. Only the default page
 * transform, the number indicator and the default orientation exist here.
 */
public class ImageBrowserConfig {

    public enum TransformType {Transform_Default}

    public enum IndicatorType {Indicator_Number}

    public enum ScreenOrientationType {Screenorientation_Default}

    public ArrayList<String> imageList = new ArrayList<>();
    public int position;
    public ImageEngine imageEngine;
    public OnClickListener onClickListener;
    public OnPageChangeListener onPageChangeListener;
    public boolean indicatorHide;
    public int progressViewLayoutId;
    public boolean fullScreenMode;
    public int openAnim;
    public int exitAnim;
}
