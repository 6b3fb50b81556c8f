/*
 * The game started as its users start it (stubs/device, see README): MainActivity launched in
 * Robolectric on the stand-in phone, the menu's Start tapped, and a round played for
 * -Dseconds=N (20 by default), firing the laser and the rockets in turn and switching the
 * shield every two seconds. Once a second it prints what a player would see, and at the end where
 * the game stands. It sits in the screens package to read them, and taps the buttons where the
 * tests' Player has them. Run: mvn -B test -Dtest=Play
 */
package com.quatatia.neonblast.screens;

import com.badlogic.gdx.Input.Keys;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.device.Phone;
import com.quatatia.neonblast.view.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		Phone phone = Phone.launch();
		phone.seconds(1);
		Player.tap(phone, Player.START);
		int seconds = Integer.getInteger("seconds", 20);
		// Each pass draws 2 + 30 + 2 + 24 = 58 frames, or 59 with the key press on even passes, so
		// one labelled second is about 0.97 s of game time.
		for (int second = 0; second < seconds; second++) {
			if (second % 2 == 0) {
				phone.press(second % 4 == 0 ? Keys.B : Keys.R);
			}
			Player.tap(phone, Player.LASER);
			phone.seconds(0.5f);
			Player.tap(phone, Player.ROCKETS);
			phone.seconds(0.4f);
			World world = phone.game().gameScreen.world;
			long enemies = world.getEnemies().stream().filter(e -> e.getPosition().x < Phone.WIDTH).count();
			System.out.printf("%3d s  %-18s score %4d  health %3.0f  enemies on screen %d%n", second + 1,
					screen(phone.game()), world.getScore(), world.getShip().getHealth(), enemies);
		}
		NeonBlast game = phone.game();
		System.out.println("after " + seconds + " s: "
				+ (game.gameScreen.gameInProgress() ? "still in the round" : "ended on " + screen(game)));
	}

	private static String screen(NeonBlast game) {
		return game.getScreen() == game.gameScreen ? "game" : "menu: " + game.menuScreen.state;
	}
}
