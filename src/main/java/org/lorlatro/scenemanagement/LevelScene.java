/*
 * Builds a playable level when constructed: it shows an ad, starts music, then loads the level XML
 * through AndEngine's LevelLoader, either from a bundled asset or, when LevelManager reports a web
 * instance, from two HTTP requests. Entity elements create Pieces and store them by id in a map
 * local to the load, and piece elements then link those Pieces to neighbours by id, so an entity
 * must appear in the document before any piece element that refers to it. If loading succeeds, the
 * HUD text and an optional level 1 hint are added; if it fails, only the background and HUD
 * remain. Menu items hand navigation to SceneManager.
 */
package org.lorlatro.scenemanagement;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.SAXUtils;
import org.my.common.MyButton;
import org.my.common.MyChangebleText;
import org.my.common.MyScene;
import org.my.common.MyText;
import org.my.common.XMLParser;
import org.lorlatro.LevelManager;
import org.lorlatro.LorlaTro;
import org.lorlatro.Piece;
import org.lorlatro.ResourceManager;
import org.lorlatro.SoundManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;

public class LevelScene extends MyScene {
	/**
	 * Element and attribute names the loader matches: entity elements carry id, type, x, y and
	 * initial, piece elements carry idref and the up, down, left and right neighbour ids, all read
	 * as integers.
	 */
	private static final String TAG_LEVEL = "level";
	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ID = "id";
	private static final String TAG_ENTITY_TYPE = "type";
	private static final String TAG_ENTITY_X = "x";
	private static final String TAG_ENTITY_Y = "y";

	private static final String TAG_ENTITY_INITIAL = "initial";

	private static final String TAG_PIECE = "piece";
	private static final String TAG_PIECE_IDREF = "idref";
	private static final String TAG_PIECE_UP = "up";
	private static final String TAG_PIECE_DOWN = "down";
	private static final String TAG_PIECE_LEFT = "left";
	private static final String TAG_PIECE_RIGHT = "right";

	private static final String TAG_MOVES = "moves";

	/**
	 * Menu item ids, 0 and 1, that onMenuItemClicked switches on.
	 */
	protected static final int MENU_BACK = 0;
	protected static final int MENU_MAIN = MENU_BACK + 1;

	public LevelScene(BaseGameActivity _ba) {
		super(_ba);
		// The scene fills itself during construction, so a new LevelScene always reflects
		// LevelManager's current level at that moment.
		loadAfterScene();
	}

	public void loadAfterScene() {
		ResourceManager.mAd.showAdvertisement();
		SoundManager.getInstance().playMusic();
		// buildLevel returns false on any load error, and the scene then falls back to background
		// plus HUD only.
		if (!this.buildLevel()) {
			this.emptyLevel();
		}
		// Sorting by z-index first, then front-to-back touch traversal, makes the topmost touch
		// area receive a touch first.
		this.sortChildren();
		this.setOnAreaTouchTraversalFrontToBack();
	}

	private void emptyLevel() {
		this.addBackGround();
		this.addButtons();
	}

