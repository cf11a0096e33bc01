/* Stand-in for AndEngine (GLES1), which no registry serves: only the members this game calls. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/** Once a touch has moved past the trigger distance, each move reports the distance since the last. */
public class ScrollDetector {
	/**
	 * AndEngine's detector also takes the trigger distance as a constructor argument; this stub
	 * fixes it at 10.
	 */
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mTriggered = false;
	private float mLastX, mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = this.getX(pSceneTouchEvent), y = this.getY(pSceneTouchEvent);
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.mLastX = x;
			this.mLastY = y;
			this.mTriggered = false;
			return true;
		case TouchEvent.ACTION_MOVE:
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			final float distanceX = x - this.mLastX, distanceY = y - this.mLastY;
			if (!this.mTriggered && (Math.abs(distanceX) >= TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT || Math.abs(distanceY) >= TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT)) {
				this.mTriggered = true;
			}
			if (this.mTriggered) {
				this.mScrollDetectorListener.onScroll(this, pSceneTouchEvent, distanceX, distanceY);
				this.mLastX = x;
				this.mLastY = y;
			}
			return true;
		default:
			return false;
		}
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	public interface IScrollDetectorListener {
		public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY);
	}
}
