/*
 * Single-method callback that ProgressDialogHandler stores for cancelling progress.
 */
package com.galbeto.flirt.app.http;

public interface ProgressCancelListener {
    void onCancelProgress();
}
