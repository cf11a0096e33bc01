/* Stand-in for AndEngine (GLES1), which no registry serves: only the members this game calls. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/** A down followed by an up within the trigger time is a click. */
public class ClickDetector {
	private static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS_DEFAULT = 200;

	private final IClickDetectorListener mClickDetectorListener;
	private long mDownTimeMilliseconds = Long.MIN_VALUE;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		this.mClickDetectorListener = pClickDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.mDownTimeMilliseconds = pSceneTouchEvent.getMotionEvent().getEventTime();
			return true;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			final long downTime = this.mDownTimeMilliseconds;
			this.mDownTimeMilliseconds = Long.MIN_VALUE;
			if (downTime != Long.MIN_VALUE && pSceneTouchEvent.isActionUp() && pSceneTouchEvent.getMotionEvent().getEventTime() - downTime <= TRIGGER_CLICK_MAXIMUM_MILLISECONDS_DEFAULT) {
				this.mClickDetectorListener.onClick(this, pSceneTouchEvent);
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	public interface IClickDetectorListener {
		public void onClick(final ClickDetector pClickDetector, final TouchEvent pTouchEvent);
	}
}
