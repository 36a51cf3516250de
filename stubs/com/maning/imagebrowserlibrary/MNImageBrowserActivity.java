// Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), which no registry
// serves: own code written from the app's callers, called members only.
package com.maning.imagebrowserlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

/**
 * Full-screen viewer: one page per url in a horizontal pager, opened at the configured position,
 * each image loaded by the configured ImageEngine, with an "n/total" indicator. A tap closes it.
 */
public class MNImageBrowserActivity extends FragmentActivity {

    /** Set by MNImageBrowser.show() just before this activity starts. */
    static ImageBrowserConfig config;

    private ImageBrowserConfig mConfig;
    private TextView mIndicator;
    private int mCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = config;
        if (mConfig == null) {
            finish();
            return;
        }
        if (mConfig.fullScreenMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView pager = new RecyclerView(this);
        pager.setLayoutManager(manager);
        pager.setAdapter(new PageAdapter());
        new PagerSnapHelper().attachToRecyclerView(pager);
        mCurrent = Math.max(0, Math.min(mConfig.position, mConfig.imageList.size() - 1));
        pager.scrollToPosition(mCurrent);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int position = manager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION && position != mCurrent) {
                    mCurrent = position;
                    showIndicator();
                    if (mConfig.onPageChangeListener != null) {
                        mConfig.onPageChangeListener.onPageSelected(position);
                    }
                }
            }
        });
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setTextSize(16);
        mIndicator.setVisibility(mConfig.indicatorHide ? View.GONE : View.VISIBLE);
        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        root.addView(mIndicator, lp);
        showIndicator();
        setContentView(root);
    }

    private void showIndicator() {
        mIndicator.setText((mCurrent + 1) + "/" + mConfig.imageList.size());
    }

    @Override
    public void finish() {
        super.finish();
        if (mConfig != null) {
            overridePendingTransition(0, mConfig.exitAnim);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView image = new ImageView(parent.getContext());
            // Each page here is a plain ImageView fitted to the screen, with no pinch zoom, unlike
            // MNImageBrowser, whose pages are zoomable PhotoViews.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View progress = mConfig.progressViewLayoutId != 0
                    ? LayoutInflater.from(parent.getContext()).inflate(mConfig.progressViewLayoutId, page, false)
                    : new ProgressBar(parent.getContext());
            FrameLayout.LayoutParams lp = progress.getLayoutParams() instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) progress.getLayoutParams()
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            page.addView(progress, lp);
            return new PageHolder(page, image, progress);
        }

        @Override
        public void onBindViewHolder(final PageHolder holder, int position) {
            final String url = mConfig.imageList.get(position);
            holder.progress.setVisibility(View.VISIBLE);
            if (mConfig.imageEngine != null) {
                mConfig.imageEngine.loadImage(MNImageBrowserActivity.this, url, holder.image, holder.progress);
            }
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mConfig.onClickListener != null) {
                        mConfig.onClickListener.onClick(MNImageBrowserActivity.this, holder.image, holder.getAdapterPosition(), url);
                    }
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mConfig.imageList.size();
        }
    }

    private static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View progress;

        PageHolder(View page, ImageView image, View progress) {
            super(page);
            this.image = image;
            this.progress = progress;
        }
    }
}
