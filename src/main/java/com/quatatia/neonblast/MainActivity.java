/*
 * Hosts the game in a full-screen Android activity, stacking two banner ad views over the game
 * view in one relative layout. The game reaches it through showAds, which posts a message code to
 * a handler. The handler then sets which banner, if any, is visible. Both banners load ads on
 * creation, and afterwards only their visibility changes.
 */
package com.quatatia.neonblast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler {

	protected AdView adViewTop;
	protected AdView adViewBottom;
	public final int SHOW_TOP_ADS = 0;
	public final int SHOW_BOTTOM_ADS = 1;
	public final int HIDE_ADS = 2;
	private final boolean ads = true;
	/**
	 * Runs on the thread that created the activity, so visibility changes happen there even when
	 * showAds is called from the game's render thread. Codes other than the three constants are
	 * ignored.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_TOP_ADS:
				adViewTop.setVisibility(View.VISIBLE);
				adViewBottom.setVisibility(View.GONE);
				break;
			case SHOW_BOTTOM_ADS:
				adViewTop.setVisibility(View.GONE);
				adViewBottom.setVisibility(View.VISIBLE);
				break;
			case HIDE_ADS:
				adViewTop.setVisibility(View.GONE);
				adViewBottom.setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);

		// hide title bar of Android
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// hide status bar of Android
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// use OpenGL 2.0
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests a GLES 2.0 context, which the Gdx.gl20 calls in the effects code rely on.
		cfg.useGL30 = false;

		View gameView = initializeForView(new NeonBlast(this), cfg);

		// Create the ad views
		adViewTop = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID_TOP");
		adViewTop.loadAd(new AdRequest());

		adViewBottom = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID_BOTTOM");
		adViewBottom.loadAd(new AdRequest());

		// The game view is added before the banners, so the banners are drawn over it.
		layout.addView(gameView);

		LayoutParams adParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adViewTop, adParams);

		LayoutParams adParams1 = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adViewBottom, adParams1);

		setContentView(layout);

		// Only queues the message; the top banner becomes visible once the looper handles it,
		// after onCreate has returned.
		showAds(SHOW_TOP_ADS);
	}

	@Override
	public void showAds(int code) {
		// The code is the handler's message code, so only 0, 1 and 2 have any effect.
		handler.sendEmptyMessage(code);
	}
}
