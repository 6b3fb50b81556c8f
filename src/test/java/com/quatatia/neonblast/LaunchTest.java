/*
 * Launches the app on a simulated device and checks the window, the banner layout, and the
 * handover from splash to menu with the music playing.
 */
package com.quatatia.neonblast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quatatia.neonblast.device.Phone;
import com.quatatia.neonblast.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsTheSplashThenTheMenuWithMusic() {
		Phone phone = Phone.launch();
		MainActivity activity = phone.activity;

		// The activity must run fullscreen with no action bar.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR));
		// The game view is the first child of the layout that holds the banners.
		assertSame(phone.view(), ((android.view.ViewGroup) activity.adViewTop.getParent()).getChildAt(0));
		// Before the menu appears, only the top banner shows.
		assertEquals(View.VISIBLE, activity.adViewTop.getVisibility());
		assertEquals(View.GONE, activity.adViewBottom.getVisibility());

		// create() ran on the first surface change: the splash is up, nothing loaded yet.
		NeonBlast game = phone.game();
		assertTrue(game.getScreen() instanceof SplashScreen);
		assertEquals(null, game.menuScreen);

		// Three frames reach the menu: the splash draws once, then loads and hands over.
		phone.frames(3);
		assertSame(game.menuScreen, game.getScreen());
		assertTrue(NeonBlast.audio.backgroundMusic.isPlaying());
		// The main menu asks for the bottom banner.
		assertEquals(View.GONE, activity.adViewTop.getVisibility());
		assertEquals(View.VISIBLE, activity.adViewBottom.getVisibility());
	}
}
