package org.my.common;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Interface definiujący wymagania standardowej sceny
 */
interface IScene {

    /**
     * Metoda tworząca objekt Scene
     */
    public void loadScene();

    /**
     * Metoda zwracająca obiekt contextu danej sceny
     * @return obiekt contextu danej sceny
     */
    public BaseGameActivity getContext();

    /**
     * Metoda usuwająca encję/obiekt ze sceny
     * @param entity - interface obiektu do usunięcia
     */
    public void removeEntity(IEntity entity);

    /**
     * Metoda usuwająca kolekcje encji
     * @param entities - kolekcja obiektów do usunięcia
     */
    public void removeSetEntity(List<IEntity> entities);

    /**
     * Metoda dodaje pojedynczą encję/obiekt do collekcji obiektów do usunięcia
     * @param _e - interface obiektu do usunięcia
     */
    public void addObjectToRemove(IEntity _e);

    /**
     * Metoda zwracająca kolekcje objektów do usuniecia
     * @return objectsToRemove - kolekcja obiektów do usunięcia
     */
    public List<IEntity> getObjectsToRemove();

    /**
     * Metoda proceduralniee niszcząca zawartość sceny wraz ze sceną
     */
    public void destroy();

    /**
     * Metoda czyszcząca obiekty w danej kolekcji
     */
    public void clearObejectsToRemove();

    /**
     * Metoda tworząca menu
     */
    public void createMenuScene();

    /**
     * Metoda zwracająca obiekt menu
     * @return obiekt menu
     */
    public MenuScene getMenuScene();

    /**
     * Metoda usuwająca menu
     */
    public void removeMenuFromScene();

    /**
     * Metoda dodająca menu do sceny
     */
    public void addMenuToScene();

    /**
     * dodaje obiekt do hud
     *
     * @param entity obiekt dodawany do hud
     * @param touchable dotykalny czy nie
     */
    public void addObjectToHUD(IEntity entity, boolean touchable);
}
