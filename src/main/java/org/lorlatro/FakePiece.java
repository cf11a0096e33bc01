package org.lorlatro;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.my.common.MySprite;

/**
 * Rotation state like Piece, plus the sI/sJ indices and an id, but with no connected pieces, so
 * rotate() only ever turns this sprite.
 */
public class FakePiece extends MySprite {
	/** Number of Rotation supported by this object */
	private int rotationMaxNumber = 0;
	/** How much this piece rotate in a time */
	private float rotationAngle = 0;
	/** Indicate what's the actual angle of this piece */
	private float actualRotationAngle = 0;
	
	/** How many rotation of this piece respect to connected pieces */
	private int innerPieceRotation = 0;	
	/** Indicate what's this object actual rotation. */
	private int actualRotation = 0;
	/** True = Clockwise, False = CounterClockwise */
	private boolean innerPieceRoatationOrientation = true;
	/** Index of startMatrix objects */
	private int sI = 0, sJ = 0;
	/** Indicate this rotation solution */
	private int myId = 0;
	
	public int getsI() {
		return sI;
	}
	public int getsJ() {
		return sJ;
	}
	public int getRotationMaxNumber() {
		return rotationMaxNumber;
	}
	public void setRotationMaxNumber(int rotationMaxNumber) {
		this.rotationMaxNumber = rotationMaxNumber;
	}
	public float getRotationAngle() {
		return rotationAngle;
	}
	public void setRotationAngle(float rotationAngle) {
		this.rotationAngle = rotationAngle;
	}
	public float getActualRotationAngle() {
		return actualRotationAngle;
	}
	public void setActualRotationAngle(float actualRotationAngle) {
		this.actualRotationAngle = actualRotationAngle;
	}
	public int getInnerPieceRotation() {
		return innerPieceRotation;
	}
	public void setInnerPieceRotation(int innerPieceRotation) {
		this.innerPieceRotation = innerPieceRotation;
	}
	public boolean isInnerPieceRoatationOrientation() {
		return innerPieceRoatationOrientation;
	}
	public void setInnerPieceRoatationOrientation(
			boolean innerPieceRoatationOrientation) {
		this.innerPieceRoatationOrientation = innerPieceRoatationOrientation;
	}
	public int getActualRotation() {
		return actualRotation;
	}
	public void setActualRotation(int initialRotation) {
		actualRotation = initialRotation;
	}
	
	/**
	 * Constructor for this class.
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 * @param _maxRotationNumber
	 * @param _angleRot
	 * @param _innerRotation
	 * @param _innerOrientation
	 * @param i
	 * @param j
	 * @param id Indicate this rotation solution
	 */
	public FakePiece(float pX, float pY, TextureRegion pTextureRegion,
			int _maxRotationNumber, float _angleRot,
			int _innerRotation, boolean _innerOrientation,
			int i, int j, int rotation, int id) {
		super(pX, pY, pTextureRegion);
		this.setRotationMaxNumber(_maxRotationNumber);
		this.setRotationAngle(_angleRot);
		this.setInnerPieceRotation(_innerRotation);
		this.setInnerPieceRoatationOrientation(_innerOrientation);
		this.setActualRotation(rotation);
		// rotationAngle must be set before this line. Example: rotationAngle 90 and rotation 2
		// give a sprite rotation of 180.
		this.setRotation(this.rotationAngle * rotation);
		this.actualRotationAngle = this.rotationAngle * rotation;
		this.setMyId(id);
		this.sI = i;
		this.sJ = j;
	}
	
	/** This function simulate a rotation of piece */
	public void rotate(int _nRotation) {
		// Each step advances the index and wraps it to 0 after rotationMaxNumber - 1 (with 4: 3 ->
		// 0). The angle never wraps: four 90 steps reach 360, not 0.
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
		}
        // The animation runs over 0.2 s from the previous angle, so the field is updated only
        // after the modifier is built.
        this.registerEntityModifier(new RotationModifier(0.2f, this.actualRotationAngle , angle));
        this.actualRotationAngle = angle;
	}
	public int getMyId() {
		return myId;
	}
	public void setMyId(int myId) {
		this.myId = myId;
	}
}
