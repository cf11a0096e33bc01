/*
 * Runs a three-stage level editor whose stage is held in actualEditorType. In editing, a 4x8 grid
 * of FakePiece cells is shown. Touching a cell rotates it and records it as lastpressed, and a
 * palette of MyBoxButtons swaps that cell for an animal or back to a box. The right arrow moves to
 * testing, where buildHashMap turns each non-box cell into a linked TestingPiece that the user
 * rotates until all rotations are zero. After a solution is found, the right arrow serialises the
 * level to XML and posts it over HTTP; the left arrow goes back from testing to editing.
 * Step1ToRemove and Step2ToRemove collect each stage's entities so they can be detached when the
 * stage changes.
 */
package org.lorlatro.scenemanagement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.my.common.MyButton;
import org.my.common.MyScene;
import org.lorlatro.FakePiece;
import org.lorlatro.Piece;
import org.lorlatro.ResourceManager;
import org.lorlatro.LorlaTro;
import org.lorlatro.SoundManager;

public class LevelEditorScene extends MyScene {

	/**
	 * The grid is ROWS x COLUMNS, 4 x 8 cells; loadGridForEditing places cell centres 100 pixels
	 * apart, starting at 50.
	 */
	private static final int COLUMNS = 8;
	private static final int PIECEDIM = 100;
	private static final int ROWS = 4;

	/**
	 * Item id that onMenuItemClicked matches to return to the main menu.
	 */
	private static final int MENU_MAIN = 0;

	/**
	 * Current stage; the arrow buttons and onMenuItemClicked branch on it, so every stage change
	 * must set it.
	 */
	private EditorType actualEditorType = null;
	/**
	 * Indexed [row][column]. It outlives the stages, so returning to editing reattaches the same
	 * pieces with their texture and rotation intact.
	 */
	private FakePiece[][] piecesMatrix = null;
	/**
	 * Last grid cell touched during editing. MyBoxButton replaces that cell and then resets this
	 * to null, so one selection allows one replacement.
	 */
	private FakePiece lastpressed = null;
	/**
	 * Keyed by piece id; rebuilt from piecesMatrix on entering testing and again before sending.
	 */
	private HashMap<Integer, TestingPiece> pieces = null;

	/**
	 * Editing-stage entities: grid cells, palette buttons and the close button. The arrows are not
	 * added, so they survive the switch to testing.
	 */
	private ArrayList<IEntity> Step1ToRemove = null;
	private ArrayList<IEntity> Step2ToRemove = null;

	/**
	 * Next piece id; it starts at 0 and is incremented after each FakePiece is created, keeping
	 * the buildHashMap keys distinct.
	 */
	private int id = 0;
	
	/**
	 * Kept apart from the removal lists because showPiecesToPlace creates new arrows on every
	 * editing load, so the old ones must be removed first.
	 */
	private MyButton myLeft=null;
	private MyButton myRight=null;
	/**
	 * Set by a TestingPiece once checkWin passes; GoRight refuses to send until it is true. Only
	 * loadGridForEditing resets it.
	 */
	private boolean foundSolution=false;
	/**
	 * Counts every tap in testing, including the winning one and any after it. It is sent as the
	 * moves value and reset only when editing reloads.
	 */
	private int maxMoves=0;

	public LevelEditorScene(BaseGameActivity _ba) {
		super(_ba);
		this.actualEditorType = EditorType.Editig;
		// A FakePiece[4][8] with every cell null, so the first loadGridForEditing fills the whole
		// grid with boxes.
		this.piecesMatrix = new FakePiece[ROWS][COLUMNS];
		this.pieces = new HashMap<Integer, TestingPiece>();
		Step1ToRemove = new ArrayList<IEntity>();
		Step2ToRemove = new ArrayList<IEntity>();
		// Construction ends with the background set and the editing grid shown.
		loadSceneAfter();

	}

