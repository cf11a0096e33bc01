package org.my.common;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Klasa implementująca rozszerzony Sprite
 */
public class MySprite extends Sprite implements IDrawbleCentredEntity {

    /**
     * Wartości odpowiadające za ustawienie pozycji na scenie
     */
    private int centerX, centerY;

    /**
     * pX and pY are the sprite centre. The sprite is then shifted left and up by half its size.
     * Casting drops the fractions.
     */
    public MySprite(float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
        this.setCenterX((int)pX);
        this.setCenterY((int)pY);
        this.setPosition();
    }
	
	/*
	 *  (non-Javadoc)
	 * @see org.my.common.IDrawbleCentredEntity#getCenterX()
	 */
	@Override
	public int getCenterX() {
		return centerX;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.my.common.IDrawbleCentredEntity#getCenterY()
	 */
	@Override
	public int getCenterY() {
		return centerY;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.my.common.IDrawbleCentredEntity#getDrawX()
	 */
	@Override
	public int getDrawX(){
		// For example, centre 50 and width 32 give a draw X of 34. An odd width ends up truncated
		// toward zero.
		return (int) (centerX - getWidth() / 2);
	}

	/*
	 *  (non-Javadoc)
	 * @see org.my.common.IDrawbleCentredEntity#getDrawY()
	 */
	@Override
	public int getDrawY(){
		return (int) (centerY - getHeight() / 2);
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.my.common.IDrawbleCentredEntity#setCenterX(int)
	 */
	@Override
	public void setCenterX(int _x){
		// This only stores the value. The sprite stays where it is until setPosition() is called.
		this.centerX = _x;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.my.common.IDrawbleCentredEntity#setCenterY(int)
	 */
	@Override
	public void setCenterY(int _y){
		this.centerY = _y;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.my.common.IDrawbleCentredEntity#setPosition()
	 */
	@Override
	public void setPosition(){
		this.setPosition(getDrawX(), getDrawY());
	}

}
