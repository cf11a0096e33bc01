/*
 * Builds one page of the online level picker. The level count is fetched from a remote XML service
 * each time the scene loads and kept in numberOfLevels, which then drives both the button grid and
 * the page count. Paging uses LevelManager's separate online page number and rebuilds the scene
 * through SceneManager. Any exception during the fetch, parsing or layout is caught and reported
 * with a toast, leaving whatever was attached before it, at least the main menu button, which is
 * added before the request.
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
import org.my.common.XMLParser;
import org.lorlatro.LevelManager;
import org.lorlatro.ResourceManager;
import org.lorlatro.LorlaTro;
import org.lorlatro.SoundManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LevelOnlineMenuScene extends MyScene 
{

	private static int itemPerPage = 24; //ogni pagina ha 24 livelli
	private static int levelButtonForRow = 8; //ogni riga ha 8 livelli
	private static int buttonLevelX = 50;
	private static int buttonLevelY = 100;
	private static int buttonLevelYOffset = 100;
	/**
	 * Set from the server response in loadScene. On a fresh instance it stays 0 if the response
	 * has no number element, which gives no level buttons and zero pages, so no paging buttons
	 * appear.
	 */
	private int numberOfLevels;
	
	public LevelOnlineMenuScene(BaseGameActivity pContext) 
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
		
		// The fetch returns the XML as a string inside loadScene, so building the scene waits for
		// the reply.
		try {
			
			XMLParser parser = new XMLParser();
	        String xml = parser.getXmlFromUrl("http://levels.example/Service/LorlaTroEditor/getLevelsNumber.php");
	        
	        Document doc = parser.getDomElement(xml); // getting DOM element

	        NodeList nl = doc.getElementsByTagName("number");
	        if(nl != null){
	        // If several number elements arrive, each overwrites the previous one, so the last
	        // wins. A non-numeric value attribute throws NumberFormatException, which the catch
	        // below turns into the toast.
	        for (int i = 0; i < nl.getLength(); i++) {
	            
	            	Element e = (Element) nl.item(i);
	            	numberOfLevels = Integer.parseInt(e.getAttribute("value"));
	            
	        	}
	        }
	        
	        int x = buttonLevelX;
			int y = buttonLevelY;
			
			// Marks online mode so the lose scene's back button returns to this menu.
			LevelManager.getInstance(getContext()).setWebIstance(true);
			
			int levels = getOnlineAvailableLevels();
			int currentPage = LevelManager.getInstance(getContext()).getOnlinePage();
			int items;
					
			// Same remainder rule as the offline menu: 30 online levels on page 2 give 24 - (48 -
			// 30) = 6 buttons.
			if(levels < itemPerPage*currentPage)
				items = itemPerPage - (itemPerPage*currentPage - levels);
			else
				items = itemPerPage;
			
			for(int i=0;i<items;i++){
				if(i!=0 && i%levelButtonForRow == 0){
					x = buttonLevelX;
					y+=buttonLevelYOffset;
				}
				final int lvl = (currentPage-1)*itemPerPage + (i+1);
				
				// Each online level uses the unlocked image and is playable; no availability is
				// checked.
				MyButton level = new MyButton(x,y,ResourceManager.mButtonLevelMenuFree) {
					
					@Override
					public void onPressButtonUp() {
						super.onPressButtonUp();
						// The level number is the index across pages, so the first button on page
						// 2 is level 25.
						LevelManager.getInstance(getContext()).setCurrentLevel(lvl);
						SceneManager s = SceneManager.getInstance(getContext());
						s.destroyCurrentLevelOnlineMenuScene();
						s.setScene(s.createLevelScreen());
					}
				};
				
				attachChild(level);
				
				MyText t = new MyText(x,y,ResourceManager.mFontLevelButton,(currentPage-1)*itemPerPage+(i+1)+"");
				
				attachChild(t);
				
				registerTouchArea(level);
				
				x+=100;
				
				addObjectToRemove(t);
				addObjectToRemove(level);
			}
	        
			// The paging buttons use the same bounds as the offline menu but read and write the
			// online page, so the two menus keep separate positions.
			if(currentPage > 0 && currentPage < pages()){
				MyButton next = new MyButton(750,430,ResourceManager.mButtonLevelMenuNext)  {
	
					@Override
					public void onPressButtonUp() {
						if(nextPage()){
							SceneManager s = SceneManager.getInstance(getContext());
							s.destroyCurrentLevelOnlineMenuScene();
							s.setScene(s.createLevelOnlineMenuScreen());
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
							s.destroyCurrentLevelOnlineMenuScene();
							s.setScene(s.createLevelOnlineMenuScreen());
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
		} catch (Exception e) {
			((LorlaTro)getContext()).gameToast("Server unreachable. Please try again later or check your connection!");
		}
    }
	
	/**
	 * Advances the online page only while it is below pages(), which uses the count fetched on
	 * this load; the rebuilt scene fetches the count again.
	 */
	private boolean nextPage(){
		
		
		int currentPage = LevelManager.getInstance(getContext()).getOnlinePage();
		
		if(currentPage < pages()){
			currentPage++;
			LevelManager.getInstance(getContext()).setOnlinePage(currentPage);
			return true;
		}
		return false;
	}
	
	/**
	 * Steps back only from page 2 or higher, so this never sets the online page below 1.
	 */
	private boolean beforePage(){
		int currentPage = LevelManager.getInstance(getContext()).getOnlinePage();
		
		if(currentPage > 1){
			currentPage--;
			LevelManager.getInstance(getContext()).setOnlinePage(currentPage);
			return true;
		}
		return false;
	}
	
	/**
	 * Ceiling of numberOfLevels over 24: 50 levels give 2 with remainder 2, so 3 pages.
	 */
	private int pages(){
		int levels = getOnlineAvailableLevels();
		return ((levels%itemPerPage) == 0 ? (levels/itemPerPage) : (levels/itemPerPage) + 1);
	}
	
	private int getOnlineAvailableLevels()
	{
		return numberOfLevels;
	}
}
