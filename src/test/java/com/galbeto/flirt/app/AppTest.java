package com.galbeto.flirt.app;

import com.bumptech.glide.request.target.ViewTarget;
import com.galbeto.flirt.app.utils.AppManager;
import com.luck.picture.lib.tools.DoubleUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Every test runs the app in Robolectric, which creates the application anew for each test but keeps
 * the statics of the libraries and of AppManager: they are put back as a new process would have them, and the
 * socket the app opened is closed as its process's end closes it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void endProcess() throws Exception {
        AppManager.getInstance().finishAllActivity();
        // Glide refuses BaseApplication's setTagId once a view of an earlier test was tagged
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
        // ButterKnife takes no click until its re-enable task, which the end of a test drops, has run
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // PictureSelector opens no picker within 800 ms of the last, on a clock each test starts anew
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // a store verdict that a test set goes back to the stand-in's own: unpaid
        if (StandIn.server != null) {
            StandIn.server.checkPurchasesWith((receipt, signature) -> false);
        }
        StandIn.endSocket();
    }
}
