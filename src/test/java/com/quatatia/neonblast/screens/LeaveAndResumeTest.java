/*
 * Leaves a running round by the HUD button, by the Back key and by a trip to the background. Each
 * time it checks that the menu keeps the round and that Resume brings back the same world.
 * Starting from the in-round menu gives a fresh world.
 */
package com.quatatia.neonblast.screens;

import static com.quatatia.neonblast.screens.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.device.Phone;
import com.quatatia.neonblast.model.Entity.State;
import com.quatatia.neonblast.view.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveAndResumeTest {

	@Test
	public void backButtonBackKeyAndBackgroundLeaveTheRoundAndResumeContinuesIt() {
		Phone phone = Player.launch();
		NeonBlast game = phone.game();
		World world = Player.startRound(phone);
		Player.mine(world, 400, State.RED);
		tap(phone, Player.LASER);
		// A score of 1 marks this world, so a resumed round can be told apart from a new one.
		Player.until(phone, () -> world.getScore() == 1);
		assertEquals(1, world.getScore());

		Runnable[] ways = { () -> tap(phone, Player.HUD_BACK), () -> phone.press(KeyEvent.KEYCODE_BACK),
				phone::leaveAndReturn };
		for (Runnable leave : ways) {
			leave.run();
			assertSame(game.menuScreen, game.getScreen());
			assertEquals(MainMenu.State.Main, game.menuScreen.state);
			assertTrue(game.gameScreen.gameInProgress());

			tap(phone, Player.RESUME);
			assertSame(game.gameScreen, game.getScreen());
			assertSame(world, game.gameScreen.world);
			assertEquals(1, world.getScore());
		}

		tap(phone, Player.HUD_BACK);
		// With a round on, Start sits lower on the menu, at START_IN_ROUND.
		tap(phone, Player.START_IN_ROUND);
		assertSame(game.gameScreen, game.getScreen());
		assertNotSame(world, game.gameScreen.world);
		assertEquals(0, game.gameScreen.world.getScore());
	}
}
