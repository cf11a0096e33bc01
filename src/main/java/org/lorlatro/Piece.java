package org.lorlatro;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.my.common.MyScene;
import org.my.common.MySprite;
import org.lorlatro.scenemanagement.SceneManager;

/**
 * A tappable piece whose rotation index cycles from 0 to rotationMaxNumber - 1. The level is
 * solved when every registered piece is at 0. Up to four linked pieces turn along with it.
 */
public class Piece extends MySprite {
	/** Number of Rotation supported by this object */
	private int rotationMaxNumber = 0;
	/** Indicate what's this object actual rotation. */
	private int actualRotation = 0;
	/** How much this piece rotate in a time */
	private float rotationAngle = 0;
	/** Indicate what's the actual angle of this piece */
	private float actualRotationAngle = 0;
	
	/** My different connected pieces */
	private Piece innerPieceRight = null;
	private Piece innerPieceLeft = null;
	private Piece innerPieceUp = null;
	private Piece innerPieceDown = null;
	/** How many rotation of this piece respect to connected pieces */
	private int innerPieceRotation = 0;	
	/** True = Clockwise, False = CounterClockwise */
	private boolean innerPieceRoatationOrientation = true;
	/** BaseGameActivity context */
	private BaseGameActivity context = null;	
	/** Indicate this rotation solution */
	private int myId = 0;
	
	/** Object was successfully instantiated.
	 * 
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 * @param _maxRotationNumber Number of rotation of this object
	 * @param _angleRot How much this piece rotate in a time
	 * @param _innerRotation How much this piece rotate with respect to connected pieces
	 * @param _innerOrientation If true, clockwise, else counterclockwise
	 * @param _context Activity context
	 */
	public Piece(	float pX,
					float pY,
					TextureRegion pTextureRegion,
					int _maxRotationNumber,
					float _angleRot,
					int _innerRotation,
					boolean _innerOrientation,
					BaseGameActivity _context) {
		super(pX, pY, pTextureRegion);
		
		this.rotationMaxNumber = _maxRotationNumber;
		this.rotationAngle = _angleRot;
		this.innerPieceRotation = _innerRotation;
		this.innerPieceRoatationOrientation = _innerOrientation;
		this.context = _context;
	}
	
	/** Object was successfully instantiated.
	 * 
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 * @param _maxRotationNumber Number of rotation of this object
	 * @param _angleRot How much this piece rotate in a time
	 * @param _innerRotation How much this piece rotate with respect to connected pieces
	 * @param _innerOrientation If true, clockwise, else counterclockwise
	 * @param _context Activity context
	 * @param id Indicate this rotation solution
	 */
	public Piece(	float pX,
					float pY,
					TextureRegion pTextureRegion,
					int _maxRotationNumber,
					float _angleRot,
					int _innerRotation,
					boolean _innerOrientation,
					BaseGameActivity _context,
					int id) {
		super(pX, pY, pTextureRegion);
		
		this.rotationMaxNumber = _maxRotationNumber;
		this.rotationAngle = _angleRot;
		this.innerPieceRotation = _innerRotation;
		this.innerPieceRoatationOrientation = _innerOrientation;
		this.context = _context;
		this.setMyId(id);
	}
	
