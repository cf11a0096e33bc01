/* Stand-in for AndEngine (GLES1), which no registry serves: only the members this game calls. */
package org.anddev.andengine.audio.music;

/** Where the music belongs; sound output is a device's work and is not rebuilt. */
public class MusicManager {
}
