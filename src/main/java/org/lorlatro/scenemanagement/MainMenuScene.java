/*
 * Builds the main menu in loadScene: it shows an ad, sets a five-layer parallax background, then
 * creates six buttons (start, guide, credits, quit, sound and share). Each button is attached,
 * passed to addObjectToRemove and registered as a touch area. Navigation buttons call SceneManager
 * to destroy this scene before setting the next one. Each changeSpriteWhenPressed override clears
 * its button's texture atlas and reloads either the pressed or the normal image, depending on
 * isPressed(), into the same atlas position.
 */
package org.lorlatro.scenemanagement;

import android.content.Intent;

import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.my.common.MyButton;
import org.my.common.MyScene;
import org.lorlatro.ResourceManager;
import org.lorlatro.LorlaTro;
import org.lorlatro.SoundManager;

public class MainMenuScene extends MyScene {

	public MainMenuScene(BaseGameActivity _ba) {
		super(_ba);
	}

	@Override
	public void loadScene() {
		// Superclass loading runs first, then the ad is shown and the scene's own content is
		// built.
		super.loadScene();
		ResourceManager.mAd.showAdvertisement();
		// Layers are attached back to front with factors 0, -5, 0, 5 and 0, so the two middle
		// layers drift in opposite directions while the others stay still.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0.0f, 0.0f, 0.0f, 5.0f);
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0.0f, new Sprite(0, 0,
								ResourceManager.mParallaxLayerBack)));
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						-5f, new Sprite(0, 0,
								ResourceManager.mParallaxLayerMid1)));
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0f, new Sprite(0, 0, ResourceManager.mParallaxLayerFront)));
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						5f, new Sprite(0, 0,
								ResourceManager.mParallaxLayerMid2)));
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0f, new Sprite(0, 0,
								ResourceManager.mParallaxLayerFront2)));
		this.setBackground(autoParallaxBackground);
		// Releasing start destroys the main menu and opens the world selection screen; start keeps
		// MyButton's own press-down behaviour, unlike the other buttons.
		MyButton start = new MyButton(300f, 220f, ResourceManager.mButtonStart) {

			@Override
			public void onPressButtonUp() {
				SceneManager s = SceneManager
						.getInstance(getContext());
				s.destroyCurrentMainMenuScene();
				s.setScene(s.createWorldScreen());
			}
			
			@Override
			public void changeSpriteWhenPressed() {
				// The returned region is not kept; the button keeps drawing from the same atlas
				// area at 0,0, which now holds the newly loaded bitmap.
				ResourceManager.mButtonStartTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						ResourceManager.mButtonStartTexture, getContext(),
						isPressed() ? "buttonStartPressed.png"
								: "buttonStart.png", 0, 0);
			}
			
		};

		MyButton guide = new MyButton(500f, 245f, ResourceManager.mButtonGuide) {

			// The press-down action is deliberately empty, so this button reacts only on release.
			@Override
			public void onPressButtonDown() {
				
			}

			@Override
			public void onPressButtonUp() {
				SceneManager s = SceneManager
						.getInstance(getContext());
				s.destroyCurrentMainMenuScene();
				// Same pattern as start: destroy this scene first, then set the guide screen.
				s.setScene(s.createGuideScreen());
			}

			@Override
			public void changeSpriteWhenPressed() {
				ResourceManager.mButtonGuideTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						ResourceManager.mButtonGuideTexture, getContext(),
						isPressed() ? "buttonGuidePressed.png"
								: "buttonGuide.png", 0, 0);
			}
		};

		MyButton credit = new MyButton(300f, 325f, ResourceManager.mButtonCredits) {

			@Override
			public void onPressButtonDown() {
				
			}

			@Override
			public void onPressButtonUp() {
				SceneManager s = SceneManager
						.getInstance(getContext());
				s.destroyCurrentMainMenuScene();
				// Credits follow the same destroy-then-switch order.
				s.setScene(s.createCreditScreen());
			}
			
			@Override
			public void changeSpriteWhenPressed() {
				ResourceManager.mButtonCreditsTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						ResourceManager.mButtonCreditsTexture, getContext(),
						isPressed() ? "buttonCreditsPressed.png"
								: "buttonCredits.png", 0, 0);
			}
			
		};

		MyButton quit = new MyButton(500f, 350f, ResourceManager.mButtonQuit) {

			@Override
			public void onPressButtonDown() {
				
			}

			@Override
			public void onPressButtonUp() {
				((LorlaTro) getContext()).disposeAll();
			}
			
			@Override
			public void changeSpriteWhenPressed() {
				ResourceManager.mButtonQuitTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						ResourceManager.mButtonQuitTexture, getContext(),
						isPressed() ? "buttonQuitPressed.png"
								: "buttonQuit.png", 0, 0);
			}

		};

        MyButton sound;
        // The sound button's initial region follows the current sound state, mSound when enabled
        // and mSoundOff otherwise; both versions toggle the state on release through
        // enableDisableSound.
        if(SoundManager.getInstance().isSoundEnable()){
		 sound = new MyButton(50f, 430f, ResourceManager.mSound) {

			@Override
			public void onPressButtonDown() {
				
			}

			@Override
			public void onPressButtonUp() {
				SoundManager.getInstance().enableDisableSound();
			}

			@Override
			public void changeSpriteWhenPressed() {
				
				// Both sound textures are reloaded with the same image, so the button shows it
				// whichever region it was built from.
				if(SoundManager.getInstance().isSoundEnable()){
					ResourceManager.mButtonSoundTexture.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							ResourceManager.mButtonSoundTexture, getContext(),
							isPressed() ? "soundButtonPressed.png"
									: "soundButtonOff.png", 0, 0);
					ResourceManager.mButtonSoundOffTexture.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							ResourceManager.mButtonSoundOffTexture, getContext(),
							isPressed() ? "soundButtonPressed.png"
									: "soundButtonOff.png", 0, 0);
				}else{
					ResourceManager.mButtonSoundTexture.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							ResourceManager.mButtonSoundTexture, getContext(),
							isPressed() ? "soundButtonOffPressed.png"
									: "soundButton.png", 0, 0);
					ResourceManager.mButtonSoundOffTexture.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							ResourceManager.mButtonSoundOffTexture, getContext(),
							isPressed() ? "soundButtonOffPressed.png"
									: "soundButton.png", 0, 0);
				}
			}

		};
        }else{
      		 sound = new MyButton(50f, 430f, ResourceManager.mSoundOff) {

     			@Override
     			public void onPressButtonDown() {
     				
     			}

     			@Override
     			public void onPressButtonUp() {
     				SoundManager.getInstance().enableDisableSound();
     			}

     			@Override
     			public void changeSpriteWhenPressed() {
     				
     				// This block is identical to the enabled-state button's, so the images follow
     				// the sound state at press time, not the region the button started with.
     				if(SoundManager.getInstance().isSoundEnable()){
     					ResourceManager.mButtonSoundTexture.clearTextureAtlasSources();
     					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
     							ResourceManager.mButtonSoundTexture, getContext(),
     							isPressed() ? "soundButtonPressed.png"
     									: "soundButtonOff.png", 0, 0);
     					ResourceManager.mButtonSoundOffTexture.clearTextureAtlasSources();
     					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
     							ResourceManager.mButtonSoundOffTexture, getContext(),
     							isPressed() ? "soundButtonPressed.png"
     									: "soundButtonOff.png", 0, 0);
     				}else{
     					ResourceManager.mButtonSoundTexture.clearTextureAtlasSources();
     					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
     							ResourceManager.mButtonSoundTexture, getContext(),
     							isPressed() ? "soundButtonOffPressed.png"
     									: "soundButton.png", 0, 0);
     					ResourceManager.mButtonSoundOffTexture.clearTextureAtlasSources();
     					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
     							ResourceManager.mButtonSoundOffTexture, getContext(),
     							isPressed() ? "soundButtonOffPressed.png"
     									: "soundButton.png", 0, 0);
     				}
     			}

     		};
      }
		MyButton share = new MyButton(750f, 430f, ResourceManager.mButtonShare) {

			@Override
			public void onPressButtonDown() {
				
			}

			@Override
			public void onPressButtonUp() {
				// Builds a plain-text ACTION_SEND intent with a subject and message, then wraps it
				// in a chooser so the user picks the app that receives it.
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Rolling farm!");
				String shareMessage = "Rolling Farm is now available for Android Devices! Check-it out on Google Play Store! More info at www.farmgames.example";
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);

				getContext().startActivity(
						Intent.createChooser(shareIntent, "Share Rolling Farm"));
			}

		};

		// share is attached first, so among children of equal z-index it is drawn beneath the
		// other buttons.
		this.addObjectToRemove(share);
		this.attachChild(share);
		this.attachChild(start);
		this.attachChild(guide);
		this.attachChild(credit);
		this.attachChild(quit);
		this.attachChild(sound);

		this.addObjectToRemove(start);
		this.addObjectToRemove(guide);
		this.addObjectToRemove(credit);
		this.addObjectToRemove(quit);
		this.addObjectToRemove(sound);
		// Music starts after the buttons exist, matching LevelScene, which also starts it on
		// entry.
		SoundManager.getInstance().playMusic();

		// All six buttons are registered as touch areas; a button that is not registered would be
		// drawn but would not react to touches.
		this.registerTouchArea(start);
		this.registerTouchArea(guide);
		this.registerTouchArea(credit);
		this.registerTouchArea(quit);
		this.registerTouchArea(sound);
		this.registerTouchArea(share);

	}
	
	
}
