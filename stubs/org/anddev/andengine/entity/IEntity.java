/* Stand-in for AndEngine (GLES1), which no registry serves: only the members this game calls. */
package org.anddev.andengine.entity;

public interface IEntity {
	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public boolean detachSelf();

	public boolean detachChild(final IEntity pEntity);

	public int getZIndex();

	public void onUpdate(final float pSecondsElapsed);
}
