/*
 * Changeable text that treats its constructor coordinates as its center rather than its top-left
 * corner. It stores integer center values and moves itself so its current width and height are
 * split evenly around them. The stored center takes effect only when setPosition() runs, and the
 * constructors call it once.
 */
package org.my.common;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * Klasa implementująca rozszerzony klasę ChangeableText
 */
public class MyChangebleText extends ChangeableText implements IDrawbleCentredEntity {

    /**
     * Wartości odpowiadające za ustawienie pozycji na scenie
     */
    private int centerX, centerY;

    public MyChangebleText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
        super(pX, pY, pFont, pText, pCharactersMaximum);
        // Float coordinates are truncated, so 240.7 becomes a center of 240.
        setCenterX((int)pX);
        setCenterY((int)pY);
        // Example: text 100 wide and 20 high, centered at (240, 400), gets its top-left corner at
        // (190, 390).
        setPosition();
    }

    public MyChangebleText(float pX, float pY, Font pFont, String pText) {
        super(pX, pY, pFont, pText);
        setCenterX((int)pX);
        setCenterY((int)pY);
        setPosition();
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
    public int getDrawX() {
        // Uses the width at the moment of the call; after the text changes, call setPosition()
        // again to re-center it, since nothing here does that automatically.
        return (int) (centerX - getWidth() / 2);
    }

    /*
     *  (non-Javadoc)
     * @see org.my.common.IDrawbleCentredEntity#getDrawY()
     */
    @Override
    public int getDrawY() {
        return (int) (centerY - getHeight() / 2);
    }

    /*
     *  (non-Javadoc)
     * @see org.my.common.IDrawbleCentredEntity#setCenterX(int)
     */
    @Override
    public void setCenterX(int _x) {
        // Only stores the value; the text does not move until setPosition() runs.
        this.centerX = _x;
    }

    /*
     *  (non-Javadoc)
     * @see org.my.common.IDrawbleCentredEntity#setCenterY(int)
     */
    @Override
    public void setCenterY(int _y) {
        this.centerY = _y;
    }

    /*
     *  (non-Javadoc)
     * @see org.my.common.IDrawbleCentredEntity#setPosition()
     */
    @Override
    public void setPosition() {
        this.setPosition(getDrawX(), getDrawY());
    }

}
