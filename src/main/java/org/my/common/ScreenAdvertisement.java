package org.my.common;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for an ad network's banner: no network is linked. It shows and hides the ad slot of the
 * layout, on the UI thread.
 */
public class ScreenAdvertisement {

	private final Activity activity;
	private final int viewId;

	public ScreenAdvertisement(Activity activity, int viewId) {
		this.activity = activity;
		this.viewId = viewId;
	}

	public void showAdvertisement() {
		setVisibility(View.VISIBLE);
	}

	public void hideAdvertisement() {
		setVisibility(View.GONE);
	}

	private void setVisibility(final int visibility) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.findViewById(viewId).setVisibility(visibility);
			}
		});
	}
}
