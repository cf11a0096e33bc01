/*
 * Splash scene: loadScene shows a logo on a white background, and the constructor registers a
 * repeating 5-second timer that destroys this scene and makes SceneManager show a newly created
 * main menu.
 */
package org.lorlatro.scenemanagement;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.my.common.MyScene;
import org.my.common.MySprite;
import org.lorlatro.ResourceManager;

public class PreMainScene extends MyScene {

	public PreMainScene(BaseGameActivity _ba) {
		super(_ba);
		this.registerUpdateHandler(new TimerHandler(5f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						destroy();
						SceneManager.getInstance(getContext()).setScene(SceneManager.getInstance(getContext()).createMainMenuScreen());
					}
				}));
	}

	@Override
	public void loadScene() {

		// ColorBackground(1, 1, 1) is white, and the logo sprite is placed at (400, 240).
		this.setBackground(new ColorBackground(1, 1, 1));
		MySprite logo = new MySprite(400f, 240f, ResourceManager.mLogo);
		this.attachChild(logo);
	}

}
