package org.my.common;

/**
 * Interface definiujący wymagania solidnego przycisku
 */
interface IButton {

	/**
	 * Metoda uruchomiany w momencie pierwszego wklikniecia
	 */
	public void onPressButtonDown();

	/**
	 * Metoda uruchomiana w momencie puszczenia przycisku
	 */
	public void onPressButtonUp();
	
	/**
	 * zmiana zachowania przycisku, który został naciśnięty
	 */
	public void changeSpriteWhenPressed();
	
	/**
	 * True while the button is held, from touch-down until the next touch-up.
	 */
	public boolean isPressed();
}
