/*
 * Shows the stage-clear screen after a level: loadScene hides the advertisement, plays music, sets
 * a static background and a stage-clear image, then saves and reloads level availability through
 * LevelManager. A Next button is added only while the current level is below the available count,
 * and it becomes touchable one second later through a timer. addButtons then adds a main-menu
 * button and a back button that returns to the online or offline level menu, as LevelManager
 * reports.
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

public class LevelClearScene extends MyScene{
	
	public LevelClearScene(BaseGameActivity _ba) {
		super(_ba);
	}
	
	public void loadScene() {
		super.loadScene();
		
		// Hides the advertisement, whereas the credits and guide screens show it.
		ResourceManager.mAd.hideAdvertisement();
		
		// Riproduce la musica
		SoundManager.getInstance().playMusic();
		
		// Aggiunta dello sfondo
		addBackGround();
		
		// Mostra la scritta "stage clear"
		final MySprite levelClear = new MySprite(400, 140, ResourceManager.mButtonLevelStageClear);
		attachChild(levelClear);
		addObjectToRemove(levelClear);
		
		// livello superato
		LevelManager l = LevelManager.getInstance(getContext());
		// Saves availability and then reloads it, so getAvailableLevels in the check below reads
		// the stored value.
		l.saveLevelAvailability();
		l.loadLevelsAvailability();
		
		// Controllo per evitare che il bottone NEXT appaia quando il giocatore è al massimo livello
		if(l.getCurrentLevel()<l.getAvailableLevels()){
			final MyButton nextButton = new MyButton(400, 240, ResourceManager.mButtonLevelMenuNext) {
				@Override
				public void onPressButtonUp() {
					LevelManager l = LevelManager.getInstance(getContext());
					// Advances the current level by one, then destroys the level scene through
					// destroyCurrentLevelScene and makes a newly created level screen current.
					l.setCurrentLevel(l.getCurrentLevel()+1);
					SceneManager s= SceneManager.getInstance(getContext());
					s.destroyCurrentLevelScene();
					s.setScene(s.createLevelScreen());
				}
				
				@Override
				public void changeSpriteWhenPressed() {
					ResourceManager.mButtonLevelMenuNextTexture.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuNextTexture, getContext(), (isPressed()?"nextButtonPressed.png":"nextButton.png"), 0, 0);
				}
			};
			attachChild(nextButton);
			addObjectToRemove(nextButton);
			
			// Rende cliccabile il bottone NEXT solo dopo un secondo
			registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {
				boolean wait = true;
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					if(wait){
						registerTouchArea(nextButton);
						wait = false;
					}
				}
			}));		
					
		}
		
		// Aggiunta dei bottoni
		addButtons();
		
	}

	/**
	 * Aggiunge lo sfondo
	 */
	private void addBackGround() {
		// Sfondo
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Factor 0 keeps the single background layer still despite change rate 5.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, ResourceManager.mBackGroundPlayLevel)));
		setBackground(autoParallaxBackground);
		
	}

	/**
	 * Aggiunge i bottoni
	 */
	private void addButtons() {
		//Bottone menù
		MyButton buttonMain = new MyButton(400, 430, ResourceManager.mButtonLevelMenuMain){
			@Override
			public void onPressButtonUp() {
				SceneManager s= SceneManager.getInstance(getContext());
				s.destroyCurrentLevelClearScene();
				s.setScene(s.createMainMenuScreen());
			}
			
			@Override
			public void changeSpriteWhenPressed() {
				ResourceManager.mButtonLevelMenuMainTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuMainTexture, getContext(), (isPressed()?"buttonMainPressed.png":"buttonMain.png"), 0, 0);
				
			}
		};
		attachChild(buttonMain);
		// Unlike Next, the main-menu button is touchable at once.
		registerTouchArea(buttonMain);
		addObjectToRemove(buttonMain);
		
		//Bottone indietro
		MyButton before = new MyButton(50, 430, ResourceManager.mButtonLevelMenuBefore){

			@Override
			public void onPressButtonUp() {
				SceneManager s= SceneManager.getInstance(getContext());
				s.destroyCurrentLevelClearScene();
				//se è online
				if(LevelManager.getInstance(getContext()).isWebIstance())
					s.setScene(s.createLevelOnlineMenuScreen());
				else // se è offline
					s.setScene(s.createLevelMenuScreen());
				
			}
			
			@Override
			public void changeSpriteWhenPressed() {
				ResourceManager.mButtonLevelMenuBeforeTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuBeforeTexture, getContext(), (isPressed()?"beforeButtonPressed.png":"beforeButton.png"), 0, 0);
				
			}
		};
		attachChild(before);
		registerTouchArea(before);
		addObjectToRemove(before);
	}
}
