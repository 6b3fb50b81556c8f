/*
 * Drives the main menu pages on a launched game: the volume sliders and background box, Help and
 * Credits with their banners, and the high score page.
 */
package com.quatatia.neonblast.screens;

import static com.quatatia.neonblast.screens.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.device.Phone;
import com.quatatia.neonblast.scoresystem.ScoreLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void slidersSetTheVolumesAndTheBoxTurnsTheGridOffAndOn() {
		Phone phone = Player.launch();
		NeonBlast game = phone.game();
		assertEquals(View.VISIBLE, Player.banner(phone, Player.BOTTOM));

		// Each slider is 150 wide at x 600 with a 16 px knob: value = (x - 608) / 134.
		phone.tap(648.2f, 35);
		assertEquals(0.3f, NeonBlast.audio.getMusicVolume(), 1e-6);
		// The new volume reaches the playing music at once.
		assertEquals(0.3f, NeonBlast.audio.backgroundMusic.getVolume(), 1e-6);
		// (675 - 608) / 134 = 0.5 for the sound effects.
		phone.tap(675, 85);
		assertEquals(0.5f, NeonBlast.audio.getSFXVolume(), 1e-6);

		// Each tap toggles the grid.
		tap(phone, Player.BACKGROUND_BOX);
		assertFalse(game.background.getEnabled());
		tap(phone, Player.BACKGROUND_BOX);
		assertTrue(game.background.getEnabled());
	}

	@Test
	public void helpShowsTheGuideAndCreditsTheCreator() {
		Phone phone = Player.launch();
		MainMenu menu = phone.game().menuScreen;

		tap(phone, Player.HELP);
		assertEquals(MainMenu.State.Help, menu.state);
		assertTrue(menu.helpStage.getActors().contains(menu.guideImage, true));
		// Help and Credits hide both banners, and the main page brings the bottom one back.
		assertEquals(View.GONE, Player.banner(phone, Player.TOP));
		assertEquals(View.GONE, Player.banner(phone, Player.BOTTOM));

		tap(phone, Player.CREDITS);
		assertEquals(MainMenu.State.Credits, menu.state);
		// The credits page must name the creator.
		assertTrue(menu.creditsStage.getActors().toString().contains("Alex Morgan"));

		// Page back from Credits returns to Help, not to the main page.
		tap(phone, Player.PAGE_BACK);
		assertEquals(MainMenu.State.Help, menu.state);
		tap(phone, Player.HELP_BACK);
		assertEquals(MainMenu.State.Main, menu.state);
		assertEquals(View.VISIBLE, Player.banner(phone, Player.BOTTOM));
	}

	@Test
	public void highScoresShowsTheBoardAndBackReturns() {
		Phone phone = Player.launch();
		MainMenu menu = phone.game().menuScreen;

		tap(phone, Player.HIGH_SCORES);
		assertEquals(MainMenu.State.HighScores, menu.state);
		ScoreLine[] rows = NeonBlast.hscores.getScores();
		assertEquals(10, rows.length);
		// A new board holds ten rows named Empty, scored 10 down to 1.
		assertEquals("Empty", rows[0].name);
		assertEquals(10, rows[0].score);
		assertEquals(1, rows[9].score);
		// Two frames render the page before the test leaves it.
		phone.frames(2);

		tap(phone, Player.PAGE_BACK);
		assertEquals(MainMenu.State.Main, menu.state);
	}
}
