/*
 * Forwards play-state changes of one background audio player to an IPC callback. When run, it
 * registers a listener for playerId with the shared BgAudioManager. Each state change is packed
 * into a DataBundle under bgAudioPlayState and passed to the callback. The other three listener
 * events are ignored.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapp.audio.background.BgAudioPlayer;
import com.tt.miniapphost.process.data.CrossProcessData.DataBundle;

public final class BackgroundAudioStateTask implements Task {

    public final int playerId;
    public final IpcCallback callback;

    public BackgroundAudioStateTask(int playerId, IpcCallback callback) {
        this.playerId = playerId;
        this.callback = callback;
    }

    @Override
    public void run() {
        com.tt.miniapp.audio.background.BgAudioManager.getInstance().registerStateListener(playerId, new com.tt.miniapp.audio.background.BgAudioStateListener() {
            @Override
            public void onPlayStateChanged(@NonNull String state, BgAudioPlayer player, boolean needResume) {
                // This runs once per state change, so one run can deliver many results to the same
                // callback; the player and needResume are not forwarded.
                DataBundle data = new DataBundle();
                data.put("bgAudioPlayState", state);

                callback.onResult(data.build(), false);
            }

            @Override
            public void onPlayerUpdated(@NonNull BgAudioPlayer player) {

            }

            @Override
            public void onPlayerIdChanged(int playerIdNew, @Nullable BgAudioPlayer oldPlayer) {

            }

            @Override
            public void onPlayerPrepared(@Nullable BgAudioPlayer player, boolean needResumeAfterPrepare) {

            }
        });
    }
}
