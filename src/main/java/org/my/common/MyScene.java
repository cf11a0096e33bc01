/*
 * Base scene that sets up touch input, a menu and HUD built on first use, horizontal camera
 * scrolling and deferred teardown for the activity it is given. Every scene touch goes to both a
 * click detector and a scroll detector, and scroll callbacks move the camera within bounds kept in
 * mMinX, mMaxX and mCurrentX. Entities queued with addObjectToRemove, or passed to removeEntity or
 * removeSetEntity, are detached on the engine's update thread. destroy restores the camera center
 * saved at construction, then tears everything down on that thread. Subclasses fill the scene by
 * overriding loadScene, which the constructor calls last.
 */
package org.my.common;

import java.util.Iterator;
import java.util.List;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.SmartList;

/**
 * Klasa implementująca interface IScene,
 * oraz rozszerzająca klasę Scene
 */
public class MyScene extends Scene implements IScene, MenuScene.IOnMenuItemClickListener, ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, ClickDetector.IClickDetectorListener{

    /**
     * obiekt contextu sceny
     */
    private BaseGameActivity context = null;

    /**
     * obiekty do usunięcia w event update
     */
    private List<IEntity> objectsToRemove = null;

    /**
     * obiekt menu
     */
    private MenuScene menuScene = null;

    /**
     * obiekt hud
     */
    private HUD hud = null;
    
    /**
     * początkowy środek kamery, przywracany przy niszczeniu sceny
     */
    private float cameraCenterX = 0;
    private float cameraCenterY = 0;

    /**
     * These are the scroll bounds and the current tracked offset; all start at 0, so until the
     * setters widen the range, only a zero-distance scroll passes the check in onScroll.
     */
    private float mMinX = 0, mMaxX = 0, mCurrentX = 0;

    /**
     * Both are created in the constructor with this scene as their listener.
     */
    private SurfaceScrollDetector mScrollDetector;
    private ClickDetector mClickDetector;
  
