/*
 * Keeps one app-wide manager that builds, tracks and tears down the game's scenes and hands them
 * to the engine. Each screen kind has its own field holding the latest instance built for it. A
 * create method first destroys that instance, then builds a fresh one bound to the stored activity
 * and records it; the matching destroy method disposes of it and clears the field. setScene then
 * switches the engine to a scene on the update thread, so a typical transition is: destroy the
 * current screen, create the next, and pass the result to setScene.
 */
package org.lorlatro.scenemanagement;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.my.common.MyScene;

public class SceneManager {
	
	/**
	 * Activity given on the first getInstance call; every scene built here receives it, and
	 * setScene uses it to reach the engine and the update thread.
	 */
	private BaseGameActivity context = null;
	
	/**
	 * One slot per screen kind, null before the first create call and again after the matching
	 * destroy call.
	 */
	private Scene currentMainMenuScene  = null;
	private Scene currentLevelMenuScene = null;
	private Scene currentLevelOnlineMenuScene = null;
	private Scene currentLevelScene     = null;
	private Scene currentLevelClearScene = null;
	private Scene currentLevelLoseScene  = null;
	private Scene currentGuideScene = null;
	private Scene currentWorldScene = null;
	private Scene currentCreditsScene = null;
	private Scene currentEditorScene = null;

	
	protected static final int MENU_BACK = 0;
	protected static final int MENU_MAIN = MENU_BACK + 1;
	
    private static SceneManager instance = null;
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private SceneManager(final BaseGameActivity activity) {
		context = activity;
	}
	
	/**
	 * Creates a new instance of SceneManager if there isn't any yet.
	 * @return The instance of SceneManager
	 */
	public static SceneManager getInstance(final BaseGameActivity activity)
    {
        // The activity argument is used only when no instance exists; later calls return the
        // existing manager even if they pass a different activity.
        if (instance == null) {
        	instance = new SceneManager(activity);
        }
        return instance;
    }
	
	public void destroy()
    {
        // Clears only the static reference and destroys none of the scenes held in the fields, so
        // the next getInstance builds a manager with empty slots and the new activity.
        instance = null;    
    }
	
	public void setScene(final Scene newScene){
		// With no activity nothing is scheduled, and the call is silently ignored.
		if(context != null){
			// Both engine calls run together later on the update thread, so the switch happens
			// outside the caller's thread and after this method returns.
			context.runOnUpdateThread(new Runnable(){
				public void run(){
					context.getEngine().setScene(null);
					context.getEngine().setScene(newScene);
				}
			});
		}
	}
	
	public Scene createSplashScreen(){
		return null;
	}
	
	public Scene createMainMenuScreen(){
		// The previous scene of this kind is destroyed before a new one is built, so each kind
		// holds at most one tracked instance; the cast throws ClassCastException if the stored
		// scene is not a MyScene.
		if(currentMainMenuScene != null){
			((MyScene) currentMainMenuScene).destroy();
			currentMainMenuScene = null;
		}
		
		Scene scene = new MainMenuScene(this.context);
		currentMainMenuScene = scene;
		return scene;
	}
	
	public Scene createGuideScreen(){
		if(currentGuideScene != null){
			((MyScene) currentGuideScene).destroy();
			currentGuideScene = null;
		}
		
		Scene scene = new GuideScene(this.context);
		currentGuideScene = scene;
		return scene;
	}
	
	public Scene createCreditScreen(){
		if(currentCreditsScene != null){
			((MyScene) currentCreditsScene).destroy();
			currentCreditsScene = null;
		}
		
		Scene scene = new CreditsScene(this.context);
		currentCreditsScene = scene;
		return scene;
	}
	
	public Scene createLevelMenuScreen(){
		if(currentLevelMenuScene != null){
			((MyScene) currentLevelMenuScene).destroy();
			currentLevelMenuScene = null;
		}
		
		Scene scene = new LevelMenuScene(this.context);
		currentLevelMenuScene = scene;
		return scene;
	}
	
