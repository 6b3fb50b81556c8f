/*
 * Plays rounds to their end through the real screens. It checks what the menu shows after a score
 * that misses the board and after one that places, including the saved name on a fresh launch.
 */
package com.quatatia.neonblast.screens;

import static com.quatatia.neonblast.screens.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.device.Phone;
import com.quatatia.neonblast.model.Entity.State;
import com.quatatia.neonblast.scoresystem.ScoreLine;
import com.quatatia.neonblast.view.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndOfRoundTest {

	@Test
	public void aScoreThatDoesNotPlaceEndsOnGameOver() {
		Phone phone = Player.launch();
		World world = Player.startRound(phone);
		phone.seconds(1);
		Player.crash(phone, world);
		// 3.5 s covers the death and the return to the menu.
		phone.seconds(3.5f);

		MainMenu menu = phone.game().menuScreen;
		assertSame(menu, phone.game().getScreen());
		assertEquals(MainMenu.State.GameOver, menu.state);
		String page = menu.gameOverStage.getActors().toString();
		assertTrue(page, page.contains("Game Over !!!") && page.contains("Score: ") && page.contains(": 0,"));
		// A round under ten seconds shows a flight time starting with 00:0.
		assertTrue(page, page.contains(world.getFlightTime()) && world.getFlightTime().startsWith("00:0"));

		tap(phone, Player.PAGE_BACK);
		assertEquals(MainMenu.State.Main, menu.state);
	}

	@Test
	public void aPlacedScoreIsNamedSavedAndShownOnTheNextLaunch() {
		Phone phone = Player.launch();
		World world = Player.startRound(phone);
		// Two red mines match the ship's starting red, and the 0.2 s wait lets the second laser
		// clear the cooldown.
		Player.mine(world, 400, State.RED);
		Player.mine(world, 480, State.RED);
		tap(phone, Player.LASER);
		phone.seconds(0.2f);
		tap(phone, Player.LASER);
		Player.until(phone, () -> world.getScore() == 2);
		assertEquals(2, world.getScore());
		Player.crash(phone, world);
		phone.seconds(3.5f);

		MainMenu menu = phone.game().menuScreen;
		assertEquals(MainMenu.State.EnterName, menu.state);
		tap(phone, Player.NAME_FIELD);
		// Eleven letters are typed, but the row keeps only the first nine.
		phone.type("ABCDEFGHIJK");
		tap(phone, Player.PAGE_BACK);

		// 2 beats the last row only; it is drawn in red there.
		assertEquals(MainMenu.State.HighScores, menu.state);
		// Index 9 is the last row, which the new score took.
		assertEquals(9, menu.highlightHighScorer);
		ScoreLine row = NeonBlast.hscores.getScores()[9];
		assertEquals("ABCDEFGHI", row.name);
		assertEquals(2, row.score);
		// The board is saved Base64-encoded in local storage.
		String saved = Base64Coder.decodeString(Gdx.files.local("sdata").readString());
		assertTrue(saved, saved.contains("ABCDEFGHI"));

		Phone next = Player.launch();
		tap(next, Player.HIGH_SCORES);
		assertEquals(MainMenu.State.HighScores, next.game().menuScreen.state);
		assertEquals("ABCDEFGHI", NeonBlast.hscores.getScores()[9].name);
		// No row is marked when the board is opened from the menu.
		assertEquals(-1, next.game().menuScreen.highlightHighScorer);
	}
}
