/*
 * Checks the launch: the logo splash is still up at 4.5 s and gives way by 5.1 s to the main menu,
 * which shows the ad slot and plays music.
 */
package org.lorlatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.lorlatro.scenemanagement.MainMenuScene;
import org.lorlatro.scenemanagement.PreMainScene;

public class StartTest extends GameTestCase {

	@Test
	public void splashThenMainMenuWithAdAndMusic() {
		assertTrue(scene() instanceof PreMainScene);
		assertEquals(ResourceManager.mLogo, ((Sprite) scene().getChild(0)).getTextureRegion());
		advance(4.5f);
		assertTrue(scene() instanceof PreMainScene);

		advance(0.6f);
		assertTrue(scene() instanceof MainMenuScene);
		assertNotNull(areaWith(scene(), ResourceManager.mButtonStart));
		assertNotNull(areaWith(scene(), ResourceManager.mButtonQuit));
		// Six touch areas, among them start and quit.
		assertEquals(6, scene().getTouchAreas().size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.game_ad).getVisibility());
		assertTrue(ResourceManager.mMusic.isPlaying());
	}
}
