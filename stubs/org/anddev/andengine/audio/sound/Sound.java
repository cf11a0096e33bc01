/* Stand-in for AndEngine (GLES1), which no registry serves: only the members this game calls. */
package org.anddev.andengine.audio.sound;

/** A sound opened from the assets; playing it is a device's work, so no sound comes out. */
public class Sound {
	Sound() {
	}

	public void play() {
	}
}