	private void addBackGround() {
		// The single layer has parallax factor 0, so its offset stays zero and the play background
		// does not scroll.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0.0f, 0.0f, 0.0f, 5.0f);
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0.0f, new Sprite(0, 0,
								ResourceManager.mBackGroundPlayLevel)));
		this.setBackground(autoParallaxBackground);
	}

	private void addButtons() {
		// The moves counter exists only for non-web levels; the repeating 0.05 s timer rereads
		// both values about 20 times a second, e.g. showing "7/20".
		if (!LevelManager.getInstance(getContext()).isWebIstance()) {
			final MyChangebleText moves = new MyChangebleText(760f, 430f,
					ResourceManager.mFontMoves, "XX/XX", "XX/XX".length());
			this.attachChild(moves);
			this.addObjectToRemove(moves);
			this.registerUpdateHandler(new TimerHandler(0.05f, true,
					new ITimerCallback() {
						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							moves.setText(""
									+ LevelManager.getInstance(getContext())
											.getCurrentMoves()
									+ "/"
									+ LevelManager.getInstance(getContext())
											.maxCurrentLevelMoves());
						}
					}));
		}

		// The number is appended directly after "Level", giving for example "Level3".
		MyText level = new MyText(100, 430, ResourceManager.mFontMoves,
				"Level"
						+ LevelManager.getInstance(getContext())
								.getCurrentLevel());
		this.attachChild(level);
		this.addObjectToRemove(level);

	}

	private boolean buildLevel() {
		this.addBackGround();
		// Maps each entity's integer id to its Piece; only the piece-element handler reads it.
		final HashMap<Integer, Piece> pieceMap = new HashMap<Integer, Piece>();
		final LevelLoader levelLoader = new LevelLoader();

		// Asset names passed to loadLevelFromAsset are resolved under level/.
		levelLoader.setAssetBasePath("level/");

		// The level and moves elements get empty handlers, so they are recognised but create
		// nothing.
		levelLoader.registerEntityLoader(TAG_LEVEL,
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
					}
				});
		levelLoader.registerEntityLoader(TAG_ENTITY,
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						// All five attributes are required; a missing or non-integer one makes
						// getIntAttributeOrThrow throw during parsing.
						final int id = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_ENTITY_ID);
						final int type = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_ENTITY_TYPE);
						final int x = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_ENTITY_X);
						final int y = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_ENTITY_Y);

						final int rotation = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_ENTITY_INITIAL);

						Piece p = null;

						// Types 1 to 4 pick the sprite region; types 1 and 3 pass true as the
						// boolean argument, types 2 and 4 pass false, and the other numbers are
						// the same for all four.
						switch (type) {
						case 1:
							p = new Piece(x, y, ResourceManager.mPig, 4, 90,
									1, true, getContext());
							break;
						case 2:
							p = new Piece(x, y, ResourceManager.mChick, 4, 90,
									1, false, getContext());
							break;
						case 3:
							p = new Piece(x, y, ResourceManager.mCow, 4, 90, 1,
									true, getContext());
							break;
						case 4:
							p = new Piece(x, y, ResourceManager.mSheep, 4, 90,
									1, false, getContext());
							break;
						}
						// The Piece is registered with LevelManager, turned to its initial
						// rotation, stored under its id for later piece elements, then attached
						// and made touchable.
						LevelManager.getInstance(getContext()).addPieceToCurrent(p);
						p.rotate(rotation, true);
						pieceMap.put(id, p);
						addObjectToRemove(p);
						attachChild(p);
						registerTouchArea(p);

					}
				});
		levelLoader.registerEntityLoader(TAG_PIECE,
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						final int idRef = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_PIECE_IDREF);
						final int up = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_PIECE_UP);
						final int down = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_PIECE_DOWN);
						final int left = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_PIECE_LEFT);
						final int right = SAXUtils.getIntAttributeOrThrow(
								pAttributes, TAG_PIECE_RIGHT);
						// Links are set only when idref is already loaded; a neighbour id of 0
						// means none, and unknown ids are skipped. For example, idref=2 with up=0,
						// down=5, left=9, right=0, where only 5 is loaded, sets just the down
						// neighbour.
						if (pieceMap.containsKey(idRef)) {
							if (up != 0 && pieceMap.containsKey(up)) {
								pieceMap.get(idRef).setInnerPieceUp(
										pieceMap.get(up));
							}
							if (down != 0 && pieceMap.containsKey(down)) {
								pieceMap.get(idRef).setInnerPieceDown(
										pieceMap.get(down));
							}
							if (left != 0 && pieceMap.containsKey(left)) {
								pieceMap.get(idRef).setInnerPieceLeft(
										pieceMap.get(left));
							}
							if (right != 0 && pieceMap.containsKey(right)) {
								pieceMap.get(idRef).setInnerPieceRight(
										pieceMap.get(right));
							}
						}

					}
				});
		levelLoader.registerEntityLoader(TAG_MOVES,
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {

					}
				});

		try {
			LevelManager l = LevelManager.getInstance(getContext());
			// Local levels load from the asset getWorld() + "Level" + current level + ".xml", so
			// world W on level 3 reads level/WLevel3.xml.
			if(!l.isWebIstance())
			levelLoader.loadLevelFromAsset(getContext(),
					 l.getWorld()+"Level" + l.getCurrentLevel() + ".xml");
			else{
				// look up the level file name online, then load that file
				XMLParser parser = new XMLParser();
		        String xml;
		        // Any exception in the web path, including a failed request or bad XML, shows a
		        // toast and reports failure, while asset IOExceptions are only logged by the outer
		        // catch.
		        try {
					xml = parser.getXmlFromUrl ("http://levels.example/Service/LorlaTroEditor/getLevels.php?level=" + l.getCurrentLevel());
					Document doc = parser.getDomElement(xml);
					NodeList nl = doc.getElementsByTagName("level");
					String level=null;
						if(nl!=null){
							// If the first response lists several level elements, the name of the
							// last one wins.
							for (int i = 0; i < nl.getLength(); i++) {
								Element e = (Element) nl.item(i);
									level=e.getAttribute("name");
							}
						}
					// The second request fetches the file whose name came from the first response.
					xml = parser.getXmlFromUrl ("http://levels.example/Service/LorlaTroEditor/levels/" + level);
					
						// getBytes() encodes with the platform default charset before the bytes
						// are parsed again as XML.
						InputStream stream = new ByteArrayInputStream(xml.getBytes());
						levelLoader.loadLevelFromStream(stream);

				} catch (Exception e) {
					((LorlaTro) getContext()).gameToast("Server unreachable. Please try again later or check your connection!");
					return false;
				}
			}
		} catch (IOException e) {
			Log.e("", "Error load level" + e.getMessage());
			return false;
		}
		// Reached only after a successful load, so the HUD is added exactly once on each path.
		this.addButtons();
		
		// On level 1, until the hint flag is set, a hint button fades in from alpha 0 to 1 over
		// one second; releasing it sets the flag and removes the button.
		if(LevelManager.getInstance(getContext()).getCurrentLevel() == 1 && LevelManager.getInstance(getContext()).getHint() == false){
			MyButton hint = new MyButton(400f, 240f, ResourceManager.mButtonHint1) {
				@Override
				public void onPressButtonUp() {
					LevelManager.getInstance(getContext()).setHint(true);
					removeEntity(this);
				}
			};
			hint.registerEntityModifier(new AlphaModifier(1, 0, 1));
			attachChild(hint);
			registerTouchArea(hint);
		}
		
		return true;
	}

	@Override
	public void addMenuToScene() {
		super.addMenuToScene();

		final MenuScene currentMenuScene = this.getMenuScene();

		final SpriteMenuItem selectLevelMenuItem = new SpriteMenuItem(MENU_BACK,
				ResourceManager.mButtonSelectLevelMenu);
		selectLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		currentMenuScene.addMenuItem(selectLevelMenuItem);

		final SpriteMenuItem mainMenuItem = new SpriteMenuItem(MENU_MAIN,
				ResourceManager.mButtonLevelMenuMain);
		mainMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		currentMenuScene.addMenuItem(mainMenuItem);

		currentMenuScene.buildAnimations();

		currentMenuScene.setBackgroundEnabled(false);

		currentMenuScene.setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// Returns true only for the two known ids; each branch destroys the current level scene
		// before setting the next scene, and "Back" picks the online level list when the world is
		// "Web".
		boolean set = true;
		LevelManager l = LevelManager.getInstance(getContext());
		SceneManager s = SceneManager.getInstance(getContext());
		switch (pMenuItem.getID()) {
		case MENU_BACK:
			s.destroyCurrentLevelScene();
			// go to select menu
			if(!"Web".equals(l.getWorld()))
				s.setScene(s.createLevelMenuScreen());
			else
				s.setScene(s.createLevelOnlineMenuScreen());
			break;
		case MENU_MAIN:
			s.destroyCurrentLevelScene();
			// go to main menu
			s.setScene(s.createMainMenuScreen());
			break;
		default:
			set = false;
		}

		return set;
	}
}
