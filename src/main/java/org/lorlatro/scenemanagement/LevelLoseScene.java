/*
 * Builds the screen shown after a level is lost: a static background, a lose banner, and three
 * buttons that retry the level, go to the main menu, or go back to the level menu the level was
 * picked from. loadScene sets everything up. Each button's release handler asks the shared
 * SceneManager to destroy this scene before switching, and the pressed-state handlers swap images
 * inside atlases held statically in ResourceManager. The retry button is attached at once but only
 * becomes touchable on a timer tick about a second later.
 */
package org.lorlatro.scenemanagement;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.my.common.MyButton;
import org.my.common.MyScene;
import org.my.common.MySprite;
import org.lorlatro.LevelManager;
import org.lorlatro.ResourceManager;
import org.lorlatro.SoundManager;

public class LevelLoseScene extends MyScene
{
	public LevelLoseScene(BaseGameActivity pContext)
	{
		super(pContext);
	}
	
	public void loadScene()
	{
		super.loadScene();
		
		ResourceManager.mAd.hideAdvertisement();
		
		SoundManager.getInstance().playMusic();
		
		addBackGround();
		
		MySprite lose = new MySprite(400,140,ResourceManager.mButtonLevelStageLose);
		MyButton retry = new MyButton(400,240,ResourceManager.mButtonLevelRetry)  {
			@Override
			public void onPressButtonUp() {
				LevelManager l = LevelManager.getInstance(getContext());
				// Passes the stored level number back into LevelManager unchanged, so the stored
				// level is still the one just lost when the level screen is built.
				l.setCurrentLevel(l.getCurrentLevel());
				SceneManager s = SceneManager.getInstance(getContext());
				// This scene is destroyed before the next screen is created and set, and the other
				// buttons here keep the same order.
				s.destroyCurrentLevelLoseScene();
				s.setScene(s.createLevelScreen());
			}

			@Override
			public void changeSpriteWhenPressed() {
				// Clears the shared retry atlas and loads the pressed or normal image into it at
				// 0,0, so the atlas holds only the image for the button's current state; the other
				// buttons use the same swap.
				ResourceManager.mButtonLevelRetryTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelRetryTexture, getContext(), isPressed() ? "retryButtonPressed.png" : "retryButton.png", 0, 0);
				
			}
		};
		
		attachChild(lose);
		addObjectToRemove(lose);
		
		// Unlike the buttons in addButtons, retry is attached without registerTouchArea; the timer
		// below does that.
		attachChild(retry);
		addObjectToRemove(retry);
		
		addButtons();
		
		setTouchAreaBindingEnabled(true);
		
		// the retry button becomes touchable only after the first timer tick
		// The timer repeats every second. The flag makes the touch area register only once, and
		// later ticks do nothing.
		registerUpdateHandler(new TimerHandler(1f,true,new ITimerCallback(){
			boolean wait = true;
			public void onTimePassed(TimerHandler p){
				if(wait){
					registerTouchArea(retry);
					wait = false;
				}
			}
		}));
	}
	
	private void addBackGround(){
		// The only layer has parallax factor 0, so the background stays still even though the auto
		// background is given a rate of 5.
		AutoParallaxBackground autoParallaxBackgroundLayer = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackgroundLayer.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, ResourceManager.mBackGroundPlayLevel)));
		
		setBackground(autoParallaxBackgroundLayer);
	}

	private void addButtons(){
		MyButton buttonMain = new MyButton(400,430,ResourceManager.mButtonLevelMenuMain){

			@Override
			public void onPressButtonUp() {
				SceneManager s = SceneManager.getInstance(getContext());
				s.destroyCurrentLevelLoseScene();
				s.setScene(s.createMainMenuScreen());
			}

			@Override
			public void changeSpriteWhenPressed() {
				ResourceManager.mButtonLevelMenuMainTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuMainTexture, getContext(), isPressed() ? "buttonMainPressed.png" : "buttonMain.png", 0, 0);
				
			}
			
		};
		
		
		attachChild(buttonMain);
		registerTouchArea(buttonMain);
		
		addObjectToRemove(buttonMain);
		
			MyButton before = new MyButton(50,430,ResourceManager.mButtonLevelMenuBefore)  {

				@Override
				public void onPressButtonUp() {
					SceneManager s = SceneManager.getInstance(getContext());
					s.destroyCurrentLevelLoseScene();
					// isWebIstance is set to false by LevelMenuScene and to true by
					// LevelOnlineMenuScene when they load, so this returns to whichever menu the
					// lost level came from.
					if(!LevelManager.getInstance(getContext()).isWebIstance())
						s.setScene(s.createLevelMenuScreen());
					else
						s.setScene(s.createLevelOnlineMenuScreen());
				}

				@Override
				public void changeSpriteWhenPressed() {
					ResourceManager.mButtonLevelMenuBeforeTexture.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuBeforeTexture, getContext(), isPressed() ? "beforeButtonPressed.png" : "beforeButton.png", 0, 0);
					
				}
			
		};
			
			attachChild(before);
			registerTouchArea(before);
			
			addObjectToRemove(before);
	}
}
