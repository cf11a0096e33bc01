package org.lorlatro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.time.Duration;

import levelserver.LevelServer;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.lorlatro.scenemanagement.SceneManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches LorlaTro as Android does, and plays it through touches, keys and engine time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected ActivityController<LorlaTro> controller;
	protected LorlaTro activity;
	protected LevelServer server;

	/** The game runs with the level server stand-in up, its URLs pointed at it. */
	@Before
	public void launch() throws IOException {
		server = new LevelServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		ResourceManager.URLEDITORSEND = "http://127.0.0.1:" + server.getPort() + "/Service/LorlaTroEditor/editorScript.php";
		controller = Robolectric.buildActivity(LorlaTro.class).setup();
		activity = controller.get();
	}

	/** The singletons outlive an activity; each test starts as a fresh process would. */
	@After
	public void resetSingletons() {
		LevelManager.getInstance(activity).destroy();
		SceneManager.getInstance(activity).destroy();
		SoundManager.getInstance().destroy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected void advance(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	protected Camera camera() {
		return activity.getEngine().getCamera();
	}

	protected void mainMenu() {
		advance(5.1f);
	}

	protected void touch(int action, float x, float y) {
		View surface = activity.findViewById(R.id.game_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
		advance(0.05f);
	}

	/** A quick touch at a point of the surface (camera coordinates). */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		advance(0.1f);
	}

	/** A slow drag, in steps, from one point of the surface to another. */
	protected void drag(float fromX, float toX, float y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y);
		}
		touch(MotionEvent.ACTION_UP, toX, y);
		advance(0.1f);
	}

	/** The first touch area of the scene showing the region, or null. */
	protected Sprite areaWith(Scene scene, TextureRegion region) {
		for (ITouchArea area : scene.getTouchAreas()) {
			if (area instanceof Sprite && ((Sprite) area).getTextureRegion() == region) {
				return (Sprite) area;
			}
		}
		return null;
	}

	/** How many touch areas of the scene show the region. */
	protected int count(TextureRegion region) {
		int count = 0;
		for (ITouchArea area : scene().getTouchAreas()) {
			if (((Sprite) area).getTextureRegion() == region) {
				count++;
			}
		}
		return count;
	}

	/** Taps the middle of a sprite of the scene, wherever the camera is. */
	protected void tap(Sprite sprite) {
		tap(sprite.getSceneX() + sprite.getWidth() / 2 - camera().getMinX(), sprite.getSceneY() + sprite.getHeight() / 2 - camera().getMinY());
	}
}
