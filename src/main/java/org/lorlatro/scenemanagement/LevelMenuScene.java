/*
 * Lays out one page of the offline level picker: up to 24 numbered buttons in rows of 8, a main
 * menu button, and next or previous page buttons when another page exists. The page number and the
 * count of available levels come from the LevelManager singleton. The paging buttons store the new
 * page there and then rebuild this scene through SceneManager, so loadScene reads the updated
 * page. Locked levels get a different image and ignore release.
 */
package org.lorlatro.scenemanagement;

import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.my.common.MyButton;
import org.my.common.MyScene;
import org.my.common.MyText;
import org.lorlatro.LevelManager;
import org.lorlatro.ResourceManager;
import org.lorlatro.SoundManager;

public class LevelMenuScene extends MyScene 
{

	private static int itemPerPage = 24; //ogni pagina ha 24 livelli
	private static int levelButtonForRow = 8; //ogni riga ha 8 livelli
	/**
	 * Grid origin for the first button; buttons step 100 to the right, and each new row moves 100
	 * down, giving rows at y 100, 200 and 300.
	 */
	private static int buttonLevelX = 50;
	private static int buttonLevelY = 100;
	private static int buttonLevelYOffset = 100;
	
	public LevelMenuScene(BaseGameActivity pContext) 
	{
		super(pContext);
	}
	
	public void loadScene()
	{
		super.loadScene();
		
		ResourceManager.mAd.hideAdvertisement();
		SoundManager.getInstance().playMusic();
		
		
		AutoParallaxBackground autoParallaxBackgroundLayer = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackgroundLayer.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, ResourceManager.mParallaxLayerBack)));
		autoParallaxBackgroundLayer.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, 0, ResourceManager.mLevelMenuParallaxLayerMid1)));
		autoParallaxBackgroundLayer.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, ResourceManager.mParallaxLayerFront2)));
		autoParallaxBackgroundLayer.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(5.0f, new Sprite(0, 0, ResourceManager.mLevelMenuParallaxLayerMid2)));
		setBackground(autoParallaxBackgroundLayer);
		
		int x = buttonLevelX;
		int y = buttonLevelY;
		
		// Marks offline mode so the lose scene's back button returns here rather than to the
		// online menu.
		LevelManager.getInstance(getContext()).setWebIstance(false);
		
		int items = itemPerPage;
		int currentPage = LevelManager.getInstance(getContext()).getPage();
		
		// On the last page only the remainder is shown. With 30 available levels on page 2, 48 >
		// 30, so items = 24 - (48 - 30) = 6, which are levels 25 to 30. Full pages keep 24, and 0
		// levels on page 1 gives 0 items.
		if(LevelManager.getInstance(getContext()).getAvailableLevels() < itemPerPage*currentPage)
			items = itemPerPage - (itemPerPage*currentPage - LevelManager.getInstance(getContext()).getAvailableLevels());
		
		for(int i=0;i<items;i++){
			// Each 8th button after the first wraps back to the left edge and moves down one row.
			if(i!=0 && i%levelButtonForRow == 0){
				x = buttonLevelX;
				y+=buttonLevelYOffset;
			}
			// Level numbers continue across pages: page 2 with i = 0 gives 25.
			final int lvl = (currentPage-1)*itemPerPage + (i+1);
			final boolean available = LevelManager.getInstance(getContext()).islevelAvailable(lvl);
			MyButton level = new MyButton(x,y,available ? ResourceManager.mButtonLevelMenuFree : ResourceManager.mButtonLevelMenuNo) {
				
				@Override
				public void onPressButtonUp() {
					super.onPressButtonUp();
					// Locked buttons still run the base release handling but change neither the
					// level nor the scene.
					if(available){
						LevelManager.getInstance(getContext()).setCurrentLevel(lvl);
						SceneManager s = SceneManager.getInstance(getContext());
						s.destroyCurrentLevelMenuScene();
						s.setScene(s.createLevelScreen());
					}
				}
			};
		
			attachChild(level);
		
			// The label is placed at the same coordinates as its button and shows the same level
			// number as lvl.
			MyText t = new MyText(x,y,ResourceManager.mFontLevelButton,(currentPage-1)*itemPerPage+(i+1)+"");
		
			attachChild(t);
		
			registerTouchArea(level);
		
			x+=100;
		
			addObjectToRemove(t);
			addObjectToRemove(level);
		}
	
		MyButton buttonMain = new MyButton(400,430,ResourceManager.mButtonLevelMenuMain){

			@Override
			public void onPressButtonUp() {
				SceneManager s = SceneManager.getInstance(getContext());
				s.destroyCurrentLevelMenuScene();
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
		
		// Next appears only while a later page exists, and previous only from page 2 on; nextPage
		// and beforePage re-check the bounds before changing the stored page.
		if(currentPage > 0 && currentPage < pages()){
			MyButton next = new MyButton(750,430,ResourceManager.mButtonLevelMenuNext)  {

				@Override
				public void onPressButtonUp() {
					if(nextPage()){
						SceneManager s = SceneManager.getInstance(getContext());
						s.destroyCurrentLevelMenuScene();
						s.setScene(s.createLevelMenuScreen());
					}
				}

				@Override
				public void changeSpriteWhenPressed() {
					ResourceManager.mButtonLevelMenuNextTexture.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuNextTexture, getContext(), isPressed() ? "nextButtonPressed.png" : "nextButton.png", 0, 0);
					
				}
			
		};
		
		attachChild(next);
		registerTouchArea(next);
		addObjectToRemove(next);
		}
		
		if(currentPage > 1 && currentPage <=pages()){
			MyButton before = new MyButton(50,430,ResourceManager.mButtonLevelMenuBefore)  {

				@Override
				public void onPressButtonUp() {
					if(beforePage()){
						SceneManager s = SceneManager.getInstance(getContext());
						s.destroyCurrentLevelMenuScene();
						s.setScene(s.createLevelMenuScreen());
					}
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
	
	/**
	 * Advances the stored page only while it is below pages(), and returns whether it changed so
	 * the caller rebuilds the scene only then.
	 */
	private boolean nextPage(){
		int currentPage = LevelManager.getInstance(getContext()).getPage();
		
		if(currentPage < pages()){
			currentPage++;
			LevelManager.getInstance(getContext()).setPage(currentPage);
			return true;
		}
		return false;
	}
	
	/**
	 * Steps back only from page 2 or higher, so this never sets the stored page below 1.
	 */
	private boolean beforePage(){
		int currentPage = LevelManager.getInstance(getContext()).getPage();
		
		if(currentPage > 1){
			currentPage--;
			LevelManager.getInstance(getContext()).setPage(currentPage);
			return true;
		}
		return false;
	}
	
	/**
	 * Ceiling of available levels over 24: 30 gives 1 with remainder 6, so 2 pages; 48 gives
	 * exactly 2; 0 gives 0.
	 */
	private int pages(){
		return ((LevelManager.getInstance(getContext()).getAvailableLevels()%itemPerPage) == 0 ? (LevelManager.getInstance(getContext()).getAvailableLevels()/itemPerPage) : (LevelManager.getInstance(getContext()).getAvailableLevels()/itemPerPage) + 1);
	}
}
