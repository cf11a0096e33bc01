/* Stand-in for AndEngine (GLES1), which no registry serves: only the members this game calls. */
package org.anddev.andengine.audio.sound;

/** Where the sounds belong; sound output is a device's work and is not rebuilt. */
public class SoundManager {
}
