package org.lorlatro;

public class SoundManager {
	/** Singleton instance */
	private static SoundManager instance = null;
	/** Indicate if we can play sounds */
	private boolean volumeEnabled = true;
	
	private SoundManager() {
		this.volumeEnabled = true;		
	}
	public static SoundManager getInstance() {
		if (SoundManager.instance == null) {
			SoundManager.instance = new SoundManager();
		}
		return SoundManager.instance;
	}
	/** destroy this object instance */
	public void destroy() {
		SoundManager.instance = null;
	}
	
	/** Play the click sound if sound is enabled */
	public void playSound() {
		// It dereferences mSoundClick directly, so that sound must be loaded first.
		if (this.volumeEnabled)
			ResourceManager.mSoundClick.play();
	}
	/** Play music if sound is enabled and it isn't already playing */
	public void playMusic() {
		if ((ResourceManager.mMusic != null) && (this.volumeEnabled) ){
			if (!ResourceManager.mMusic.isPlaying())
				ResourceManager.mMusic.play();
		}
	}
	public void stopMusic() {
		if ((ResourceManager.mMusic != null) && (ResourceManager.mMusic.isPlaying()))
			ResourceManager.mMusic.pause();
	}
	/**
	 * Turning sound off pauses the music. Turning it on resumes only if the music is not already
	 * playing.
	 */
	public void enableDisableSound() {
		this.volumeEnabled = !this.volumeEnabled;
		if (!this.volumeEnabled) {
			this.stopMusic();
		}
		else {
			this.playMusic();
		}
	}
	public boolean isSoundEnable() {
		return (this.volumeEnabled);
	}
}
