package org.lorlatro;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * Singleton holding the selected world's level state. Unlocked levels are stored under the key
 * world + "Level" + n, so world "A" level 3 uses "ALevel3".
 */
public class LevelManager {
	/** Nome del database dei livelli */
	private static final String FARM_DB_NAME = "FarmLevels";
	// Xml TAG
	private static final String TAG_MOVE = "move";
	private static final String TAG_MOVES = "moves";
	// Xml ATTRIBUTES
	private static final String TAG_MOVE_ATTRIBUTE_MAX = "max";
	private static final String TAG_MOVE_ATTRIBUTE_LEVEL = "level";
	// LevelManager
	private static LevelManager instance = null;
	// Number of levels available in this world
	private int availableLevels;
	// Current level choosen
	private int currentLevel;
	// current Moves
	private int currentMoves;
	// Current pieces availabled for the current world
	private List<Piece> currentPieces;
	// Max moves for a level
	private HashMap<Integer,Integer> moves;
	/** Integer is the number of level, Boolean indicate if you can access this level */
	private HashMap<Integer, Boolean> levelsAvailability;
	
	private BaseGameActivity context = null;
	
	// Actual page
	private int page;
	
	/** World actually selected */
	private String world = null;
	
	// Indica se l'instanza è del gioco offline o online per il salvataggio delle posizioni dei livelli
	private boolean isWebIstance = false;
	
	// Oggetto del database contenente i livelli attivabili
	private SharedPreferences mLevelsDb = null;
	// Editor del database
	private SharedPreferences.Editor mLevelsDbEditor = null;
	
	/** Singleton creation */
	private LevelManager(BaseGameActivity _ba) {
		this.currentLevel = 0;
		this.availableLevels = 0;
		this.currentMoves = 0;
		this.currentPieces = null;
		this.moves = null;
		this.levelsAvailability = null;
		if (this.currentPieces == null)
			this.currentPieces = new ArrayList<Piece>();
		this.context = _ba;
		// Initialize Leve Database
		this.mLevelsDb = this.context.getSharedPreferences(FARM_DB_NAME, 0);
		this.mLevelsDbEditor = mLevelsDb.edit();
	}
	/** Singleton creation */
	public static LevelManager getInstance(BaseGameActivity _ba) {
		// Only the first caller's activity is kept. Later arguments are ignored until destroy()
		// clears the instance.
		if (LevelManager.instance == null) {
			LevelManager.instance = new LevelManager(_ba);
		}
		return LevelManager.instance;
	}
	/** destroy current LevelManager instance */
	public void destroy() {
		LevelManager.instance = null;
	}
	
