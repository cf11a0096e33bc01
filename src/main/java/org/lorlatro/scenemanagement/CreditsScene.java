/*
 * Shows a credits screen: loadScene runs the base setup, shows the advertisement, starts music,
 * sets the credits image as the background and adds one back button that destroys this scene and
 * switches to a new main menu.
 */
package org.lorlatro.scenemanagement;

import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.my.common.MyButton;
import org.my.common.MyScene;
import org.lorlatro.ResourceManager;
import org.lorlatro.SoundManager;

public class CreditsScene extends MyScene {
	
	public CreditsScene(BaseGameActivity _ba) {
		super(_ba);
	}
	
	public void loadScene() {
		super.loadScene();
		
		// mostra la pubblicità
		ResourceManager.mAd.showAdvertisement();
		
		//Riproducia musica background
		SoundManager.getInstance().playMusic();
		
		// Aggiunge schermata dei ringraziamenti
		Sprite imageCredit;
		imageCredit = new Sprite(0,0,ResourceManager.mCredits);
		// The credits image does not move despite change rate 5, because its layer has parallax
		// factor 0.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, imageCredit));
		this.setBackground(autoParallaxBackground);
		
		//Bottone per tornare alla schermata principale
		MyButton menuButton = new MyButton(50, 430, ResourceManager.mButtonLevelMenuBefore){

			@Override
			public void onPressButtonUp() {
				SceneManager instance = SceneManager.getInstance(getContext());
				// This scene is destroyed first, then a new main menu is built and made current.
				instance.destroyCurrentCreditsScene();
				instance.setScene(instance.createMainMenuScreen());				
			}
			
			@Override
			public void changeSpriteWhenPressed() {
				// Clearing the shared atlas leaves one source at 0,0, so the existing region draws
				// the pressed or normal image.
				ResourceManager.mButtonLevelMenuBeforeTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuBeforeTexture, getContext(), (isPressed()?"beforeButtonPressed.png":"beforeButton.png"), 0, 0);
				
			}
		};	
		addObjectToRemove(menuButton);
		addObjectToHUD(menuButton, true);
	}
}
