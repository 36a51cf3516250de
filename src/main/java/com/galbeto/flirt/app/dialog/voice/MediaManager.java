/*
 * Plays one audio source at a time through a single static MediaPlayer that playSound, pause and
 * release share. playSound creates the player on first use or resets the existing one, which stops
 * any current sound. It then prepares asynchronously and starts playback from the prepared
 * callback. After release, the next playSound builds a new player.
 */
package com.galbeto.flirt.app.dialog.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音消息播放：一个共用的 MediaPlayer，参数可以是网络地址或本地文件路径。
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // On an error the player is reset so it can be used again. Returning false lets
            // MediaPlayer go on to call the completion listener.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // reset returns a used player to the idle state, which setDataSource needs, and drops
            // whatever was playing.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.setDataSource(filePath);
            // 网络地址要异步准备，准备好后开始播放
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad path or a call in the wrong state is only printed, and the next playSound
            // resets the player.
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