	/** Save on disk the availability of the level following the current one */
	public boolean saveLevelAvailability() {
		// This writes only while currentLevel < availableLevels. With 10 levels, finishing level
		// 10 writes nothing and returns false. From level 0 it unlocks level 1.
		boolean toReturn = false;
		// Setta il livello successivo a true, se è il livello massimo non far nulla
		if (this.currentLevel < this.availableLevels) {
			// Assegna a true il livello successivo al corrente
			mLevelsDbEditor.putBoolean(this.world+"Level"+(this.currentLevel + 1), true);
			// Salva
			toReturn = mLevelsDbEditor.commit();
		}
		return toReturn;
	}
	/** Save specific level, don't change current level on disk */
	public boolean saveLevelAvailability(int i) {
		// Abilita il livello indicato
		mLevelsDbEditor.putBoolean(this.world+"Level"+i, true);
		// Salva
		return mLevelsDbEditor.commit();
	}
	/** Load levels availability from db */
	public void loadLevelsAvailability() {
		/** Integer is the number of level, Boolean indicate if you can access this level */
		HashMap<Integer, Boolean> toReturn = new HashMap<Integer, Boolean>();
		// Keys run from 1 to availableLevels, and unsaved levels default to false. If
		// availableLevels is still 0 the map stays empty and every level reads as locked.
		for (int i = 1; i <= this.availableLevels; i++) {
			toReturn.put(	i,
							mLevelsDb.getBoolean(this.world+"Level"+i, false)
			);
		}
		this.levelsAvailability = toReturn;
	}
	/** Ritorna vero se lo stadio richiesto è disponibile in questo mondo */
	public boolean islevelAvailable(int level) {
		// A null map or an unknown level counts as locked.
		if ((this.levelsAvailability != null) && (this.levelsAvailability.containsKey(level))) {
			return this.levelsAvailability.get(level);
		}
		else {
			return false;
		}
	}
	/** Set the levels max number of moves */
	private void maxMoves() {
		// Initialize the temporary levels container
		final HashMap<Integer, Integer> toReturn = new HashMap<Integer, Integer>();
		// Initialize the level loader
		LevelLoader levelLoader = new LevelLoader();
		// Location of final XML file
		levelLoader.setAssetBasePath("level/");
		// Set handlers function when load one of these two tags
		levelLoader.registerEntityLoader(TAG_MOVES, new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) {	}
		});
		levelLoader.registerEntityLoader(TAG_MOVE, new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) {
				// Both attributes are required and must be integers, otherwise this throws. A
				// repeated level keeps the last value read.
				int level = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_MOVE_ATTRIBUTE_LEVEL);
				int move = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_MOVE_ATTRIBUTE_MAX);
				toReturn.put(level, move);
			}
		});
		// Load the given file path
		try {
			// The file is read from assets at "level/" + world + "Moves.xml". If it is missing,
			// the moves map ends up empty.
			levelLoader.loadLevelFromAsset(this.context, this.world + "Moves.xml");
		} catch (IOException e) {
			// Qualcosa è andato male, svuota l'hashMap
			if (this.moves != null)
				this.moves.clear();
		}
		// Assign to class field the levels
		this.moves = toReturn;
	}
	/** Return the max number of moves for current level, if you don't specify it, return 0 */
	public int maxCurrentLevelMoves() {
		// Callers treat 0 as "no move limit".
		if ((this.moves != null) && (this.moves.containsKey(this.currentLevel))) {
			return this.moves.get(this.currentLevel);
		}
		else return 0;
	}
	public int getAvailableLevels() {
		return this.availableLevels;
	}
	/** Add a piece to the current level pieces */
	public void addPieceToCurrent(Piece p) {
		if (this.currentPieces == null)
			this.currentPieces = new ArrayList<Piece>();
		this.currentPieces.add(p);
	}
	/** Empty the current player piece list */
	private void clearCurrentPieces() {
		if (this.currentPieces != null) {
			this.currentPieces.clear();
			// The list is set to null, not just emptied; addPieceToCurrent recreates it.
			this.currentPieces = null;
		}
	}
	/** Clear current moves and pieces */
	public void clearState() {
		this.clearCurrentPieces();		
		this.currentMoves = 0;
	}
	/** Check if now the piece configuration indicate a solution */
	public boolean checkIfWin() {
		// A null or empty list is never a win. Otherwise every piece must be back at rotation
		// index 0.
		if ((this.currentPieces != null) && (this.currentPieces.size() > 0)) {
			// If any piece is != 0, it's not a solution
			for (int i = 0; i < this.currentPieces.size(); i++) {
				if (this.currentPieces.get(i).getActualRotation() != 0) {
					return false;
				}
			}
		}
		else return false;
		return true;
	}
	/** Set the current level (if _current >= 0) */
	public void setCurrentLevel(int _current) {
		// Pieces and the move count are reset even when _current is negative and the level is left
		// unchanged.
		this.clearState();
		if (_current >= 0)
			this.currentLevel = _current;
	}
	public int getCurrentLevel() {
		return this.currentLevel;
	}
	public void incrementCurrentMoves() {
		this.currentMoves ++;
	}
	public int getCurrentMoves() {
		return this.currentMoves;
	}
	/** Print Piece position to LogCat */
	public void print() {
		if ((this.currentPieces != null) && (this.currentPieces.size() > 0)) {
			for (int i = 0; i < this.currentPieces.size(); i++) {
				Log.e("", this.currentPieces.get(i).getActualRotation() + "");
			}
		}
		else return;
	}
	
	/** Set the world to suffix */
	public void setWorld(String suffis) {
		this.world = suffis;
	}
	public String getWorld() {
		return this.world;
	}
	/** Prepare the world when a new world is selected */
	public void prepareWorld() {
		// Order matters. Level 0 must be current before saveLevelAvailability so that level 1 gets
		// unlocked, and only then is availability reloaded. world and availableLevels must already
		// be set.
		this.page = 1;
		this.setCurrentLevel(0);
		this.saveLevelAvailability();
		this.loadLevelsAvailability();
		this.maxMoves();
	}
	public void setAvailableLevels(int _number) {
		this.availableLevels = _number;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int p) {
		this.page = p;
	}
	public int getOnlinePage(){
		// Defaults to page 1 when nothing has been saved.
		return mLevelsDb.getInt("onlinePage", 1);
	}
	public void setOnlinePage(int p){
		mLevelsDbEditor.putInt("onlinePage", p);
		mLevelsDbEditor.commit();
	}
	public boolean isWebIstance() {
		return isWebIstance;
	}
	public void setWebIstance(boolean isWebIstance) {
		this.isWebIstance = isWebIstance;
	}
	public void setHint(boolean val){
		mLevelsDbEditor.putBoolean("hint", val);
		mLevelsDbEditor.commit();
	}
	
	public boolean getHint(){
		return mLevelsDb.getBoolean("hint", false);
	}
}
