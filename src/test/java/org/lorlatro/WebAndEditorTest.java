/*
 * Plays the level editor and the web world against the LevelServer started by GameTestCase:
 * building, testing and sending a level, what the player is told when the server is down, the
 * editor's menu and back keys, and paging and playing server levels. Both are reached by scrolling
 * the worlds strip to its end and tapping a world by its scene x.
 */
package org.lorlatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.lorlatro.scenemanagement.LevelClearScene;
import org.lorlatro.scenemanagement.LevelEditorScene;
import org.lorlatro.scenemanagement.LevelOnlineMenuScene;
import org.lorlatro.scenemanagement.LevelScene;
import org.lorlatro.scenemanagement.MainMenuScene;
import org.lorlatro.scenemanagement.SceneManager;
import org.my.common.XMLParser;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class WebAndEditorTest extends GameTestCase {

	/**
	 * A two-pig level laid out like Learn level 1: pig 1 links right to pig 2, they start at 3 and
	 * 2, maximum 2 moves; tapping (350,150) then (450,150) solves it.
	 */
	private static final String LEVEL = "<level><entity id=\"1\" type=\"1\" x=\"350\" y=\"150\" initial=\"3\"/>"
			+ "<entity id=\"2\" type=\"1\" x=\"450\" y=\"150\" initial=\"2\"/>"
			+ "<piece idref=\"1\" up=\"0\" down=\"0\" left=\"0\" right=\"2\"/><moves values=\"2\"/></level>";

	private void openWorld(float sceneX) {
		mainMenu();
		tap(300, 220);
		drag(700, 100, 420);
		drag(700, 100, 420);
		drag(700, 100, 420);
		// Three drags leave the camera at 1260, so subtracting it turns scene x into screen x:
		// 1800 gives 540, the editor, and 1300 gives 40, the web world.
		tap(sceneX - camera().getMinX(), 240);
	}

	private void send(String xml) throws IOException {
		// Posts the XML as the form field "level" that the server reads; getInputStream makes the
		// connection send and wait for the answer.
		HttpURLConnection connection = (HttpURLConnection) new URL(ResourceManager.URLEDITORSEND).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("level=" + URLEncoder.encode(xml, "UTF-8")).getBytes("UTF-8"));
		}
		connection.getInputStream().close();
	}

	/** Picks the cell, then the animal button. */
	private void place(float x, float y, float buttonX) {
		tap(x, y);
		tap(buttonX, 440);
	}

	@Test
	public void editorBuildsTestsAndSendsALevel() throws Exception {
		openWorld(1800);
		assertTrue(scene() instanceof LevelEditorScene);
		// A pig put at (50,50) is in its basic position, so (760,440) refuses to go on.
		place(50, 50, 50);
		tap(760, 440);
		assertEquals("All the animals are already in the basic position!", ShadowToast.getTextOfLatestToast());

		// a pig turned once, a chick beside it turned once; a pig placed then emptied again
		tap(50, 50);
		place(150, 50, 150);
		tap(150, 50);
		place(350, 50, 50);
		place(350, 50, 560);
		assertEquals(1, count(ResourceManager.mPig));
		assertEquals(1, count(ResourceManager.mChick));

		// The same button (760,440) moves the editor from building to testing, and won't send
		// before a solution is found.
		tap(760, 440);
		assertEquals("STEP 2: Now you can test your level", ShadowToast.getTextOfLatestToast());
		tap(760, 440);
		assertEquals("You need to find a solution before send this level to the server!", ShadowToast.getTextOfLatestToast());
		// After (660,440) the pig is a FakePiece at its placed rotation 1 and the chick is still
		// there.
		tap(660, 440);
		assertTrue(areaWith(scene(), ResourceManager.mPig) instanceof FakePiece);
		assertEquals(1, ((FakePiece) areaWith(scene(), ResourceManager.mPig)).getActualRotation());
		assertEquals(1, count(ResourceManager.mChick));
		tap(760, 440);

		// These three taps find a solution, which the editor reports.
		tap(50, 50);
		tap(150, 50);
		tap(150, 50);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Solution found!"));
		// Sending stores it as level1.xml: the count reads 1, and both entities keep their placed
		// rotation 1.
		tap(760, 440);
		assertEquals("Thanks for sharing your custom level!", ShadowToast.getTextOfLatestToast());
		XMLParser parser = new XMLParser();
		assertTrue(parser.getXmlFromUrl(ResourceManager.URLGETLEVELSNUMBER).contains("value=\"1\""));
		String level = parser.getXmlFromUrl(ResourceManager.URLLEVELDIR + "level1.xml");
		assertEquals(2, parser.getDomElement(level).getElementsByTagName("entity").getLength());
		assertTrue(level.contains("initial=\"1\""));

		tap(760, 440);
		assertTrue(scene() instanceof MainMenuScene);
		assertNull(SceneManager.getInstance(activity).getCurrentEditorScene());
	}

	@Test
	public void editorTellsWhenTheServerIsDown() {
		openWorld(1800);
		place(50, 50, 50);
		tap(50, 50);
		tap(760, 440);
		tap(50, 50);
		tap(50, 50);
		tap(50, 50);
		// Stopping the server just before the send shows the unreachable message instead.
		server.stop();
		tap(760, 440);
		assertEquals("Server unreachable. Please try again later!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editorMenuAndBackKeysReturnToTheMainMenu() {
		openWorld(1800);
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// The editor's menu has one item; (400,240) takes it to the main menu.
		assertEquals(1, scene().getChildScene().getTouchAreas().size());
		tap(400, 240);
		assertTrue(scene() instanceof MainMenuScene);

		openWorld(1800);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0.1f);
		assertTrue(scene() instanceof MainMenuScene);
		assertNull(SceneManager.getInstance(activity).getCurrentEditorScene());
	}

	@Test
	public void webWorldPagesTheServersLevelsAndPlaysOne() throws IOException {
		// Twenty-five levels fill the first page with 24 buttons and leave one for page 2.
		for (int i = 0; i < 25; i++) {
			send(LEVEL);
		}
		openWorld(1300);
		assertTrue(scene() instanceof LevelOnlineMenuScene);
		assertEquals(24, count(ResourceManager.mButtonLevelMenuFree));
		tap(750, 430);
		assertEquals(1, count(ResourceManager.mButtonLevelMenuFree));
		tap(50, 430);
		assertEquals(24, count(ResourceManager.mButtonLevelMenuFree));

		// (150,100) loads a server level, here the LEVEL above, solved by its two taps.
		tap(150, 100);
		assertTrue(scene() instanceof LevelScene);
		assertNotNull(areaWith(scene(), ResourceManager.mPig));
		tap(350, 150);
		tap(450, 150);
		advance(1.5f);
		assertTrue(scene() instanceof LevelClearScene);
		tap(50, 430);
		assertTrue(scene() instanceof LevelOnlineMenuScene);

		// With the server gone, opening a level still shows the level scene but tells of the lost
		// connection.
		server.stop();
		tap(150, 100);
		assertTrue(scene() instanceof LevelScene);
		assertEquals("Server unreachable. Please try again later or check your connection!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webWorldTellsWhenTheServerIsDown() {
		// With the server down from the start, the web world's menu still opens and shows the same
		// message.
		server.stop();
		openWorld(1300);
		assertTrue(scene() instanceof LevelOnlineMenuScene);
		assertEquals("Server unreachable. Please try again later or check your connection!", ShadowToast.getTextOfLatestToast());
	}
}
