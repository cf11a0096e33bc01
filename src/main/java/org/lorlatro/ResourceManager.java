/*
 * Holds the program's shared resources as public static fields, so any class can reach them
 * without an instance. It keeps the language choice, service addresses, the ad manager, music, the
 * click sound, textures, atlases and fonts. Every field starts as null or 0 until other code
 * assigns it. SoundManager reads mMusic and mSoundClick from here, so those must be loaded before
 * sound is played.
 */
package org.lorlatro;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.my.common.ScreenAdvertisement;

/**
 * Has only static fields and no methods, so it shares one set of values across the whole process.
 * A value set once, for example by a loading step, is what every later reader sees. Because
 * playMusic tests mMusic for null and playSound does not test mSoundClick, a missing music track
 * is skipped quietly, while an unloaded click sound fails at the first touch on a Piece.
 */
public class ResourceManager {
	
	/*** RESOURCE MANAGER ***/
	
	/** Set the default language */
	public static int language = 0;
	/** Url per lo scaricamento dei livelli custom del mondo */
	public static final String URLGETLEVELS = "http://lorlatro.example/Service/LorlaTroEditor/getLevels.php";
	/** URL per l'invio degli script per il download del numero di livelli custom del mondo */
	public static final String URLGETLEVELSNUMBER = "http://lorlatro.example/Service/LorlaTroEditor/getLevelsNumber.php";
	/** url Indirizzo nel quale scaricare i files del server */
	public static final String URLLEVELDIR = "http://lorlatro.example/Service/LorlaTroEditor/levels/";
	/** URL per l'invio degli scripts per la creazione del file xml */
	public static String URLEDITORSEND = "http://lorlatro.example/Service/LorlaTroEditor/editorScript.php";
	/** Manager degli annunci */
	public static ScreenAdvertisement mAd = null;
	/** Music */
	public static Music mMusic = null, mMusic1 = null, mMusic2 = null;
	
	/** Sound */
	public static Sound mSoundClick = null;
	
	/** Texture and Font */
	// Sprite
	public static TextureRegion mLogo = null, mButtonStart = null, mButtonCredits = null, mButtonQuit = null, mParallaxLayerBack = null, mParallaxLayerFront = null, mParallaxLayerFront2 = null, mParallaxLayerMid1 = null, mParallaxLayerMid2 = null, mButtonSelectLevelMenu = null, mLevelMenuParallaxLayerMid1 = null, mLevelMenuParallaxLayerMid2 = null, mButtonLevelMenuMain = null, mButtonLevelMenuBefore = null, mButtonLevelMenuNext = null, mButtonLevelMenuNo = null, mButtonLevelMenuFree = null, mSound = null, mSoundOff = null,
	mButtonLevelRetry = null, mButtonLevelStageClear = null, mButtonLevelStageLose = null, mButtonGuide = null;
	/**
	 * In AndEngine, a TextureRegion draws from the texture held by a BitmapTextureAtlas. Each
	 * atlas here must stay loaded for as long as any region cut from it is on screen.
	 */
	public static BitmapTextureAtlas mLogotexture = null, mButtonInstructionTexture = null, mButtonStartTexture = null, mButtonCreditsTexture = null, mButtonQuitTexture = null, mAutoParallaxBackgroundTexture = null, mAutoParallaxLevelMenuBackgroundTexture = null, mPiecesTexture = null, mButtonSelectLevelMenuTexture = null, mButtonLevelMenuMainTexture = null, mButtonLevelMenuBeforeTexture = null, mButtonLevelMenuNextTexture = null, mButtonLevelMenuNoTexture = null, mButtonLevelMenuFreeTexture = null, mPiecesSmallTexture = null, mButtonSoundTexture = null, mButtonSoundOffTexture = null,
	mButtonShareTexture = null, mButtonGuideTexture = null, mButtonLanguages = null, mButtonWorldTexture = null, mBoxTexture = null, mButtonLevelRetryTexture = null, mButtonLevelStageClearTexture = null, mButtonLevelStageLoseTexture = null, mButtonHintTexture = null, mBackPlaceAnimlasTexture = null, mButtonCloseTexture = null, mButtonSmallTexture = null;
	public static BitmapTextureAtlas mFontMovesTexture = null, mFontLevelButtonTexture = null;
	// Sfondo del livello
	public static BitmapTextureAtlas mBackGroundPlayLevelTexture = null;
	/**
	 * These fields have no initializer, but static reference fields default to null in Java. They
	 * behave like the explicitly nulled fields above until something assigns them.
	 */
	public static TextureRegion mButtonShare, mButtonInstruction1, mButtonInstruction2, mButtonInstruction3, mButtonInstruction4, mButtonInstruction5, mButtonInstruction6, mItaIstr1, mItaIstr2, mItaIstr3, mItaIstr4, mItaIstr5, mItaIstr6, mEng, mIta, mCredits, mButtonWorld1, mButtonWorld2, mButtonWorld3, mButtonWorld4, mButtonWorld5, mBox, mBackGroundPlayLevel, mCow, mSheep, mPig, mChick, mButtonHint1, mButtonHint2, mButtonClose;
	/**
	 * Also null until assigned, like the other atlases.
	 */
	public static BitmapTextureAtlas mCreditsTexture = null;
	/**
	 * These regions also default to null until assigned.
	 */
	public static TextureRegion mRightSmall, mLeftSmall, mChickSmall, mPigSmall, mCowSmall, mSheepSmall, mBackPlaceAnimals;
	// Istruzioni in italiano
	public static BitmapTextureAtlas mButtonInstrIta = null;
	// Font
	public static Font mFontMoves = null, mFontLevelButton = null;
}
