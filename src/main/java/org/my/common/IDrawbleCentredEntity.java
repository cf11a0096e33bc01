package org.my.common;

/**
 * Interface dla elemenów, które będą rysowane względem swojego środka
 */
interface IDrawbleCentredEntity {

	/**
	 * Metoda zwracająca środek pozycjonowanego obiektu
	 * @return centerX - środek osi X obecnego obiektu
	 */
	public int getCenterX();

	/**
	 * Metoda zwracająca środek pozycjonowanego obiektu
	 * @return centerY - środek osi Y obecnego obiektu
	 */
	public int getCenterY();

	/**
	 * Metoda zwracająca pozycję X, od której rysowany jest obiekt
	 * @return drawX - środek osi X pomniejszony o połowę szerokości obiektu
	 */
	public int getDrawX();

	/**
	 * Metoda zwracająca pozycję Y, od której rysowany jest obiekt
	 * @return drawY - środek osi Y pomniejszony o połowę wysokości obiektu
	 */
	public int getDrawY();

	/**
	 * Metoda ustawiająca wybrany punkt X jako centralny
	 * @param _x wybrany punkt X
	 */
	public void setCenterX(final int _x);

	/**
	 * Metoda ustawiająca wybrany punkt Y jako centralny
	 * @param _y wybrany punkt Y
	 */
	public void setCenterY(final int _y);

	/**
	 * Metoda ustawiająca obiekt w danej pozycji
	 */
	public void setPosition();

}
