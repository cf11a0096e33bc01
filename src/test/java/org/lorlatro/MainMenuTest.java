/*
 * Drives the main menu and the screens it opens through taps and drags at screen points, after
 * mainMenu() waits out the splash: the worlds strip, guide, credits, sound, share, quit and pause.
 * Tests check the scene type reached and, where the view scrolls, the camera's left edge.
 */
package org.lorlatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.lorlatro.scenemanagement.CreditsScene;
import org.lorlatro.scenemanagement.GuideScene;
import org.lorlatro.scenemanagement.LevelEditorScene;
import org.lorlatro.scenemanagement.MainMenuScene;
import org.lorlatro.scenemanagement.WorldScene;

public class MainMenuTest extends GameTestCase {

	@Test
	public void worldsScrollWithinTheLimitAndATapPicksTheEditor() {
		mainMenu();
		// This point opens the worlds scene, which shows the ad slot.
		tap(300, 220);
		assertTrue(scene() instanceof WorldScene);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.game_ad).getVisibility());

		// A drag from 700 to 100 scrolls the camera 600 to the right.
		drag(700, 100, 420);
		assertEquals(600, camera().getMinX(), 0.1);
		// The second drag reaches 1200; the third moves in ten 60-pixel steps, so 1260 stays
		// within the limit and each later step would pass it.
		drag(700, 100, 420);
		drag(700, 100, 420);
		// a step past the limit (1300) is dropped whole
		assertEquals(1260, camera().getMinX(), 0.1);

		// Scene x 1800 sits at screen x 1800 − 1260 = 540; tapping it opens the editor, which puts
		// the camera back at 0.
		tap(1800 - 1260, 240);
		assertTrue(scene() instanceof LevelEditorScene);
		assertEquals(0, camera().getMinX(), 0.1);
	}

	@Test
	public void worldsBackButtonReturnsToTheMainMenu() {
		mainMenu();
		tap(300, 220);
		// a scroll begun on a world button, then a tap on the background, opens no world
		drag(300, 200, 240);
		tap(300, 50);
		assertTrue(scene() instanceof WorldScene);
		drag(700, 400, 420);
		tap(50, 430);
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(0, camera().getMinX(), 0.1);
	}

	@Test
	public void guideAsksTheLanguageThenScrollsItsPages() {
		mainMenu();
		tap(500, 245);
		assertTrue(scene() instanceof GuideScene);
		assertEquals(2, scene().getTouchAreas().size());

		// This choice fills the scene with six page sprites, mItaIstr1 to mItaIstr6 in order.
		tap(400 - 50, 240);
		assertTrue(scene() instanceof GuideScene);
		assertEquals(6, scene().getChildCount());
		assertEquals(ResourceManager.mItaIstr1, ((Sprite) scene().getChild(0)).getTextureRegion());
		assertEquals(ResourceManager.mItaIstr6, ((Sprite) scene().getChild(5)).getTextureRegion());
		// Five 600-pixel drags would ask for 3000; the camera ends at 2460.
		for (int i = 0; i < 5; i++) {
			drag(700, 100, 240);
		}
		assertEquals(2460, camera().getMinX(), 0.1);

		tap(50, 430);
		assertTrue(scene() instanceof MainMenuScene);
	}

	@Test
	public void creditsShowTheirBackgroundAndGoBack() {
		mainMenu();
		// Credits show their image as the first layer of a parallax background.
		tap(300, 325);
		assertTrue(scene() instanceof CreditsScene);
		ParallaxBackground background = (ParallaxBackground) scene().getBackground();
		assertEquals(ResourceManager.mCredits, ((Sprite) background.getParallaxEntities().get(0).getShape()).getTextureRegion());
		tap(50, 430);
		assertTrue(scene() instanceof MainMenuScene);
	}

	@Test
	public void soundButtonTurnsTheMusicOffAndOn() {
		mainMenu();
		// On the main menu (50,430) is the sound button; one tap stops the music and clears the
		// sound flag.
		tap(50, 430);
		assertFalse(ResourceManager.mMusic.isPlaying());
		assertFalse(SoundManager.getInstance().isSoundEnable());

		// the main menu built with sound off shows the off button, and the music stays off
		tap(300, 325);
		tap(50, 430);
		assertTrue(scene() instanceof MainMenuScene);
		assertNotNull(areaWith(scene(), ResourceManager.mSoundOff));
		assertFalse(ResourceManager.mMusic.isPlaying());

		tap(50, 430);
		assertTrue(ResourceManager.mMusic.isPlaying());
	}

	@Test
	public void shareOpensTheChooserWithTheGamesMessage() {
		mainMenu();
		// Share starts a chooser that wraps an ACTION_SEND intent with the game's subject and
		// text.
		tap(750, 430);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Rolling farm!", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Rolling Farm is now available"));
	}

	@Test
	public void quitFinishesTheActivity() {
		mainMenu();
		tap(500, 350);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsEngineAndMusicAndResumeStartsThem() {
		mainMenu();
		controller.pause();
		assertFalse(activity.getEngine().isRunning());
		assertFalse(ResourceManager.mMusic.isPlaying());
		advance(1);
		controller.resume();
		assertTrue(activity.getEngine().isRunning());
		assertTrue(ResourceManager.mMusic.isPlaying());
	}
}
