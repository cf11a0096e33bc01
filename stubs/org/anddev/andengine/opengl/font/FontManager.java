/* Stand-in for AndEngine (GLES1), which no registry serves: only the members this game calls. */
package org.anddev.andengine.opengl.font;

/** Would upload the fonts' glyphs: a renderer's work, not rebuilt. */
public class FontManager {
	public void loadFonts(final Font... pFonts) {
	}
}
