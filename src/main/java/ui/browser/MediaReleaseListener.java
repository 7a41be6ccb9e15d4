/*
 * Releases the MediaPlayer captured at construction when playback completes; the player passed to
 * onCompletion is ignored.
 */
package ui.browser;

import android.media.MediaPlayer;

public final class MediaReleaseListener implements MediaPlayer.OnCompletionListener {
	public final MediaPlayer player;

	public MediaReleaseListener(MediaPlayer player) {
		this.player = player;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		player.release();
	}
}
