/*
 * Builds a help screen in loadScene: it shows the advertisement, starts music, sets a four-layer
 * parallax background and adds a back button to the main menu. When ResourceManager.language is 0
 * it offers two language buttons and stops; picking one stores 1 or 2 in language and replaces
 * this scene with a new guide screen. Otherwise it lays six instruction images in a row, 500 units
 * apart, using the mButtonInstruction set for 1 and the mIta set for any other value, and widens
 * the scroll range to cover them.
 */
package org.lorlatro.scenemanagement;

import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.my.common.MyButton;
import org.my.common.MyScene;
import org.my.common.MySprite;
import org.lorlatro.ResourceManager;
import org.lorlatro.SoundManager;

public class GuideScene extends MyScene {
	
	/**
	 * Used only in the scroll-range formula; it stays 0 while the picker is shown and is set to 7
	 * otherwise.
	 */
	private int numberGuideScreen = 0;
	
	public GuideScene(BaseGameActivity _ba) {
		super(_ba);
	}
	
	public void loadScene() {
		
		// mostra la pubblicità
		ResourceManager.mAd.showAdvertisement();
		//Riproducia musica background
		SoundManager.getInstance().playMusic();
		
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The layers with factor 0 stay fixed, while the two mid layers use -5 and 5, so they
		// drift in opposite directions.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, ResourceManager.mParallaxLayerBack)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, 0, ResourceManager.mLevelMenuParallaxLayerMid1)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, ResourceManager.mParallaxLayerFront2)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(5.0f, new Sprite(0, 0, ResourceManager.mLevelMenuParallaxLayerMid2)));		
		this.setBackground(autoParallaxBackground);
		
		// Bottone per tornare indietro
		MyButton menuButton = new MyButton(50, 430, ResourceManager.mButtonLevelMenuBefore) {
			public void onPressButtonUp() {
				SceneManager instance = SceneManager.getInstance(getContext());
				// The guide scene is destroyed before the main menu is created and made current.
				instance.destroyCurrentGuideScene();
				instance.setScene(instance.createMainMenuScreen());
			}

			public void changeSpriteWhenPressed() {
				// Swaps the image in the shared back-button atlas; clearing first leaves one
				// source at 0,0, which the existing region then draws.
				ResourceManager.mButtonLevelMenuBeforeTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuBeforeTexture, getContext(), (isPressed() ? "beforeButtonPressed.png" : "beforeButton.png"), 0, 0);
			}
		};
		addObjectToRemove(menuButton);
		addObjectToHUD(menuButton, true);
		
		
		// With language 0 only the two picker buttons are built; the return leaves out the guide
		// images and the scroll range.
		if(ResourceManager.language == 0){
			final MyButton itaButton = new MyButton(300, 240, ResourceManager.mIta){
				public void onPressButtonUp() {
					ResourceManager.language = 2;
					// The language is stored first, then this scene is destroyed and a newly
					// created guide screen becomes current.
					GuideScene.this.destroy();
					SceneManager.getInstance(getContext()).setScene(SceneManager.getInstance(getContext()).createGuideScreen());
				}
			};
			
			this.attachChild(itaButton);
			// Attached to the scene itself and registered as a touch area so it reacts to presses.
			registerTouchArea(itaButton);
			
			final MyButton engButton = new MyButton(500, 240, ResourceManager.mEng){
				public void onPressButtonUp() {
					ResourceManager.language = 1;
					GuideScene.this.destroy();
					SceneManager.getInstance(getContext()).setScene(SceneManager.getInstance(getContext()).createGuideScreen());
				}
			};
			
			this.attachChild(engButton);
			registerTouchArea(engButton);
			return;
		}
		
		if(ResourceManager.language == 1){
			numberGuideScreen = 7;
			
			// Scorrimento laterale
			this.setmMaxX((this.getContext().getEngine().getCamera().getWidth()/2)*(this.numberGuideScreen+1)-getContext().getEngine().getCamera().getWidth()+100);
			
			// Primo screen
			MySprite imageGuide1 = new MySprite(300,240,ResourceManager.mButtonInstruction1);
			attachChild(imageGuide1);
			
			// Secondo screen
			MySprite imageGuide2 = new MySprite(800,240,ResourceManager.mButtonInstruction2);
			attachChild(imageGuide2);
			
			// Terzo screen
			MySprite imageGuide3 = new MySprite(1300,240,ResourceManager.mButtonInstruction3);
			attachChild(imageGuide3);
						
			// Quarto screen
			MySprite imageGuide4 = new MySprite(1800,240,ResourceManager.mButtonInstruction4);
			attachChild(imageGuide4);
						
			// Quinto screen
			MySprite imageGuide5 = new MySprite(2300,240,ResourceManager.mButtonInstruction5);
			attachChild(imageGuide5);
						
			// Sesto screen
			MySprite imageGuide6 = new MySprite(2800,240,ResourceManager.mButtonInstruction6);
			attachChild(imageGuide6);
			
			addObjectToRemove(imageGuide1);
			addObjectToRemove(imageGuide2);
			addObjectToRemove(imageGuide3);
			addObjectToRemove(imageGuide4);
			addObjectToRemove(imageGuide5);
			addObjectToRemove(imageGuide6);
			
		}else{
			// Any language other than 0 and 1 gets the same layout and scroll range, but with the
			// mIta image set.
			numberGuideScreen = 7;
			
			// Scorrimento laterale
			this.setmMaxX((this.getContext().getEngine().getCamera().getWidth()/2)*(this.numberGuideScreen+1)-getContext().getEngine().getCamera().getWidth()+100);
			
			// Primo screen
			MySprite imageGuide1 = new MySprite(300,240,ResourceManager.mItaIstr1);
			attachChild(imageGuide1);
			
			// Secondo screen
			MySprite imageGuide2 = new MySprite(800,240,ResourceManager.mItaIstr2);
			attachChild(imageGuide2);
			
			// Terzo screen
			MySprite imageGuide3 = new MySprite(1300,240,ResourceManager.mItaIstr3);
			attachChild(imageGuide3);
						
			// Quarto screen
			MySprite imageGuide4 = new MySprite(1800,240,ResourceManager.mItaIstr4);
			attachChild(imageGuide4);
						
			// Quinto screen
			MySprite imageGuide5 = new MySprite(2300,240,ResourceManager.mItaIstr5);
			attachChild(imageGuide5);
						
			// Sesto screen
			MySprite imageGuide6 = new MySprite(2800,240,ResourceManager.mItaIstr6);
			attachChild(imageGuide6);
			
			addObjectToRemove(imageGuide1);
			addObjectToRemove(imageGuide2);
			addObjectToRemove(imageGuide3);
			addObjectToRemove(imageGuide4);
			addObjectToRemove(imageGuide5);
			addObjectToRemove(imageGuide6);
			
		}
	}
	
	
}
