/*
 * A button that records from the microphone while it is held down. ACTION_DOWN starts a
 * MediaRecorder that writes AMR-NB to a file named by timestamp. ACTION_UP stops it and gives the
 * length and path to the listener, and ACTION_CANCEL stops it without sending. mRecorder is the
 * state shared by startRecord and stopRecord: null means nothing is recording, so an up event
 * after a failed start only resets the label.
 */
package com.galbeto.flirt.app.dialog.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.AppConfig;
import com.galbeto.flirt.app.utils.CustomToast;

import java.io.File;

/**
 * 按住说话、松开发送的录音按钮。录到 /Flirt/voice/ 下的 .amr 文件，不足 1 秒的丢弃。
 */
public class AudioRecordButton extends Button {
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private AudioFinishRecorderListener mListener;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.dialog_record_normal);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                stopRecord(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(false);
                break;
        }
        // Returning true claims the whole gesture, so the UP or CANCEL that ends it comes back to
        // this view.
        return true;
    }

    private void startRecord() {
        File dir = new File(Environment.getExternalStorageDirectory() + AppConfig.NSA_PATH_VOICE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the current time in milliseconds, for example 1700000000000.amr, so
        // each press gets a new file.
        mFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, output format, encoder, output file, then
            // prepare and start. Calling them in another order throws IllegalStateException, which
            // the catch below handles.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken after start() succeeds, so setup time is not counted in the
            // length.
            mStartTime = System.currentTimeMillis();
            setText(R.string.dialog_record_recording);
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing and nulling the recorder here makes the stopRecord that follows return
            // early without notifying the listener.
            releaseRecorder();
        }
    }

    /**
     * @param send 是否把录音交给监听者
     */
    private void stopRecord(boolean send) {
        setText(R.string.dialog_record_normal);
        if (mRecorder == null) {
            return;
        }
        // Measured before stop(), in float seconds: a 1500 ms hold gives 1.5.
        float seconds = (System.currentTimeMillis() - mStartTime) / 1000f;
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有有效数据
            ok = false;
        }
        // Released on every path, whether stop() succeeded or not, so no recorder is kept once the
        // gesture ends.
        releaseRecorder();
        // Example: a 0.8-second hold fails seconds >= 1, so its file is deleted and the
        // short-recording toast is shown. A cancel deletes the file with no toast, because send is
        // false.
        if (send && ok && seconds >= 1) {
            if (mListener != null) {
                mListener.onFinished(seconds, mFilePath);
            }
        } else {
            new File(mFilePath).delete();
            if (send) {
                CustomToast.INSTANCE.showToast(getContext(), getContext().getString(R.string.dialog_record_short));
            }
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }
}
