package org.my.common;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

/**
 * Klasa implementująca rozszerzony Text
 */
public class MyText extends Text implements IDrawbleCentredEntity {

    /**
     * Wartości odpowiadające za ustawienie pozycji na scenie
     */
    private int centerX, centerY;

    /**
     * The coordinates are the centre. The super call measures the text first, so getWidth() and
     * getHeight() are ready when setPosition() runs.
     */
    public MyText(int pX, int pY, Font pFont, String pText) {
        super(pX, pY, pFont, pText);
        this.setCenterX(pX);
        this.setCenterY(pY);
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
		// For example, centre 120 and text width 60 give a draw X of 90.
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
		// The text stays fixed at this spot. If the centre changes later, this must be called
		// again.
		this.setPosition(getDrawX(), getDrawY());
	}

}
