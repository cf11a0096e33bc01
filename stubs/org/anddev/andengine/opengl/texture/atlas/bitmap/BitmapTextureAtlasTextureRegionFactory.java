/* Stand-in for AndEngine (GLES1), which no registry serves: only the members this game calls. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Places PNG images from the assets in an atlas; a region takes its image's size. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		BitmapTextureAtlasTextureRegionFactory.sAssetBasePath = pAssetBasePath;
	}

	/** A missing or unreadable image fails with an IllegalArgumentException. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String assetPath = BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(assetPath)) {
			// A PNG starts with an 8-byte signature and the IHDR chunk, whose data opens with the
			// width and the height.
			final DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			final int width = data.readInt(), height = data.readInt();
			return pBitmapTextureAtlas.addTextureAtlasSource(assetPath, pTexturePositionX, pTexturePositionY, width, height);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading image: " + assetPath, e);
		}
	}
}
