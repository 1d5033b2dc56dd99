// Stands in for VLC-Android's PlaybackServiceActivity (org.videolan.vlc): only its Helper, which connects
// a client to the application's PlaybackService on onStart and disconnects it on onStop.
package org.videolan.vlc;

import android.content.Context;

public class PlaybackServiceActivity {
    public static class Helper {
        private final Context context;
        private final PlaybackService.Client.Callback callback;

        public Helper(Context context, PlaybackService.Client.Callback callback) {
            this.context = context;
            this.callback = callback;
        }

        public void onStart() {
            callback.onConnected(PlaybackService.get(context));
        }

        public void onStop() {
            callback.onDisconnected();
        }
    }
}