	@Override
	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // Only the touch-down acts, and true is returned for every event, so moves and releases
        // are consumed too.
        if(pSceneTouchEvent.isActionDown()) {
        	SoundManager.getInstance().playSound();
        	this.rotate(1, true);
        	final LevelManager l = LevelManager.getInstance(this.context);
        	l.incrementCurrentMoves();
        	l.maxCurrentLevelMoves();
        	// A loss needs a move limit, the limit reached, and an unsolved board. A winning move
        	// made on the last allowed move falls through to the win branch.
        	if ((l.maxCurrentLevelMoves() != 0) && (l.getCurrentMoves() >= l.maxCurrentLevelMoves()) && (!l.checkIfWin())) {
        		final SceneManager s = SceneManager.getInstance(this.context);
        		MyScene sc = ((MyScene)s.getCurrentLevelScene());
        		sc.registerUpdateHandler(new TimerHandler(1.5f, true, new ITimerCallback() 
                {   
                    // The timer repeats every 1.5 s, so this flag makes the scene switch happen
                    // only once.
                    boolean wait = true;
                    
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) 
                    {   
                        // Show the lose screen only once, after the delay
                        if (wait) {
                            s.destroyCurrentLevelScene();
                            s.setScene(s.createLevelLoseScreen());
                            wait = false;
                        }
                    }
                }));
        		// Touch areas are cleared right away so that no more taps count during the 1.5 s
        		// delay.
        		sc.clearTouchAreas();
        	}
        	else if (l.checkIfWin()) {
        		final SceneManager s = SceneManager.getInstance(this.context);
        		MyScene sc = ((MyScene)s.getCurrentLevelScene());
        		sc.registerUpdateHandler(new TimerHandler(1.5f, true, new ITimerCallback() 
                {   
                    boolean wait = true;
                    
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) 
                    {   
                        // Show the clear screen only once, after the delay
                        if (wait) {
                            s.destroyCurrentLevelScene();
                            s.setScene(s.createLevelClearScreen());
                            wait = false;
                        }
                    }
                }));
        		sc.clearTouchAreas();
        	}
        }
		return true;
	}
	
	/** This function simulate a rotation of piece, if 'rotateInner' is true, we'll rotate all inner pieces.
	 * @param _nRotation Number of rotations
	 * @param rotateInner
	 */
	public void rotate(int _nRotation, boolean rotateInner) {
		// Each step turns this piece once and each linked piece innerPieceRotation steps in the
		// stored direction. Linked pieces use rotateInner, which never reaches their own
		// neighbours, so turns never chain or loop.
		float angle = this.actualRotationAngle;
		for (int k = 0; k < _nRotation; k++) {
			this.actualRotation++;
			if (this.actualRotation > (this.rotationMaxNumber - 1)) {
				this.actualRotation = 0;
			}
			else if (this.actualRotation < 0) {
				this.actualRotation = (this.rotationMaxNumber - 1);
			}
			angle += this.rotationAngle;
			if ((this.innerPieceRight != null) && rotateInner) this.innerPieceRight.rotateInner(this.innerPieceRotation, this.innerPieceRoatationOrientation);
			if ((this.innerPieceLeft != null) && rotateInner) this.innerPieceLeft.rotateInner(this.innerPieceRotation, this.innerPieceRoatationOrientation);
			if ((this.innerPieceDown != null) && rotateInner) this.innerPieceDown.rotateInner(this.innerPieceRotation, this.innerPieceRoatationOrientation);
			if ((this.innerPieceUp != null) && rotateInner) this.innerPieceUp.rotateInner(this.innerPieceRotation, this.innerPieceRoatationOrientation);
		}
        // One 0.2 s animation covers all steps. Example: angle 270 plus one 90 step animates to
        // 360 while the index wraps from 3 to 0.
        this.registerEntityModifier(new RotationModifier(0.2f, this.actualRotationAngle , angle));
        this.actualRotationAngle = angle;
	}
	
	/** This function simulate a rotation of piece, if orientaion is true, we'll rotate piece clockwise.
	 * @param _nRotation Number of rotations
	 * @param orientation If true, clockwise, else counterclockwise
	 */
	private void rotateInner(int _nRotation, boolean orientation) {
		float angle = this.actualRotationAngle;
		for (int k = 0; k < _nRotation; k++) {
			// Counterclockwise steps decrement the index and wrap below 0 to the top (with 4: 0 ->
			// 3), and they subtract rotationAngle from the angle.
			if (orientation) this.actualRotation++;
			else this.actualRotation--;
			if (this.actualRotation > (this.rotationMaxNumber - 1)) {
				this.actualRotation = 0;
			}
			else if (this.actualRotation < 0) {
				this.actualRotation = (this.rotationMaxNumber - 1);
			}
			if (orientation) angle += this.rotationAngle;
			else angle += -(this.rotationAngle);
		}
        this.registerEntityModifier(new RotationModifier(0.2f, this.actualRotationAngle , angle));
        this.actualRotationAngle = angle;
	}	
	
	/** Set the right piece */
	public void setInnerPieceRight(Piece _p) {
		this.innerPieceRight = _p;
	}
	public Piece getInnerPieceRight() {
		return this.innerPieceRight;
	}
	/** Set the left piece */
	public void setInnerPieceLeft(Piece _p) {
		this.innerPieceLeft = _p;
	}
	public Piece getInnerPieceLeft() {
		return this.innerPieceLeft;
	}
	/** Set the up piece */
	public void setInnerPieceUp(Piece _p) {
		this.innerPieceUp = _p;
	}
	public Piece getInnerPieceUp() {
		return this.innerPieceUp;
	}
	/** Set the down piece */
	public void setInnerPieceDown(Piece _p) {
		this.innerPieceDown = _p;
	}
	public Piece getInnerPieceDown() {
		return this.innerPieceDown;
	}
	public int getActualRotation() {
		return actualRotation;
	}
	public int getMyId() {
		return myId;
	}
	public void setMyId(int myId) {
		this.myId = myId;
	}
}
