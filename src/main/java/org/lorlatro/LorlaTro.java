/*
 * Sets up and runs the game's Android activity on AndEngine. The engine calls onLoadEngine, then
 * onLoadResources, then onLoadScene, so the camera and Engine built first are what resource
 * loading uses for its music, sound, texture and font managers. Every texture region, font and
 * audio clip is stored in static fields of ResourceManager, and the first scene shown is a
 * PreMainScene. Pause and resume stop and restart both the engine and the music through
 * SoundManager. Key handling and disposeAll go through the SceneManager singleton to toggle
 * in-scene menus, return to the main menu or tear everything down.
 */
package org.lorlatro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.IOException;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.my.common.MyScene;
import org.my.common.ScreenAdvertisement;
import org.lorlatro.scenemanagement.PreMainScene;
import org.lorlatro.scenemanagement.SceneManager;

/**
 * Activity whose content view comes from the layout given by getLayoutID, holding the render
 * surface and an ad view, instead of a render surface alone.
 */
public class LorlaTro extends LayoutGameActivity {

	// ===========================================================
	// Fields
	// ===========================================================
	private Camera mCamera = null;

	/**
	 * Point size of the asset font used for the numbers on level buttons; the moves font uses its
	 * own fixed size of 32.
	 */
	private static final int FONT_SIZE  = 72;

	// field per le variabili dimensioni display
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * These two constants also serve as atlas offsets in onLoadResources, so changing them moves
	 * where images are packed; for example CAMERA_HEIGHT*4 = 1920 is where the fifth parallax
	 * layer starts in its 4096-tall atlas.
	 */
	private static final int CAMERA_WIDTH = 800;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// Imposto le variabili relative ai parametri della camera gestita
	@Override
	public Engine onLoadEngine() {
		// Camera at the origin covering 800 by 480 units; all scene coordinates are in these units
		// whatever the physical screen size.
		this.mCamera = new Camera(0, 0, LorlaTro.CAMERA_WIDTH, LorlaTro.CAMERA_HEIGHT);
		// The ratio policy keeps the 800:480 (5:3) aspect ratio by scaling the surface to fit the
		// screen, so a device with another ratio gets unused bands instead of a stretched picture.
		// The first argument requests full screen and orientation is fixed to landscape.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(LorlaTro.CAMERA_WIDTH, LorlaTro.CAMERA_HEIGHT), this.mCamera);

		// Tells the renderer not to use the vertex buffer object extension.
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		// Both flags must be set before the Engine is built, otherwise the getMusicManager and
		// getSoundManager calls in onLoadResources would have no managers to return.
		engineOptions.setNeedsMusic(true);
		engineOptions.setNeedsSound(true);
		// Touch events are queued and handled on the engine's update thread, so scene touch
		// handlers run in step with entity updates; anything that touches Android views from there
		// has to hop to the UI thread, as gameToast does.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Stored in the inherited mEngine field, which the later lifecycle callbacks and this
		// class's other methods read.
		this.mEngine = new Engine(engineOptions);
		return this.mEngine;
	}