	public Scene createLevelOnlineMenuScreen(){
		if(currentLevelOnlineMenuScene != null){
			((MyScene) currentLevelOnlineMenuScene).destroy();
			currentLevelOnlineMenuScene = null;
		}
		
		Scene scene = new LevelOnlineMenuScene(this.context);
		currentLevelOnlineMenuScene = scene;
		return scene;
	}
	
	
	public Scene createLevelScreen(){
		if(currentLevelScene != null){
			((MyScene) currentLevelScene).destroy();
			currentLevelScene = null;
		}
		
		Scene scene = new LevelScene(this.context);
		currentLevelScene = scene;
		return scene;
	}
	
	public Scene createLevelClearScreen(){
		if(currentLevelClearScene != null){
			((MyScene) currentLevelClearScene).destroy();
			currentLevelClearScene = null;
		}
		
		Scene scene = new LevelClearScene(this.context);
		currentLevelClearScene = scene;
		return scene;
	}
	
	public Scene createLevelLoseScreen(){
		if(currentLevelLoseScene != null){
			((MyScene) currentLevelLoseScene).destroy();
			currentLevelLoseScene = null;
		}
		
		Scene scene = new LevelLoseScene(this.context);
		currentLevelLoseScene = scene;
		return scene;
	}
	
	public Scene createWorldScreen(){
		if(currentWorldScene != null){
			((MyScene) currentWorldScene).destroy();
			currentWorldScene = null;
		}
		
		Scene scene = new WorldScene(this.context);
		currentWorldScene = scene;
		return scene;
	}
	
	public Scene createEditorScreen(){
		if(currentEditorScene!= null){
			((MyScene) currentEditorScene).destroy();
			currentEditorScene = null;
		}
		
		Scene scene = new LevelEditorScene(this.context);
		currentEditorScene = scene;
		return scene;
	}
	
	/**
	 * Does the same disposal as the create method without building a replacement; calling it again
	 * with an empty slot does nothing.
	 */
	public void destroyCurrentMainMenuScene(){
		if(currentMainMenuScene != null){
			((MyScene) currentMainMenuScene).destroy();
			currentMainMenuScene = null;
		}
	}
	
	public void destroyCurrentLevelMenuScene(){
		if(currentLevelMenuScene != null){
			((MyScene) currentLevelMenuScene).destroy();
			currentLevelMenuScene = null;
		}
	}
	
	public void destroyCurrentLevelOnlineMenuScene(){
		if(currentLevelOnlineMenuScene != null){
			((MyScene) currentLevelOnlineMenuScene).destroy();
			currentLevelOnlineMenuScene = null;
		}
	}
	
	public void destroyCurrentLevelScene(){
		if(currentLevelScene != null){
			((MyScene) currentLevelScene).destroy();
			currentLevelScene = null;
		}
	}
	
	public void destroyCurrentLevelClearScene(){
		if(currentLevelClearScene != null){
			((MyScene) currentLevelClearScene).destroy();
			currentLevelClearScene = null;
		}
	}
	
	public void destroyCurrentLevelLoseScene(){
		if(currentLevelLoseScene != null){
			((MyScene) currentLevelLoseScene).destroy();
			currentLevelLoseScene = null;
		}
	}
	
	public void destroyCurrentGuideScene(){
		if(currentGuideScene != null){
			((MyScene) currentGuideScene).destroy();
			currentGuideScene = null;
		}
	}
	
	public void destroyCurrentWorldScene(){
		if(currentWorldScene != null){
			((MyScene) currentWorldScene).destroy();
			currentWorldScene = null;
		}
	}
	public void destroyCurrentCreditsScene(){
		if(currentCreditsScene != null){
			((MyScene) currentCreditsScene).destroy();
			currentCreditsScene = null;
		}
	}
	
	public void destroyCurrentEditorScene(){
		if(currentEditorScene != null){
			((MyScene) currentEditorScene).destroy();
			currentEditorScene = null;
		}
	}
	/**
	 * Returns null if no level scene has been created since the last destroy.
	 */
	public Scene getCurrentLevelScene(){
		return currentLevelScene;
	}
	
	public Scene getCurrentGuideScene(){
		return currentGuideScene;
	}
	
	public Scene getCurrentWorldScene(){
		return currentWorldScene;
	}
	
	public Scene getCurrentEditorScene(){
		return currentEditorScene;
	}
	
	

}
