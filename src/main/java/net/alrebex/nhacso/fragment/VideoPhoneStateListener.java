/*
 * Pauses the video player when a call rings or is answered, and starts it again when the phone
 * returns to idle. The shared playAfterCall flag on the fragment decides whether the resume
 * happens.
 */
package net.alrebex.nhacso.fragment;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class VideoPhoneStateListener extends PhoneStateListener {

    final VideoFragment fragment;

    VideoPhoneStateListener(VideoFragment param) {
        super();
        fragment = param;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // The flag is cleared so that only one idle report resumes playback.
                if (fragment.playAfterCall) {
                    fragment.playAfterCall = false;
                    if (VideoFragment.player != null) {
                        VideoFragment.player.getPlayerControl().start();
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                try {
                    if (VideoFragment.player != null) {
                        // The flag is set only if video was playing, so a paused video stays
                        // paused after the call.
                        if (VideoFragment.player.getPlayerControl().isPlaying()) {
                            fragment.playAfterCall = true;
                        }
                        VideoFragment.player.getPlayerControl().pause();
                    }
                } catch (Exception pe) {
                    pe.printStackTrace();
                }

                break;
        }
    }
}
