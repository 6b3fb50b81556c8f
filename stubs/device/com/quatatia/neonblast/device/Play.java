/*
 * The game started as its users start it (stubs/device, see README): MainActivity launched in
 * Robolectric on the stand-in phone, the menu's Start tapped, and a round played for
 * -Dseconds=N (20 by default), firing the laser and the rockets in turn and switching the
 * shield every two seconds. Run: mvn -B test -Dtest=Play
 */
package com.quatatia.neonblast.device;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		Phone phone = Phone.launch();
		phone.seconds(1);
		phone.tap(200, 305); // Start
		int seconds = Integer.getInteger("seconds", 20);
		for (int second = 0; second < seconds; second++) {
			if (second % 2 == 0) {
				phone.press(second % 4 == 0 ? Keys.B : Keys.R);
			}
			phone.tap(713, 330); // laser
			phone.seconds(0.5f);
			phone.tap(645, 420); // rockets
			phone.seconds(0.4f);
		}
		Gdx.app.log("Play", "played " + seconds + " s");
	}
}
