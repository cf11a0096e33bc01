/*
 * Turns the centered sprite into a button that tracks whether it is pressed. Touch-down and
 * touch-up events on its area set or clear the pressed flag, then call two empty hooks in a fixed
 * order: first the look-change hook, then the press or release hook. Subclasses override these
 * hooks.
 */
package org.my.common;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Klasa przycisku rozszerzająca MySprite
 */
public class MyButton extends MySprite implements IButton{

	/**
	 * status przycisku, czy został naciśnięty
	 */
	private boolean pressed = false;
	
	public MyButton(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	/**
	 * The rotation is applied after the superclass has already centered the sprite on (pX, pY).
	 */
	public MyButton(float pX, float pY, TextureRegion pTextureRegion, float rotation) {
		super(pX, pY, pTextureRegion);
		setRotation(rotation);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.anddev.andengine.entity.sprite.Sprite#onAreaTouched(org.anddev.andengine.input.touch.TouchEvent, float, float)
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown()){
			pressed = true;
			this.changeSpriteWhenPressed();
			this.onPressButtonDown();
		}
		
		if(pSceneTouchEvent.isActionUp()){
			pressed = false;
			this.changeSpriteWhenPressed();
			this.onPressButtonUp();
		}
		// Returns true for every event, move events included, so each touch on this area is
		// reported as handled.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see org.my.common.IButton#onPressButtonDown()
	 */
	@Override
	public void onPressButtonDown(){}

	/*
	 * (non-Javadoc)
	 * @see org.my.common.IButton#onPressButtonUp()
	 */
	@Override
	public void onPressButtonUp() {}
	
	/*
	 * (non-Javadoc)
	 * @see org.my.common.IButton#changeSpriteWhenPressed()
	 */
	@Override
	public void changeSpriteWhenPressed() {}
	
	/*
	 * (non-Javadoc)
	 * @see org.my.common.IButton#isPressed()
	 */
	@Override
	public boolean isPressed(){
		return pressed;
	}

}
