// Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), which no registry
// serves: own code written from the app's callers, called members only.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

/**
 * Builder of the full-screen image viewer; show() opens MNImageBrowserActivity on the list at
 * the current position.
 */
public class MNImageBrowser {

    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    /** Only the default transform exists. */
    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType transformType) {
        return this;
    }

    /** Only the number indicator exists. */
    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType indicatorType) {
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        config.indicatorHide = indicatorHide;
        return this;
    }

    /** Layout shown on each page while its image loads; 0 for a plain ProgressBar. */
    public MNImageBrowser setCustomProgressViewLayoutID(int layoutId) {
        config.progressViewLayoutId = layoutId;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        config.position = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        config.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        config.imageList = imageList;
        return this;
    }

    /** Only the default orientation exists. */
    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        return this;
    }

    public MNImageBrowser setOnClickListener(OnClickListener onClickListener) {
        config.onClickListener = onClickListener;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        config.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreenMode) {
        config.fullScreenMode = fullScreenMode;
        return this;
    }

    public MNImageBrowser setActivityOpenAnime(int anim) {
        config.openAnim = anim;
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int anim) {
        config.exitAnim = anim;
        return this;
    }

    /** Opens the viewer; the config goes through a static field (the engine is not Parcelable). */
    public void show(View view) {
        if (config.imageList == null || config.imageList.isEmpty()) {
            return;
        }
        MNImageBrowserActivity.config = config;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(config.openAnim, 0);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
