/* Stand-in for AndEngine (GLES1), which no registry serves: only the members this game calls. */
package org.anddev.andengine.audio.music;

/** A music track opened from the assets: it keeps its state, but no sound comes out. */
public class Music {
	private boolean mPlaying = false;

	Music() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	/** Only a device would loop the sound. */
	public void setLooping(final boolean pLooping) {
	}
}