	public void loadSceneAfter() {
		ResourceManager.mAd.hideAdvertisement();
		SoundManager.getInstance().playMusic();

		// Parallax layers with factor 0 stay still, while the -5 and 5 layers scroll in opposite
		// directions at the background's speed of 5.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0.0f,
						new Sprite(0, 0,
								ResourceManager.mParallaxLayerBack)));
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						-5.0f,
						new Sprite(0, 0,
								ResourceManager.mLevelMenuParallaxLayerMid1)));
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0.0f,
						new Sprite(0, 0,
								ResourceManager.mParallaxLayerFront2)));
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						5.0f,
						new Sprite(0, 0,
								ResourceManager.mLevelMenuParallaxLayerMid2)));
		this.setBackground(autoParallaxBackground);
		loadGridForEditing();
	}

	public void loadGridForEditing() {
		// Any return to editing discards the previous test run, so moves and the solution flag
		// start over.
		maxMoves = 0;
		this.foundSolution = false;
		// Cleared before refilling so entities from an earlier editing pass are not removed twice.
		this.Step1ToRemove.clear();
		this.actualEditorType = EditorType.Editig;
		((LorlaTro) this.getContext())
		.gameToast("STEP 1: build your level. Select a box then select an animal. When you touch an animal this rotates clockwise");
		for (int i = 0; i < ROWS; i++) {
			// Example: row i = 2 gives 3*50 + 2*50 = 250. The rows sit at 50, 150, 250 and 350,
			// and the columns at 50 through 750.
			final int y = (i + 1) * 50 + i * 50;
			final int aI = i;
			for (int j = 0; j < COLUMNS; j++) {
				final int x = (j + 1) * 50 + j * 50;
				final int aJ = j;
				
				// Cells are null only on the first load; on later loads the existing piece is
				// reattached with its texture and rotation.
				if (piecesMatrix[i][j] == null) {
					FakePiece p = new FakePiece(x, y, ResourceManager.mBox, 4,
							90, 1, true, aI, aJ, 0, this.id) {
						@Override
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {

							if (pSceneTouchEvent.isActionDown()) {
								this.rotate(1);
								lastpressed = this;
							}
							return true;
						}
					};
					// Incremented after use, so the piece just built keeps the previous value as
					// its id.
					id++;
					piecesMatrix[i][j] = p;
					this.attachChild(p);
					this.registerTouchArea(p);
					Step1ToRemove.add(p);
				} else {
					this.attachChild(piecesMatrix[i][j]);
					this.registerTouchArea(piecesMatrix[i][j]);
					Step1ToRemove.add(piecesMatrix[i][j]);
				}
			}
		}

		// The palette and arrows are created anew on every editing load.
		showPiecesToPlace();

	}

	private void showPiecesToPlace() {
		// All buttons sit on the row y = 440: animals at x = 50 to 350, close at 560, left at 660
		// and right at 760.
		GoRight right=new GoRight(760, 440, ResourceManager.mRightSmall);
		this.attachChild(right);
		this.registerTouchArea(right);
		this.myRight=right;
		
		GoLeft left=new GoLeft(660, 440, ResourceManager.mLeftSmall);
		this.attachChild(left);
		this.registerTouchArea(left);
		this.myLeft=left;
		
		// Close creates a plain box, turning the selected cell back into an empty square.
		MyBoxButton close=new MyBoxButton(560, 440, ResourceManager.mButtonClose, ResourceManager.mBox, this);
		this.attachChild(close);
		this.registerTouchArea(close);
		this.Step1ToRemove.add(close);
		
		
		MyBoxButton pig0 = new MyBoxButton(50, 440, ResourceManager.mPigSmall, ResourceManager.mPig, this);
		this.attachChild(pig0);
		this.registerTouchArea(pig0);
		this.Step1ToRemove.add(pig0);
		
		MyBoxButton chick0 = new MyBoxButton(150, 440, ResourceManager.mChickSmall, ResourceManager.mChick, this);
		this.attachChild(chick0);
		this.registerTouchArea(chick0);
		this.Step1ToRemove.add(chick0);
		
		MyBoxButton cow0 = new MyBoxButton(250, 440, ResourceManager.mCowSmall, ResourceManager.mCow, this);
		this.attachChild(cow0);
		this.registerTouchArea(cow0);
		this.Step1ToRemove.add(cow0);
		
		MyBoxButton sheep0 = new MyBoxButton(350, 440, ResourceManager.mSheepSmall, ResourceManager.mSheep, this);
		this.attachChild(sheep0);
		this.registerTouchArea(sheep0);
		this.Step1ToRemove.add(sheep0);
		
	}

	private void loadTestGrid() {
		this.pieces.clear();
		this.Step2ToRemove.clear();
		this.actualEditorType = EditorType.Testing;
		((LorlaTro) this.getContext())
				.gameToast("STEP 2: Now you can test your level");

		
		this.pieces.clear();
		// A fresh map from the current grid; each piece is added to Step2ToRemove so either arrow
		// can clear the test stage.
		this.pieces = buildHashMap();

		if (pieces != null)
			for (TestingPiece t : pieces.values()) {
				this.attachChild(t);
				this.registerTouchArea(t);
				this.Step2ToRemove.add(t);
			}

	}

	private HashMap<Integer, TestingPiece> buildHashMap() {

		// Two passes over the grid. The first creates a TestingPiece for each non-box cell, keyed
		// by the cell's id. The second links each piece to its neighbours by looking those ids up,
		// so it needs the first pass complete. A neighbour that is a box has no entry, so get
		// returns null and the link stays empty. The lookups rely on every cell being filled,
		// which loadGridForEditing ensures.
		HashMap<Integer, TestingPiece> toReturn = new HashMap<Integer, TestingPiece>();

		if (piecesMatrix != null) {
			for (int i = 0; i < ROWS; i++) {
				for (int j = 0; j < COLUMNS; j++) {
					FakePiece p = piecesMatrix[i][j];
					if (p != null && p.getTextureRegion()!=ResourceManager.mBox) {
						TestingPiece pezzo = null;
						if (p.getTextureRegion() == ResourceManager.mPig) {
							pezzo = new TestingPiece(p.getCenterX(),
									p.getCenterY(), ResourceManager.mPig, 4,
									90, 1, true, getContext(), p.getMyId());
							// Carries over the rotation the cell was given while editing, so
							// testing starts from the layout the user built.
							pezzo.rotate(p.getActualRotation(), true);
						} else if (p.getTextureRegion() == ResourceManager.mChick) {
							pezzo = new TestingPiece(p.getCenterX(),
									p.getCenterY(), ResourceManager.mChick, 4,
									90, 1, false, getContext(), p.getMyId());
							pezzo.rotate(p.getActualRotation(), true);
						} else if (p.getTextureRegion() == ResourceManager.mCow) {
							pezzo = new TestingPiece(p.getCenterX(),
									p.getCenterY(), ResourceManager.mCow, 4,
									90, 1, true, getContext(), p.getMyId());
							pezzo.rotate(p.getActualRotation(), true);
						} else if (p.getTextureRegion() == ResourceManager.mSheep) {
							pezzo = new TestingPiece(p.getCenterX(),
									p.getCenterY(), ResourceManager.mSheep, 4,
									90, 1, false, getContext(), p.getMyId());
							pezzo.rotate(p.getActualRotation(), true);
						}
						if (pezzo != null)
							toReturn.put(p.getMyId(), pezzo);
					}
				}
			}
			for (int i = 0; i < ROWS; i++) {
				for (int j = 0; j < COLUMNS; j++) {
					FakePiece p = piecesMatrix[i][j];
					if (p != null && p.getTextureRegion()!=ResourceManager.mBox) {
						// Pig and chick link their four orthogonal neighbours in the same row or
						// column.
						if (p.getTextureRegion() == ResourceManager.mPig
								|| p.getTextureRegion() == ResourceManager.mChick) {
							int left = j - 1;
							int right = j + 1;
							int up = i - 1;
							int down = i + 1;

							FakePiece pezzo;
							if (left < COLUMNS && left >= 0) {
								pezzo = piecesMatrix[i][left];
								toReturn.get(p.getMyId()).setInnerPieceLeft(
										toReturn.get(pezzo.getMyId()));
							}

							if (right < COLUMNS && right >= 0) {
								pezzo = piecesMatrix[i][right];
								toReturn.get(p.getMyId()).setInnerPieceRight(
										toReturn.get(pezzo.getMyId()));
							}

							if (up < ROWS && up >= 0) {
								pezzo = piecesMatrix[up][j];
								toReturn.get(p.getMyId()).setInnerPieceUp(
										toReturn.get(pezzo.getMyId()));
							}

							if (down < ROWS && down >= 0) {
								pezzo = piecesMatrix[down][j];
								toReturn.get(p.getMyId()).setInnerPieceDown(
										toReturn.get(pezzo.getMyId()));
							}
						} else if (p.getTextureRegion() == ResourceManager.mCow
								|| p.getTextureRegion() == ResourceManager.mSheep) {
							int left = j - 1;
							int right = j + 1;
							int up = i - 1;
							int down = i + 1;

							FakePiece pezzo;
							if (left < COLUMNS && left >= 0) {
								if (up < ROWS && up >= 0) {
									pezzo = piecesMatrix[up][left];
									toReturn.get(p.getMyId()).setInnerPieceLeft(
											toReturn.get(pezzo.getMyId()));
								}
							}

							if (right < COLUMNS && right >= 0) {
								if (down < ROWS && down >= 0) {
									pezzo = piecesMatrix[down][right];
									toReturn.get(p.getMyId()).setInnerPieceRight(
											toReturn.get(pezzo.getMyId()));
								}
							}

							if (up < ROWS && up >= 0) {
								if (right < COLUMNS && right >= 0) {
									pezzo = piecesMatrix[up][right];
									toReturn.get(p.getMyId()).setInnerPieceUp(
											toReturn.get(pezzo.getMyId()));
								}
							}

							if (down < ROWS && down >= 0) {
								if (left < COLUMNS && left >= 0) {
									pezzo = piecesMatrix[down][left];
									toReturn.get(p.getMyId()).setInnerPieceDown(
											toReturn.get(pezzo.getMyId()));
								}
							}
						}
					}
				}
			}

		}

		return toReturn;
	}

	private void loadRequestToSendToServer() {
		this.actualEditorType = EditorType.Sending;
		this.pieces.clear();
		// Rebuilt from piecesMatrix rather than taken from the test pieces, so the rotations sent
		// are the editing layout, not the solved state.
		this.pieces = buildHashMap();
		if (pieces != null) {
			String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><level>";
			// aggiungo ogni entity
			for (TestingPiece t : pieces.values()) {
				// Type codes: pig 1, chick 2, cow 3, sheep 4. The map holds only these four, so 0
				// is not reached.
				int type = 0;
				if (t.getTextureRegion() == ResourceManager.mPig) {
					type = 1;
				} else if (t.getTextureRegion() == ResourceManager.mChick) {
					type = 2;
				} else if (t.getTextureRegion() == ResourceManager.mCow) {
					type = 3;
				} else if (t.getTextureRegion() == ResourceManager.mSheep) {
					type = 4;
				}
				// Example: a cow with id 5 at centre (250,150) and rotation 2 gives <entity id="5"
				// type="3" x="250" y="150" initial="2"/>.
				xml += "<entity id=\"" + t.getMyId() + "\" type=\"" + type
						+ "\" x=\"" + t.getCenterX() + "\" y=\""
						+ t.getCenterY() + "\" initial=\""
						+ t.getActualRotation() + "\"/>";
			}
			// adesso gli accostamenti
			for (TestingPiece t : pieces.values()) {
				// One element per piece, giving the ids of its linked neighbours, with 0 where
				// there is no link.
				xml += "<piece idref=\"" + t.getMyId() + "\" up=\""
						+ (t.getInnerPieceUp() == null ? 0 : t
								.getInnerPieceUp().getMyId())
						+ "\" down=\""
						+ (t.getInnerPieceDown() == null ? 0 : t
								.getInnerPieceDown().getMyId())
						+ "\" left=\""
						+ (t.getInnerPieceLeft() == null ? 0 : t
								.getInnerPieceLeft().getMyId())
						+ "\" right=\""
						+ (t.getInnerPieceRight() == null ? 0 : t
								.getInnerPieceRight().getMyId()) + "\"/>";
			}
			xml += "<moves values=\""+maxMoves+"\" />";
			xml += "</level>";

			// preparo la richiesta http e inviamo al server
			try {
				// An HTTP status of 300 or more reaches the handlers as a ClientProtocolException,
				// so the user sees the same message as for a network failure.
				postData(xml);
				((LorlaTro) this.getContext())
				.gameToast("Thanks for sharing your custom level!");
			} catch (ClientProtocolException e) {
				((LorlaTro) this.getContext())
						.gameToast("Server unreachable. Please try again later!");
			} catch (IOException e) {
				((LorlaTro) this.getContext())
						.gameToast("Server unreachable. Please try again later!");
			}

		}
	}

	// METODO SINCRONO PER L'INVIO DEL LIVELLO > L'XML E' IN FORMATO STRING COME PASSATO DA LOADREQUESTSERVER
		private void postData(String xmlLevel) throws ClientProtocolException, IOException {
		
		// Sends the level in one POST to ResourceManager.URLEDITORSEND and blocks the caller until
		// the response arrives or an exception is thrown.
		HttpClient httpclient = new DefaultHttpClient();
	  	HttpPost httppost = new HttpPost(ResourceManager.URLEDITORSEND);

	    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
	    
	    
	    //sistemo meglio l'xml
	    String xmlToSend=xmlLevel.replace("\\", "");
	    // The XML, with every backslash removed, goes as the single form field level, URL-encoded
	    // by UrlEncodedFormEntity.
	    nameValuePairs.add(new BasicNameValuePair("level", xmlToSend));
	    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	    // Execute HTTP Post Request; a status of 300 or more throws, and the client is shut down
	    try {
	      httpclient.execute(httppost, new BasicResponseHandler());
	    } finally {
	      // Runs whether or not execute threw, so connections are released in both cases.
	      httpclient.getConnectionManager().shutdown();
	    }


		}

	private boolean checkWin() {
		// True only when every test piece is at rotation 0; a null or empty map also yields true.
		boolean result=true;
		if (pieces!=null)
			for (TestingPiece t : pieces.values()) {
				if (t.getActualRotation()!=0)
					result=false;
			}
		return result;
	}

	private boolean checkIfLeastOneIsNotBasic() {
		boolean result=false;
		// Built from the grid rather than from pieces, because this runs during editing, before
		// any test pieces exist.
		HashMap<Integer, TestingPiece> pic=buildHashMap();
		if (pic!=null)
			for (TestingPiece t : pic.values()) {
				if (t.getActualRotation()!=0)
					result=true;
			}
		return result;
	}

	// ====================================================================================================
	// MAIN MENU
	// ====================================================================================================

	@Override
	public void addMenuToScene() {
		super.addMenuToScene();
		final MenuScene currentMenuScene = this.getMenuScene();

		// DEFINE MAIN MENU BUTTON

		final SpriteMenuItem main = new SpriteMenuItem(MENU_MAIN,
				ResourceManager.mButtonLevelMenuMain);
		// Standard alpha blending, so the button's transparent pixels show the scene behind it.
		main.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		currentMenuScene.addMenuItem(main);
		currentMenuScene.buildAnimations();
		currentMenuScene.setBackgroundEnabled(false);

		currentMenuScene.setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		boolean result = false;
		SceneManager s = SceneManager.getInstance(this.getContext());
		switch (pMenuItem.getID()) {
		case MENU_MAIN:
			// The editor scene is destroyed before the main menu is set; any other item id returns
			// false.
			s.destroyCurrentEditorScene();
			s.setScene(s.createMainMenuScreen());
			result = true;
			break;
		default:
			break;
		}
		return result;
	}

	class GoLeft extends MyButton {
		public GoLeft(float pX, float pY, TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
		}

		@Override
		public void onPressButtonUp() {
			// Acts only in testing. Both arrows are removed because loadGridForEditing builds a
			// new pair.
			if (actualEditorType == EditorType.Testing) {
				removeSetEntity(Step2ToRemove);
				removeEntity(myLeft);
				removeEntity(myRight);
				loadGridForEditing();
			}
		}
	}

	class GoRight extends MyButton {
		public GoRight(float pX, float pY, TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
		}

		@Override
		public void onPressButtonUp() {
			if (actualEditorType == EditorType.Editig) {
				// Editing moves to testing only if some animal is rotated away from 0.
				if (checkIfLeastOneIsNotBasic()) {
					removeSetEntity(Step1ToRemove);
					loadTestGrid();
				}else{
					((LorlaTro) getContext())
					.gameToast("All the animals are already in the basic position!");
				}
			} else if (actualEditorType == EditorType.Testing) {
				// With no test pieces this tap does nothing.
				if (pieces != null && pieces.values().size() > 0) {
					if (foundSolution) {
						removeSetEntity(Step2ToRemove);
						// The right arrow stays so that one more tap in the sending stage returns
						// to the main menu.
						removeEntity(myLeft);
						// The stage becomes Sending even if the post fails, so the next right tap
						// leaves the editor instead of retrying.
						loadRequestToSendToServer();
					} else {
						((LorlaTro) getContext())
						.gameToast("You need to find a solution before send this level to the server!");
					}
				}
			} else if (actualEditorType == EditorType.Sending) {
				SceneManager s = SceneManager.getInstance(getContext());
				s.destroyCurrentEditorScene();
				s.setScene(s.createMainMenuScreen());
			}
		}
	}

	class MyBoxButton extends MyButton {

		/**
		 * The texture of the piece this button puts into the selected cell.
		 */
		TextureRegion createTexture = null;
		LevelEditorScene s = null;

		MyBoxButton(int x, int y, TextureRegion pTextureRegion,
				TextureRegion pTextureRegionToCreate, LevelEditorScene sc) {
			super(x, y, pTextureRegion);
			createTexture = pTextureRegionToCreate;
			s = sc;
		}

		@Override
		public void onPressButtonUp() {
			// Does nothing until a grid cell has been touched.
			if (lastpressed != null) {

				final int i = lastpressed.getsI();
				final int j = lastpressed.getsJ();
				final int x = lastpressed.getCenterX();
				final int y = lastpressed.getCenterY();
				final FakePiece last = lastpressed;

				// The new piece takes the old cell's centre and grid indices, so buildHashMap
				// finds it in the same position.
				FakePiece p = new FakePiece(x, y, createTexture, 4, 90, 1,
						true, i, j, 0, id) {
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {

						if (pSceneTouchEvent.isActionDown()) {
							this.rotate(1);
							lastpressed = this;
						}
						return true;
					}
				};
				id++;
				// The old piece is detached, and lastpressed is cleared so a second palette tap
				// needs a new selection.
				removeEntity(last);
				lastpressed = null;
				piecesMatrix[i][j] = null;
				piecesMatrix[i][j] = p;
				s.attachChild(p);
				s.registerTouchArea(p);
				Step1ToRemove.add(p);
			}
		}
	}

	class TestingPiece extends Piece {

		public TestingPiece(float pX, float pY, TextureRegion pTextureRegion,
				int _maxRotationNumber, float _angleRot, int _innerRotation,
				boolean _innerOrientation, BaseGameActivity _context, int id) {
			super(pX, pY, pTextureRegion, _maxRotationNumber, _angleRot,
					_innerRotation, _innerOrientation, _context, id);
		}

		/**
		 * Rotates on touch-down only and counts one move per touch; foundSolution stays set even
		 * if later taps undo the solution.
		 */
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				SoundManager.getInstance().playSound();
				rotate(1, true);
				if (checkWin()){
					maxMoves++;
					foundSolution=true;
					((LorlaTro) getContext())
					.gameToast("Solution found! Good! Now you can send this level to the server");
				}else{
					maxMoves++;
				}
			}
			return true;
		}
	}
}