    /**
     * Konstruktor parametryczny klasy MyScene
     * ustawiajacy paramtry ładowanych scen
     */
    public MyScene(BaseGameActivity _ba) {
        if(_ba != null){
            this.context = _ba;
        }
        // clearObejectsToRemove later sets this list to null, and addObjectToRemove re-creates it.
        if(this.objectsToRemove == null){
            this.objectsToRemove = new SmartList<IEntity>();
        }

        // The camera center is recorded before any scrolling so that destroy can put the camera
        // back where it was.
        this.setCameraCenterX(this.context.getEngine().getCamera().getCenterX());
        this.setCameraCenterY(this.context.getEngine().getCamera().getCenterY());

        this.setmScrollDetector(new SurfaceScrollDetector(this));
        this.setmClickDetector(new ClickDetector(this));

        this.setOnSceneTouchListener(this);

        this.setTouchAreaBindingEnabled(true);
        this.setOnSceneTouchListenerBindingEnabled(true);

        // An override of loadScene runs before the subclass's own field initializers and
        // constructor body, so it can rely only on state set up here.
        this.loadScene();
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#destroy()
     */
    @Override
    public void destroy() {
    	// This runs at once on the calling thread; the rest of the teardown is deferred to the
    	// update thread.
    	this.getContext().getEngine().getCamera().setCenter(this.getCameraCenterX(), this.getCameraCenterY());
        final MyScene scene = this;
        if(context != null){
            // Running the detaching and unregistering inside runOnUpdateThread keeps these changes
            // from happening while the engine is iterating the scene during an update.
            context.runOnUpdateThread(new Runnable(){
                @Override
                public void run() {
                	if(hud != null){
                		hud.detachChildren();
                		hud.clearTouchAreas();
                    	hud.detachSelf();
                	}
                	// Each queued entity is detached, and sprites are also removed from the touch
                	// areas, which the scene keeps separately from its children.
                	if (scene.getObjectsToRemove() != null){
                		Iterator<IEntity> iterator = scene.getObjectsToRemove().iterator();
                        IEntity _e;
                        while(iterator.hasNext()) {
                            _e = iterator.next();
                            if(_e instanceof Sprite){
                                scene.unregisterTouchArea((Sprite)_e);
                            }
                            scene.detachChild(_e);
                        }
                        // This sets the queue to null rather than emptying it.
                        scene.clearObejectsToRemove();
                	}
                	// Handlers, modifiers, touch areas, the child scene and the remaining children
                	// are cleared before reset and detachSelf, so nothing registered on the scene
                	// outlives it.
                	scene.clearUpdateHandlers();
                	scene.clearEntityModifiers();
                	scene.clearTouchAreas();
                	scene.clearChildScene();
                	scene.detachChildren();
                	
                    scene.reset();
                    scene.detachSelf();
                }
            });
        }
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#loadScene()
     */
    @Override
    public void loadScene() {
    	
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#getContext()
     */
    @Override
    public BaseGameActivity getContext() {
        return this.context;
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#removeEntity(org.anddev.andengine.entity.IEntity)
     */
    @Override
    public void removeEntity(final IEntity entity) {
        final Scene scene = this;
        if(context != null){
            // Deferred to the update thread; if context is null, the entity is left attached.
            context.runOnUpdateThread(new Runnable(){
                @Override
                public void run() {
                    if(entity instanceof Sprite){
                        scene.unregisterTouchArea((Sprite)entity);
                    }
                    scene.detachChild(entity);
                }
            });
        }
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#removeSetEntity(java.util.List)
     */
    @Override
    public void removeSetEntity(final List<IEntity> entities) {
        final Scene scene = this;
        if(context != null){
            context.runOnUpdateThread(new Runnable(){
                @Override
                public void run() {
                    // A null list is ignored; otherwise each entity is detached, and sprites are
                    // first unregistered as touch areas.
                    if(entities != null){
                        IEntity _e;
                        for (Iterator<IEntity> iterator = entities.iterator(); iterator.hasNext();) {
                            _e = iterator.next();
                            if(_e instanceof Sprite){
                                scene.unregisterTouchArea((Sprite)_e);
                            }
                            scene.detachChild(_e);
                        }
                    }
                }
            });
        }
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#addObjectToRemove(org.anddev.andengine.entity.IEntity)
     */
    @Override
    public void addObjectToRemove(IEntity e) {
        // Re-creates the queue after clearObejectsToRemove has set it to null; duplicates are not
        // checked, so the same entity can be queued twice.
        if(this.getObjectsToRemove() == null){
            this.objectsToRemove = new SmartList<IEntity>();
        }
        this.objectsToRemove.add(e);
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#getObjectsToRemove()
     */
    @Override
    public List<IEntity> getObjectsToRemove() {
        return this.objectsToRemove;
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#clearObejectsToRemove()
     */
    @Override
    public void clearObejectsToRemove() {
        this.objectsToRemove = null;
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#createMenuScene()
     */
    @Override
    public void createMenuScene() {
        // Builds the menu only once, bound to the engine's camera; later calls keep it until
        // removeMenuFromScene drops it.
        if(menuScene == null){
            this.menuScene = new MenuScene(this.context.getEngine().getCamera());
        }
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#getMenuScene()
     */
    @Override
    public MenuScene getMenuScene() {
        return this.menuScene;
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#removeMenuFromScene()
     */
    @Override
    public void removeMenuFromScene() {
        // back() is called even when no menu exists; after teardown the field is set to null, so
        // the next addMenuToScene builds a fresh menu.
        this.back();
        if(menuScene != null){
            menuScene.reset();

            menuScene.clearChildScene();
            menuScene.detachChildren();
            menuScene.clearEntityModifiers();
            menuScene.clearTouchAreas();
            menuScene.clearUpdateHandlers();
            
            menuScene.closeMenuScene();
            menuScene.detachSelf();

            menuScene = null;
        }
    }

    /*
     * (non-Javadoc)
     * @see org.my.common.IScene#addMenuToScene()
     */
    @Override
    public void addMenuToScene() {
        this.createMenuScene();
        // The flags are AndEngine's modal draw, update and touch: while the menu is shown, this
        // scene keeps drawing but stops updating and taking touches.
        this.setChildScene(menuScene, false, true, true);
    }

    /*
     * (non-Javadoc)
     * @see org.anddev.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener#onMenuItemClicked(org.anddev.andengine.entity.scene.menu.MenuScene, org.anddev.andengine.entity.scene.menu.item.IMenuItem, float, float)
     */
    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        // Returning false reports no menu item as handled; subclasses override this to react to
        // clicks.
        return false;
    }
    
    /**
    * dodaje obiekt do hud
    *
    * @param entity obiekt dodawany do hud
    * @param touchable dotykalny czy nie
    */
   @Override
   public void addObjectToHUD(IEntity entity, boolean touchable){
	   // The HUD is created on first use, with touch-area binding, and set on the camera once;
	   // later calls reuse it.
	   if(hud == null){
		   hud = new HUD();

		   hud.setTouchAreaBindingEnabled(true);
           this.getContext().getEngine().getCamera().setHUD(hud);
	   }
	   hud.attachChild(entity);
	   // Only Sprite entities can be made touchable; any other entity is attached but never
	   // registered, even when touchable is true.
	   if(touchable && entity instanceof Sprite) hud.registerTouchArea((Sprite)entity);
   }
   
	//================== Obsluga gestow ====================================================================
   
   
   /*
    * (non-Javadoc)
    * @see org.anddev.andengine.input.touch.detector.ClickDetector.IClickDetectorListener#onClick(org.anddev.andengine.input.touch.detector.ClickDetector, org.anddev.andengine.input.touch.TouchEvent)
    */
   @Override
   public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent) {
       
   }

   /*
    * (non-Javadoc)
    * @see org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener#onSceneTouchEvent(org.anddev.andengine.entity.scene.Scene, org.anddev.andengine.input.touch.TouchEvent)
    */
   @Override
   public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
       // Both detectors see every event, and returning true marks the scene touch as consumed.
       this.getmClickDetector().onTouchEvent(pSceneTouchEvent);
       this.getmScrollDetector().onTouchEvent(pSceneTouchEvent);
       return true;
   }

   /*
    * (non-Javadoc)
    * @see org.anddev.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener#onScroll(org.anddev.andengine.input.touch.detector.ScrollDetector, org.anddev.andengine.input.touch.TouchEvent, float, float)
    */
   @Override
   public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
       // The move is accepted only if the new offset, current minus distance, stays within mMinX
       // to mMaxX; otherwise the whole step is dropped. Example: with bounds 0 to 500 and a
       // current offset of 100, a distance of 30 moves the camera left by 30 and the offset
       // becomes 70. A distance of 120 would give -20, so it is ignored.
       if (!(getmCurrentX() - pDistanceX < getmMinX()) && !(getmCurrentX() - pDistanceX > getmMaxX())) {
           getContext().getEngine().getCamera().offsetCenter(- pDistanceX, 0);
           this.setmCurrentX(getmCurrentX() - pDistanceX);

           // If the camera's left edge has gone below 0, the camera is shifted right by that
           // amount so the edge sits at 0, and the tracked offset is reset to 0.
           if (getContext().getEngine().getCamera().getMinX() < 0) {
               getContext().getEngine().getCamera().offsetCenter(- getContext().getEngine().getCamera().getMinX(), 0);
               this.setmCurrentX(0);
           }
       }
   }

	//================== Gettery i Settery =====================================================
   
	public float getCameraCenterX() {
		return cameraCenterX;
	}
	
	public void setCameraCenterX(float cameraCenterX) {
		this.cameraCenterX = cameraCenterX;
	}
	
	public float getCameraCenterY() {
		return cameraCenterY;
	}
	
	public void setCameraCenterY(float cameraCenterY) {
		this.cameraCenterY = cameraCenterY;
	}

    public float getmMaxX() {
        return mMaxX;
    }

    public void setmMaxX(float mMaxX) {
        this.mMaxX = mMaxX;
    }

    public SurfaceScrollDetector getmScrollDetector() {
        return mScrollDetector;
    }

    public void setmScrollDetector(SurfaceScrollDetector mScrollDetector) {
        this.mScrollDetector = mScrollDetector;
    }

    public ClickDetector getmClickDetector() {
        return mClickDetector;
    }

    public void setmClickDetector(ClickDetector mClickDetector) {
        this.mClickDetector = mClickDetector;
    }

    public float getmCurrentX() {
        return mCurrentX;
    }

    public void setmCurrentX(float mCurrentX) {
        this.mCurrentX = mCurrentX;
    }

    public float getmMinX() {
        return mMinX;
    }

    public void setmMinX(float mMinX) {
        this.mMinX = mMinX;
    }

}