	// Carico tutte le texture che serviranno all'applicazione
	@Override
	public void onLoadResources() {
		// imposto language a 0
		ResourceManager.language = 0;

		// Every asset name passed to the region factory below is resolved under gfx/ in the app's
		// assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// parallax front texure
		ResourceManager.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(1024, 4096, TextureOptions.DEFAULT);
		// parallax textures
		ResourceManager.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mAutoParallaxBackgroundTexture, this, "mainMenuBackGroundFront.png", 0, 0);
		// The five main-menu parallax images share one 1024x4096 atlas, stacked vertically in
		// slots CAMERA_HEIGHT apart: y = 0, 480, 960, 1440 and 1920, so each image has to be at
		// most 1024 wide and 480 tall or it overlaps the next slot.
		ResourceManager.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mAutoParallaxBackgroundTexture, this, "mainMenuBackGroundBack.png", 0, LorlaTro.CAMERA_HEIGHT);
		ResourceManager.mParallaxLayerMid1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mAutoParallaxBackgroundTexture, this, "mainMenuBackGroundMid1.png", 0, LorlaTro.CAMERA_HEIGHT*2);
		ResourceManager.mParallaxLayerMid2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mAutoParallaxBackgroundTexture, this, "mainMenuBackGroundMid2.png", 0, LorlaTro.CAMERA_HEIGHT*3);
		ResourceManager.mParallaxLayerFront2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mAutoParallaxBackgroundTexture, this, "mainMenuBackGroundFront2.png", 0, LorlaTro.CAMERA_HEIGHT*4);
		// TEXTURE PER PARALAX LAYER FRONT LEVEL MENU
		ResourceManager.mAutoParallaxLevelMenuBackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		// layer uno e due
		ResourceManager.mLevelMenuParallaxLayerMid1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mAutoParallaxLevelMenuBackgroundTexture, this, "levelMenuBackGroundMid1.png", 0, 0);
		// The second level-menu layer starts at y = 480 in the 1024x1024 atlas, giving each of the
		// two layers a 480-pixel-tall slot.
		ResourceManager.mLevelMenuParallaxLayerMid2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mAutoParallaxLevelMenuBackgroundTexture, this, "levelMenuBackGroundMid2.png", 0, LorlaTro.CAMERA_HEIGHT);
		// bottoni main page
		ResourceManager.mButtonStartTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each main-menu button gets its own 256x256 atlas, so its image has to fit within 256 by
		// 256; these atlases use bilinear filtering with premultiplied alpha, unlike the DEFAULT
		// options of the parallax atlases.
		ResourceManager.mButtonStart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonStartTexture, this, "buttonStart.png", 0, 0);

		ResourceManager.mButtonGuideTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonGuide = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonGuideTexture, this, "buttonGuide.png", 0, 0);

		ResourceManager.mButtonCreditsTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonCredits = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonCreditsTexture, this, "buttonCredits.png", 0, 0);

		ResourceManager.mButtonQuitTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonQuit = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonQuitTexture, this, "buttonQuit.png", 0, 0);

		ResourceManager.mButtonShareTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonShare = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonShareTexture, this, "share.png", 0, 0);
		// SELEZIONE DEL MONDO
		ResourceManager.mButtonWorldTexture = new BitmapTextureAtlas(2048, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonWorld1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonWorldTexture, this, "world1.png", 0, 0);
		// World images sit side by side in one 2048x512 atlas at x = 0, 400, 800 and 1200, steps
		// of CAMERA_WIDTH/2, so each must be at most 400 wide and 512 tall.
		ResourceManager.mButtonWorld2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonWorldTexture, this, "world2.png", LorlaTro.CAMERA_WIDTH/2, 0);
		ResourceManager.mButtonWorld3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonWorldTexture, this, "world3.png", LorlaTro.CAMERA_WIDTH, 0);
		ResourceManager.mButtonWorld4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonWorldTexture, this, "world4.png", (LorlaTro.CAMERA_WIDTH*3)/2, 0);
		// hint
		ResourceManager.mButtonHintTexture = new BitmapTextureAtlas(2048, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Only one hint image is placed, at the origin of its 2048x512 atlas.
		ResourceManager.mButtonHint1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonHintTexture, this, "hint1.png", 0, 0);
		// instruction
		ResourceManager.mButtonInstructionTexture = new BitmapTextureAtlas(4096, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonInstruction1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstructionTexture, this, "instr1.png", 0, 0);
		// Six instruction slides share a 4096x512 atlas in 400-pixel steps: x = 0, 400, 800, 1200,
		// 1600 and (800*5)/2 = 2000; the integer division is exact because 800 is even.
		ResourceManager.mButtonInstruction2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstructionTexture, this, "instr2.png", LorlaTro.CAMERA_WIDTH/2, 0);
		ResourceManager.mButtonInstruction3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstructionTexture, this, "instr3.png", LorlaTro.CAMERA_WIDTH, 0);
		ResourceManager.mButtonInstruction4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstructionTexture, this, "instr4.png", (LorlaTro.CAMERA_WIDTH*3)/2, 0);
		ResourceManager.mButtonInstruction5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstructionTexture, this, "instr5.png", LorlaTro.CAMERA_WIDTH*2, 0);
		ResourceManager.mButtonInstruction6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstructionTexture, this, "instr6.png", (LorlaTro.CAMERA_WIDTH*5)/2, 0);
		// Menu livello gameplay
		ResourceManager.mButtonLevelMenuMainTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonLevelMenuMain = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuMainTexture, this, "buttonMain.png", 0, 0);
		// specifica selezione livello
		ResourceManager.mButtonSelectLevelMenuTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonSelectLevelMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonSelectLevelMenuTexture, this, "selectLevel.png", 0, 0);
		// pulsante successivo in gameplay
		ResourceManager.mButtonLevelMenuNextTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonLevelMenuNext = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuNextTexture, this, "nextButton.png", 0, 0);
		// pulsante precedente
		ResourceManager.mButtonLevelMenuBeforeTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonLevelMenuBefore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuBeforeTexture, this, "beforeButton.png", 0, 0);
		// pulsante libero
		ResourceManager.mButtonLevelMenuFreeTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonLevelMenuFree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuFreeTexture, this, "freeButton.png", 0, 0);
		// pulsante no
		ResourceManager.mButtonLevelMenuNoTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonLevelMenuNo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelMenuNoTexture, this, "noButton.png", 0, 0);
		// stage clear & stage loose
		ResourceManager.mButtonLevelStageClearTexture = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The clear and lose banners each use a 512x256 atlas, wider than the 256x256 ones used
		// for buttons.
		ResourceManager.mButtonLevelStageClear = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelStageClearTexture, this, "stageClear.png", 0, 0);
		ResourceManager.mButtonLevelStageLoseTexture = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonLevelStageLose = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelStageLoseTexture, this, "stageLose.png", 0, 0);
		// pulsante retry game (quando perde)
		ResourceManager.mButtonLevelRetryTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonLevelRetry = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLevelRetryTexture, this, "retryButton.png", 0, 0);
		// texture per il suono on
		ResourceManager.mButtonSoundTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mSound = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonSoundTexture, this, "soundButton.png", 0, 0);
		// texture per il suono off
		ResourceManager.mButtonSoundOffTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mSoundOff = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonSoundOffTexture, this, "soundButtonOff.png", 0, 0);
		// texture Pezzi
		ResourceManager.mPiecesTexture = new BitmapTextureAtlas(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The four animal pieces are stacked in a 128x512 atlas at y = 0, 100, 200 and 300, so
		// each image has a slot 128 wide and 100 tall; the small versions further down reuse the
		// same layout in their own atlas.
		ResourceManager.mPig = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mPiecesTexture, this, "pig.png", 0, 0);
		ResourceManager.mChick = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mPiecesTexture, this, "chick.png", 0, 100);
		ResourceManager.mCow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mPiecesTexture, this, "cow.png", 0, 200);
		ResourceManager.mSheep = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mPiecesTexture, this, "sheep.png", 0, 300);
		// texture box
		ResourceManager.mBoxTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mBox = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mBoxTexture, this, "box.png", 0, 0);
		// pulsante close generico
		ResourceManager.mButtonCloseTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mButtonClose = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonCloseTexture, this, "closeSmall.png", 0, 0);
		// sfondo
		ResourceManager.mBackGroundPlayLevelTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mBackGroundPlayLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mBackGroundPlayLevelTexture, this, "backgroundPlayLevel.png", 0, 0);
		// credits
		ResourceManager.mCreditsTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mCredits = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mCreditsTexture, this, "credits.png", 0, 0);
		// pezzi piccoli
		ResourceManager.mPiecesSmallTexture = new BitmapTextureAtlas(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mPigSmall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mPiecesSmallTexture, this, "pigSmall.png", 0, 0);
		ResourceManager.mChickSmall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mPiecesSmallTexture, this, "chickSmall.png", 0, 100);
		ResourceManager.mCowSmall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mPiecesSmallTexture, this, "cowSmall.png", 0, 200);
		ResourceManager.mSheepSmall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mPiecesSmallTexture, this, "sheepSmall.png", 0, 300);
		// pulsanti piccoli avanti e indietro
		ResourceManager.mButtonSmallTexture = new BitmapTextureAtlas(128, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mRightSmall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonSmallTexture, this, "nextButtonSmall.png", 0, 0);
		// The small arrows share one 128x256 atlas, the left arrow starting 100 pixels below the
		// right one.
		ResourceManager.mLeftSmall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonSmallTexture, this, "beforeButtonSmall.png", 0, 100);
		// logo
		ResourceManager.mLogotexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mLogo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mLogotexture, this, "logoGame.png", 0, 0);
		// pulsanti choise languages
		ResourceManager.mButtonLanguages = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mIta = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLanguages, this, "langIta.png", 0, 0);
		// The language buttons likewise sit 100 pixels apart vertically in a 256x256 atlas.
		ResourceManager.mEng = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonLanguages, this, "langEng.png", 0, 100);
		// Texture per le instruction in italiano
		ResourceManager.mButtonInstrIta = new BitmapTextureAtlas(4096, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mItaIstr1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstrIta, this, "itaIstr1.png", 0, 0);
		// Italian instruction slides mirror the English ones exactly: the same 4096x512 atlas size
		// and the same x offsets from 0 to 2000.
		ResourceManager.mItaIstr2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstrIta, this, "itaIstr2.png", LorlaTro.CAMERA_WIDTH/2, 0);
		ResourceManager.mItaIstr3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstrIta, this, "itaIstr3.png", LorlaTro.CAMERA_WIDTH, 0);
		ResourceManager.mItaIstr4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstrIta, this, "itaIstr4.png", (LorlaTro.CAMERA_WIDTH*3)/2, 0);
		ResourceManager.mItaIstr5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstrIta, this, "itaIstr5.png", LorlaTro.CAMERA_WIDTH*2, 0);
		ResourceManager.mItaIstr6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.mButtonInstrIta, this, "itaIstr6.png", (LorlaTro.CAMERA_WIDTH*5)/2, 0);

		// music
		MusicFactory.setAssetBasePath("mfx/");
		// Music is loaded from mfx/music.ogg through the engine's MusicManager and set to loop; on
		// IOException the message is logged under an empty tag and loading continues, so mMusic is
		// not assigned by this call.
		try {
			ResourceManager.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "music.ogg");
			ResourceManager.mMusic.setLooping(true);
		} catch (final IOException e) {
			Log.e("", "Music load " + e.getMessage());
		}

		// effetti suono
		SoundFactory.setAssetBasePath("mfx/");
		// The click sound is loaded the same way from mfx/; a failure is only logged, leaving
		// mSoundClick unassigned by this call.
		try {
			ResourceManager.mSoundClick = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound1.mp3");
		} catch (final IOException e) {
			Log.e("", "Sound load " + e.getMessage());
		}

		// font utilizzato nei pulsanti di selezione di livello mentre stampo numero del livello
		FontFactory.setAssetBasePath("font/");
		// The level-button font renders Comic_Andy.ttf from font/ at FONT_SIZE 72 in white with
		// antialiasing on, drawing its glyphs into its own 256x256 atlas.
		ResourceManager.mFontLevelButtonTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ResourceManager.mFontLevelButton = FontFactory.createFromAsset(ResourceManager.mFontLevelButtonTexture, this, "Comic_Andy.ttf", FONT_SIZE, true, Color.WHITE);
		// font delle mosse
		ResourceManager.mFontMovesTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The moves font is built from the system default typeface in bold at size 32, black, so
		// it needs no asset file.
		ResourceManager.mFontMoves = new Font(ResourceManager.mFontMovesTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),32, true, Color.BLACK);
		// carico texture su engine
		this.mEngine.getTextureManager().loadTextures(ResourceManager.mAutoParallaxBackgroundTexture, ResourceManager.mAutoParallaxLevelMenuBackgroundTexture, ResourceManager.mButtonStartTexture, ResourceManager.mButtonGuideTexture, ResourceManager.mButtonCreditsTexture, ResourceManager.mButtonQuitTexture, ResourceManager.mButtonShareTexture, ResourceManager.mButtonSoundTexture, ResourceManager.mButtonSoundOffTexture, ResourceManager.mButtonLevelMenuMainTexture, ResourceManager.mButtonSelectLevelMenuTexture, ResourceManager.mButtonLevelMenuBeforeTexture, ResourceManager.mButtonLevelMenuFreeTexture, ResourceManager.mButtonLevelMenuNoTexture, ResourceManager.mButtonLevelMenuNextTexture, ResourceManager.mButtonLevelRetryTexture, ResourceManager.mPiecesTexture, ResourceManager.mBackGroundPlayLevelTexture, ResourceManager.mFontLevelButtonTexture, ResourceManager.mFontMovesTexture, ResourceManager.mButtonLevelStageClearTexture, ResourceManager.mButtonLevelStageLoseTexture, ResourceManager.mButtonWorldTexture, ResourceManager.mButtonInstructionTexture, ResourceManager.mButtonHintTexture, ResourceManager.mCreditsTexture, ResourceManager.mBoxTexture, ResourceManager.mButtonCloseTexture, ResourceManager.mPiecesSmallTexture, ResourceManager.mButtonSmallTexture, ResourceManager.mLogotexture, ResourceManager.mButtonLanguages, ResourceManager.mButtonInstrIta);
		// Every atlas created in this method, font atlases included, is passed to the loadTextures
		// call above; a new atlas has to be added to that list as well, or its regions have no
		// uploaded texture to draw from. The fonts are then registered with the font manager.
		this.mEngine.getFontManager().loadFonts(ResourceManager.mFontLevelButton, ResourceManager.mFontMoves );
	}

	@Override
	public Scene onLoadScene() {
		// The ad view is looked up by R.id.game_ad in the layout that getLayoutID supplies, and
		// kept in a static field of ResourceManager.
		ResourceManager.mAd = new ScreenAdvertisement(this, R.id.game_ad);
		// The first scene the engine shows is a PreMainScene built with this activity.
		return new PreMainScene(this);

	}

	/**
	 * Nothing runs after loading; the scene returned by onLoadScene is already in place.
	 */
	@Override
	public void onLoadComplete() {
	}

	// metodo per pausa
	@Override
	public void onPauseGame() {
		// Stopping the engine halts updating and rendering while the activity is paused; music is
		// stopped through the SoundManager singleton rather than through ResourceManager.mMusic
		// directly.
		this.mEngine.stop();
		SoundManager.getInstance().stopMusic();
	}

	// metodo per ripresa
	@Override
	public void onResumeGame() {
		// The check avoids calling start on an engine that is already running; music is resumed in
		// either case.
		if (!mEngine.isRunning())
			this.mEngine.start();
		SoundManager.getInstance().playMusic();
	}

	// metodo chiamato per uscita applicazione
	public void disposeAll() {
		// Teardown runs in a fixed order: the main menu scene first, then the scene manager
		// itself, then the level and sound managers. System.gc only asks the VM to collect, and
		// finish ends the activity.
		SceneManager sceneM = SceneManager.getInstance( this );
		sceneM.destroyCurrentMainMenuScene();
		sceneM.destroy();
		LevelManager.getInstance(this).destroy();
		SoundManager.getInstance().destroy();

		System.gc();
		finish();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	// gestione tasti "menu" e "back"
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Menu and back are consumed by returning true on ACTION_DOWN; any other key, or any other
		// action for these two keys, reaches the superclass.
		SceneManager sceneManager = SceneManager.getInstance( this );
		switch (pKeyCode){
		case KeyEvent.KEYCODE_MENU: // pulsante menu
			if (pEvent.getAction() == KeyEvent.ACTION_DOWN) {
				// Menu toggles the in-scene menu: a child scene being present is taken to mean the
				// menu is open, so it is removed, otherwise it is added. Level and editor scenes
				// are tested separately, each with its own check.
				if( sceneManager.getCurrentLevelScene() != null ) {

					if( sceneManager.getCurrentLevelScene().hasChildScene() == true)
						((MyScene) sceneManager.getCurrentLevelScene()).removeMenuFromScene();
					else
						((MyScene) sceneManager.getCurrentLevelScene()).addMenuToScene();
				}
				if( sceneManager.getCurrentEditorScene() != null ) {
					if( sceneManager.getCurrentEditorScene().hasChildScene() == true)
						((MyScene) sceneManager.getCurrentEditorScene()).removeMenuFromScene();
					else
						((MyScene) sceneManager.getCurrentEditorScene()).addMenuToScene();
				}
				return true;
			}
			break;
		case KeyEvent.KEYCODE_BACK: // pulsante indietro
			// On back, a yes/no dialog is shown for an open level scene and another for an open
			// editor scene; "no" has a null listener, so it only dismisses the dialog.
			if (pEvent.getAction() == KeyEvent.ACTION_DOWN) {
				//verifico che scena di gioco sia aperta
				if( sceneManager.getCurrentLevelScene() != null )
					new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Exit").setMessage("Return to main menu?").setPositiveButton("yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							// The level scene is destroyed before the main menu scene is created
							// and set, so a new menu scene is built on each return.
							sceneManager.destroyCurrentLevelScene();
							// torno alla schermata principale
							sceneManager.setScene( sceneManager.createMainMenuScreen() );
						}
					}).setNegativeButton("no", null).show();
				//verifico che sia aperta scena di editing
				if( sceneManager.getCurrentEditorScene() != null )
					new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Exit").setMessage("Return to main menu?").setPositiveButton("yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							// Same return path for the editor scene: it is destroyed first, then a
							// new main menu scene is created and set.
							sceneManager.destroyCurrentEditorScene();
							// torno alla schermata principale
							sceneManager.setScene( sceneManager.createMainMenuScreen() );
						}
					}).setNegativeButton("no", null).show();
				// Back is consumed on ACTION_DOWN even when neither scene is open, so in that case
				// the key does nothing here and the superclass never sees the down event.
				return true;
			}
			break;

		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	// layout dell'activity
	@Override
	protected int getLayoutID() {
		// Layout holding both the render surface and the ad view found in onLoadScene.
		return R.layout.main;
	}

	// id della RenderSurfaceView nel layout main.xml
	@Override
	protected int getRenderSurfaceViewID() {
		// The engine draws into this view inside the main layout.
		return R.id.game_rendersurfaceview;
	}

	// metodo per mostrare un toast sul thread principale della UI
	public void gameToast(final String msg) {
		// A Toast has to be shown from the UI thread, while callers may be on the engine's update
		// thread where touch events are handled; runOnUiThread posts the work there, or runs it at
		// once when already on the UI thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(LorlaTro.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}
}
