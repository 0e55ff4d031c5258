/*
 * Playback-controller contract with MediaController-style show, hide, anchor, enable and
 * player-binding calls, plus a showOnce call taking a view.
 */
package com.valsadex.childcamera.logicrelated.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
	
	public void hide();
	
	public boolean isShowing();
	
	public void setAnchorView(View view);
	
	public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayerControl);
	
	public void setEnabled(boolean enableBoolean);
	
	public void show();
	
	public void show(int timeout);
	
	public void showOnce(View view);
	
}
