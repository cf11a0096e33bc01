/*
 * Plays the Learn and Challenge worlds through taps and keys: level menu pages and locks, the
 * one-time hint, the move counter, winning and losing, progress across a new activity, and the
 * in-level menu and back dialog. Helpers walk the menus by screen points and read the scene's
 * Piece touch areas and its move counter.
 */
package org.lorlatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.lorlatro.scenemanagement.LevelClearScene;
import org.lorlatro.scenemanagement.LevelLoseScene;
import org.lorlatro.scenemanagement.LevelMenuScene;
import org.lorlatro.scenemanagement.LevelScene;
import org.lorlatro.scenemanagement.MainMenuScene;
import org.lorlatro.scenemanagement.SceneManager;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayTest extends GameTestCase {

	/**
	 * Main menu, worlds, then the point that opens the Learn world's level menu.
	 */
	private void openLearn() {
		mainMenu();
		tap(300, 220);
		tap(300, 240);
	}

	/** Learn level 1: pig 1 at (350,150) turns pig 2 at (450,150); they start at 3 and 2. */
	private void openLevel1WithoutHint() {
		openLearn();
		// (50,100) is level 1's button; (400,240) then takes the hint's tap so play can start.
		tap(50, 100);
		tap(400, 240);
	}

	private List<Piece> pieces() {
		List<Piece> pieces = new ArrayList<Piece>();
		for (ITouchArea area : scene().getTouchAreas()) {
			if (area instanceof Piece) {
				pieces.add((Piece) area);
			}
		}
		return pieces;
	}

	private String counter() {
		for (int i = 0; i < scene().getChildCount(); i++) {
			// The move counter is the scene's first ChangeableText, read as moves/maximum such as
			// "0/5".
			if (scene().getChild(i) instanceof ChangeableText) {
				return ((ChangeableText) scene().getChild(i)).getText();
			}
		}
		return null;
	}

	private void solveLevel1() {
		openLevel1WithoutHint();
		// Pig 1 goes 3 to 0 and turns pig 2 from 2 to 3; pig 2, tapped next, goes 3 to 0 and the
		// level is won.
		tap(350, 150);
		tap(450, 150);
	}

	@Test
	public void levelMenuShowsPagesAndLocks() {
		openLearn();
		assertTrue(scene() instanceof LevelMenuScene);
		// The level menu hides the ad slot; on a fresh start only level 1 of 24 is open.
		assertEquals(View.GONE, activity.findViewById(R.id.game_ad).getVisibility());
		assertEquals(1, count(ResourceManager.mButtonLevelMenuFree));
		assertEquals(23, count(ResourceManager.mButtonLevelMenuNo));

		// (150,100) is level 2's button, locked here, so the scene and page stay.
		tap(150, 100);
		assertTrue(scene() instanceof LevelMenuScene);
		assertEquals(1, LevelManager.getInstance(activity).getPage());

		// (750,430) turns to page 2, which has no open level; (50,430) turns back and (400,430)
		// leaves for the main menu.
		tap(750, 430);
		assertEquals(2, LevelManager.getInstance(activity).getPage());
		assertNull(areaWith(scene(), ResourceManager.mButtonLevelMenuFree));
		tap(50, 430);
		assertEquals(1, LevelManager.getInstance(activity).getPage());
		tap(400, 430);
		assertTrue(scene() instanceof MainMenuScene);
	}

	@Test
	public void levelOneShowsTheHintOnceAndCountsMoves() {
		openLearn();
		tap(50, 100);
		assertTrue(scene() instanceof LevelScene);
		assertNotNull(areaWith(scene(), ResourceManager.mButtonHint1));
		assertEquals(3, pieces().get(0).getActualRotation());
		assertEquals(2, pieces().get(1).getActualRotation());
		assertEquals("0/5", counter());

		// the hint takes the first tap, and never shows again
		tap(400, 240);
		assertNull(areaWith(scene(), ResourceManager.mButtonHint1));
		assertEquals("0/5", counter());
		tap(350, 150);
		assertEquals(0, pieces().get(0).getActualRotation());
		assertEquals(3, pieces().get(1).getActualRotation());
		assertEquals("1/5", counter());

		SceneManager.getInstance(activity).setScene(SceneManager.getInstance(activity).createLevelScreen());
		advance(0.1f);
		assertNull(areaWith(scene(), ResourceManager.mButtonHint1));
	}

	@Test
	public void solvingUnlocksTheNextLevelAndNextOpensIt() {
		solveLevel1();
		assertTrue(scene() instanceof LevelScene);
		// The win shows 1.5 s later, and level 2 is already unlocked.
		advance(1.5f);
		assertTrue(scene() instanceof LevelClearScene);
		assertTrue(LevelManager.getInstance(activity).islevelAvailable(2));

		// The clear screen ignores Next for its first second; tapped again a second later, it
		// opens level 2 with a maximum of 6.
		tap(400, 240);
		assertTrue("Next waits a second", scene() instanceof LevelClearScene);
		advance(1);
		tap(400, 240);
		assertTrue(scene() instanceof LevelScene);
		assertEquals(2, LevelManager.getInstance(activity).getCurrentLevel());
		assertEquals("0/6", counter());
	}

	@Test
	public void progressSurvivesARestart() {
		solveLevel1();
		advance(1.5f);
		// (50,430) on the clear screen goes back to the level menu, now with two levels open.
		tap(50, 430);
		assertTrue(scene() instanceof LevelMenuScene);
		assertEquals(2, count(ResourceManager.mButtonLevelMenuFree));

		// Teardown, singleton reset and a new activity play a fresh launch; level 2 still opens,
		// so progress is kept outside the singletons.
		controller.pause().stop().destroy();
		resetSingletons();
		controller = Robolectric.buildActivity(LorlaTro.class).setup();
		activity = controller.get();
		openLearn();
		tap(150, 100);
		assertTrue(scene() instanceof LevelScene);
		assertEquals(2, LevelManager.getInstance(activity).getCurrentLevel());
	}

	@Test
	public void reachingTheMaximumUnsolvedLosesThenRetryAndBack() {
		openLevel1WithoutHint();
		// Five taps of pig 2 use the maximum of 5 while pig 1 stays at 3, so the level is lost.
		for (int i = 0; i < 5; i++) {
			tap(450, 150);
		}
		advance(1.5f);
		assertTrue(scene() instanceof LevelLoseScene);

		// After a second, (400,240) retries: moves and rotations start over.
		advance(1);
		tap(400, 240);
		assertTrue(scene() instanceof LevelScene);
		assertEquals("0/5", counter());
		assertEquals(3, pieces().get(0).getActualRotation());

		for (int i = 0; i < 5; i++) {
			tap(450, 150);
		}
		advance(1.6f);
		tap(50, 430);
		assertTrue(scene() instanceof LevelMenuScene);
	}

	@Test
	public void challengeLevelOnePlaysToTheClearScreen() {
		mainMenu();
		tap(300, 220);
		// (700,240) opens the Challenge world, whose menu shows no next-page button.
		tap(700, 240);
		assertTrue(scene() instanceof LevelMenuScene);
		assertEquals("Challenge", LevelManager.getInstance(activity).getWorld());
		assertNull(areaWith(scene(), ResourceManager.mButtonLevelMenuNext));
		tap(50, 100);
		assertTrue(scene() instanceof LevelScene);
		// Takes the hint's tap, then taps each piece's centre as often as the solver says.
		tap(400, 240);

		List<Piece> pieces = pieces();
		int[] taps = LevelRulesTest.solution(pieces);
		for (int i = 0; i < pieces.size(); i++) {
			for (int k = 0; k < taps[i]; k++) {
				tap(pieces.get(i));
			}
		}
		advance(1.6f);
		assertTrue(scene() instanceof LevelClearScene);
		assertTrue(LevelManager.getInstance(activity).islevelAvailable(2));
	}

	@Test
	public void menuKeyTogglesTheLevelMenuAndItsItemsAct() {
		openLevel1WithoutHint();
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
		// The menu key opens a child scene with two items; a second press closes it.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		assertTrue(scene().hasChildScene());
		assertEquals(2, scene().getChildScene().getTouchAreas().size());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		assertFalse(scene().hasChildScene());

		// the items stand one under the other in the middle: select level, then main menu
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		tap(400, 200);
		assertTrue(scene() instanceof LevelMenuScene);
		tap(50, 100);
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		tap(400, 280);
		assertTrue(scene() instanceof MainMenuScene);
	}

	@Test
	public void backKeyAsksThenReturnsToTheMainMenu() {
		openLevel1WithoutHint();
		// Back asks before leaving; the positive button returns to the main menu and drops the
		// level scene.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Return to main menu?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0.1f);
		assertTrue(scene() instanceof MainMenuScene);
		assertNull(SceneManager.getInstance(activity).getCurrentLevelScene());
	}
}
