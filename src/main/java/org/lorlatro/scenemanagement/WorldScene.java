/*
 * Shows the world-selection screen: a scrolling parallax backdrop, four world buttons laid side by
 * side, and a back button on the HUD. A world button only records which world a touch started on.
 * The scene's onClick then acts on that record: it updates the LevelManager where needed, destroys
 * this scene through the SceneManager and switches to the next screen. onSceneTouchEvent clears
 * the record at each touch-up.
 */
package org.lorlatro.scenemanagement;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.my.common.MyButton;
import org.my.common.MyScene;
import org.lorlatro.LevelManager;
import org.lorlatro.ResourceManager;
import org.lorlatro.SoundManager;

/*
 * This class handles the selection of the world: the learn and challenge
 * levels, the web levels and the level editor.
 */
public class WorldScene extends MyScene{ 

	/**
	 * Values stored in currentWorld and matched in onClick; 0 is kept free to mean no selection.
	 */
	private static final int WORLD1 = 1; //PLAY
	private static final int WORLD2 = 2; //CHALLENGE
	private static final int WORLD3 = 3; //WEBPAGE
	private static final int WORLD4 = 4; //LEVEL EDITOR
	
	/**
	 * Count of world buttons, used only to size the scrollable width in the constructor.
	 */
	private int worldNumber = WORLD4;
	/**
	 * 0 means no world button has been touched in the current touch; onClick then falls to the
	 * default case and does nothing.
	 */
	private int currentWorld = 0;
	
	public WorldScene(final BaseGameActivity activity) {
		super(activity);
		
		// For camera width W the width is (W/2)*(worldNumber+1) - W + 100, which is 1.5W + 100
		// with four worlds; for W = 800 that gives 400*5 - 800 + 100 = 1300, which is passed to
		// setmMaxX.
		setmMaxX((getContext().getEngine().getCamera().getWidth()/2.0f)*(worldNumber + 1)- getContext().getEngine().getCamera().getWidth() + 100.0f);
	}
	
	@Override
	public void loadScene(){
		// Base setup runs first, before the advertisement, the music and this scene's own
		// entities.
		super.loadScene();
		ResourceManager.mAd.showAdvertisement();
		SoundManager.getInstance().playMusic();
		
		//Set background:
		
		AutoParallaxBackground background = new AutoParallaxBackground(0,0,0,5);
        background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, ResourceManager.mParallaxLayerBack)));
        background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, 0, ResourceManager.mLevelMenuParallaxLayerMid1)));
        background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, ResourceManager.mParallaxLayerFront2)));
        background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(5.0f, new Sprite(0, 0, ResourceManager.mLevelMenuParallaxLayerMid2)));
        setBackground(background);
        
        //Create buttons
        MyButton world1 = new MyButton(300, 240, ResourceManager.mButtonWorld1){

			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Only the down action records the world, so the record reflects where the touch
				// began; returning false leaves the touch unconsumed by the button.
				if(pSceneTouchEvent.isActionDown()){
					currentWorld = WORLD1;
				}
				return false;
			}
        };
        
        // Each button is attached so it is drawn, registered so it receives touches, and listed
        // with addObjectToRemove.
        attachChild(world1);
        registerTouchArea(world1);
        addObjectToRemove(world1);
        
        MyButton world2 = new MyButton(800, 240, ResourceManager.mButtonWorld2){

			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown()){
					currentWorld = WORLD2;
				}
				return false;
			}
        };
        
        attachChild(world2);
        registerTouchArea(world2);
        addObjectToRemove(world2);
        
        MyButton world3 = new MyButton(1300, 240, ResourceManager.mButtonWorld3){

			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown()){
					currentWorld = WORLD3;
				}
				return false;
			}
        };
        
        attachChild(world3);
        registerTouchArea(world3);
        addObjectToRemove(world3);
        
        

        
        // The buttons sit 500 apart, at x 300, 800, 1300 and 1800.
        MyButton world4 = new MyButton(1800, 240, ResourceManager.mButtonWorld4){

			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown()){
					currentWorld = WORLD4;
				}
				return false;
			}
        };
        
        attachChild(world4);
        registerTouchArea(world4);
        addObjectToRemove(world4);
        
        //GO TO PREVIOUS MENU
        final MyButton before = new MyButton(50, 430, ResourceManager.mButtonLevelMenuBefore){
			
			@Override
			public void onPressButtonUp(){
				// Destroys this scene first, then builds the main menu; the menu is created here
				// on the calling thread, while the switch itself happens later in setScene's
				// runnable.
				SceneManager sceneManager = SceneManager.getInstance(WorldScene.this.getContext());
				sceneManager.destroyCurrentWorldScene();
				sceneManager.setScene(sceneManager.createMainMenuScreen());
			}
			
			 @Override
			public void changeSpriteWhenPressed(){
				 // The pressed look comes from clearing the button's texture atlas and reloading
				 // either the pressed or the normal image into it at 0,0, chosen by isPressed().
				 ResourceManager.mButtonLevelMenuBeforeTexture.clearTextureAtlasSources();
				 BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuBeforeTexture, WorldScene.this.getContext(), isPressed() ? "beforeButtonPressed.png" : "beforeButton.png", 0, 0);
			}
			 
		};
		addObjectToRemove(before);
		addObjectToHUD(before, true);
		
	}
	
	/** The world a touch chose is forgotten when that touch ends, after its click if any. */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		if (pSceneTouchEvent.isActionUp()) {
			this.currentWorld = 0;
		}
		// Always returns true, whatever the superclass call returned.
		return true;
	}

	@Override
	public void onClick(ClickDetector pClickDetector,TouchEvent pTouchEvent) {
		final SceneManager sceneManager = SceneManager.getInstance(getContext());
		final LevelManager levelManager = LevelManager.getInstance(getContext());
		
		switch(this.currentWorld){
			// Learn offers 72 levels and Challenge 24; in both cases the world and the level count
			// are set before prepareWorld runs and before the level menu is built.
			case WORLD1:
				sceneManager.destroyCurrentWorldScene();
				levelManager.setWorld("Learn");
				levelManager.setAvailableLevels(72);
				levelManager.prepareWorld();
				sceneManager.setScene(sceneManager.createLevelMenuScreen());
				break;
				
			case WORLD2:
				sceneManager.destroyCurrentWorldScene();
				levelManager.setWorld("Challenge");
				levelManager.setAvailableLevels(24);
				levelManager.prepareWorld();
				sceneManager.setScene(sceneManager.createLevelMenuScreen());
				break;
				
			case WORLD3:
				sceneManager.destroyCurrentWorldScene();
				// Web sets no level count and opens the online level menu instead.
				levelManager.setWorld("Web");
				levelManager.prepareWorld();
				sceneManager.setScene(sceneManager.createLevelOnlineMenuScreen());
				break;
				
			case WORLD4:
				// The editor path leaves the LevelManager untouched.
				sceneManager.destroyCurrentWorldScene();
				sceneManager.setScene(sceneManager.createEditorScreen()); 
				break;
				
			default: break;
		
		}
		
	}
	

}
