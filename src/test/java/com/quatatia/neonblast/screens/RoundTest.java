/*
 * Plays single rounds through the real game screen and checks the opening, the shields, the shared
 * weapon cooldown, the hit rules, the health costs and the end of a round. Health follows one
 * pattern: the ship starts at 100, a kill adds 1, a wrong hit costs 10, and an enemy reaching the
 * ship costs 20.
 */
package com.quatatia.neonblast.screens;

import static com.quatatia.neonblast.screens.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.graphics.Color;
import com.quatatia.neonblast.device.Phone;
import com.quatatia.neonblast.model.Enemy;
import com.quatatia.neonblast.model.Entity.State;
import com.quatatia.neonblast.model.Laser;
import com.quatatia.neonblast.model.Rocket;
import com.quatatia.neonblast.model.Ship;
import com.quatatia.neonblast.view.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	@Test
	public void startTeleportsTheShipInAndWavesArrive() {
		Phone phone = Player.launch();
		World world = Player.startRound(phone);
		assertSame(phone.game().gameScreen, phone.game().getScreen());
		assertEquals(View.VISIBLE, Player.banner(phone, Player.TOP));
		assertEquals(View.GONE, Player.banner(phone, Player.BOTTOM));
		// The ship is not drawn while it teleports in.
		assertFalse(world.getShip().needsDrawing());

		// By 2.5 s the ship shows and the first wave, a single red enemy, has arrived.
		phone.seconds(2.5f);
		assertTrue(world.getShip().needsDrawing());
		assertEquals(1, world.getEnemies().size());
		Enemy first = world.getEnemies().getFirst();
		assertEquals(State.RED, first.getState());
		float x = first.getPosition().x;
		phone.seconds(0.5f);
		// Enemies drift left toward the ship.
		assertTrue(first.getPosition().x < x);
	}

	@Test
	public void shieldButtonsAndKeysSetTheShipAndWeaponColour() {
		Phone phone = Player.launch();
		World world = Player.startRound(phone);
		GameHud hud = phone.game().gameScreen.hud;

		tap(phone, Player.BLUE_SHIELD);
		assertEquals(State.BLUE, world.getShip().getState());
		// The button colours equal WorldRenderer's RED and BLUE tints.
		assertEquals(new Color(0.2f, 0.7f, 1, 1), hud.btn_laser.getColor());
		tap(phone, Player.RED_SHIELD);
		assertEquals(State.RED, world.getShip().getState());
		assertEquals(new Color(1, 0.2f, 0.1f, 1), hud.btn_rockets.getColor());

		phone.press(KeyEvent.KEYCODE_B);
		assertEquals(State.BLUE, world.getShip().getState());
		// The keys switch both weapon buttons, just as the shield buttons do.
		assertEquals(new Color(0.2f, 0.7f, 1, 1), hud.btn_rockets.getColor());
		phone.press(KeyEvent.KEYCODE_R);
		assertEquals(State.RED, world.getShip().getState());
	}

	@Test
	public void weaponsShareOneCooldown() {
		Phone phone = Player.launch();
		World world = Player.startRound(phone);

		// Both taps land in the same frame: the laser fires and the rockets wait for the cooldown.
		tap(phone, Player.LASER);
		tap(phone, Player.ROCKETS);
		assertEquals(1, world.getBullets().size());
		assertTrue(world.getBullets().getFirst() instanceof Laser);
		// After 0.2 s the rockets fire.
		phone.seconds(0.2f);
		tap(phone, Player.ROCKETS);
		assertTrue(world.getBullets().getLast() instanceof Rocket);
	}

	@Test
	public void aLaserOfTheMinesColourDestroysIt() {
		Phone phone = Player.launch();
		World world = Player.startRound(phone);
		// The ship starts red, so its laser matches this mine.
		Enemy mine = Player.mine(world, 500, State.RED);

		tap(phone, Player.LASER);
		Player.until(phone, () -> !world.getEnemies().contains(mine));
		assertFalse(world.getEnemies().contains(mine));
		assertEquals(1, world.getScore());
		assertEquals(1, world.getCombo());
		// 100 + 1 for the kill.
		assertEquals(101, world.getShip().getHealth(), 0.01f);
	}

	@Test
	public void aRocketOfTheWallsColourDestroysIt() {
		Phone phone = Player.launch();
		World world = Player.startRound(phone);
		// The blue shield makes the rockets blue to match the wall.
		tap(phone, Player.BLUE_SHIELD);
		Enemy wall = Player.wall(world, 500, State.BLUE);

		tap(phone, Player.ROCKETS);
		Player.until(phone, () -> !world.getEnemies().contains(wall));
		assertFalse(world.getEnemies().contains(wall));
		assertEquals(1, world.getScore());
	}

	@Test
	public void aLaserOnAWallOrAHitOfTheOtherColourCostsTenAndTheStreak() {
		Phone phone = Player.launch();
		World world = Player.startRound(phone);
		Ship ship = world.getShip();
		Player.mine(world, 400, State.RED);
		Enemy wall = Player.wall(world, 700, State.RED);
		tap(phone, Player.LASER);
		Player.until(phone, () -> world.getScore() > 0);
		// Health is 101 after this kill.
		assertEquals(1, world.getScore());

		tap(phone, Player.LASER);
		Player.until(phone, () -> ship.getHealth() < 100);
		assertTrue(world.getEnemies().contains(wall));
		// A laser on a wall does not harm it and costs 10: 101 - 10 = 91.
		assertEquals(91, ship.getHealth(), 0.01f);

		tap(phone, Player.BLUE_SHIELD);
		tap(phone, Player.ROCKETS);
		Player.until(phone, () -> ship.getHealth() < 90);
		assertTrue(world.getEnemies().contains(wall));
		// Blue rockets on a red wall: 91 - 10 = 81.
		assertEquals(81, ship.getHealth(), 0.01f);

		// The streak starts again: the next kill makes it 1, so the best stays 1.
		tap(phone, Player.RED_SHIELD);
		tap(phone, Player.ROCKETS);
		Player.until(phone, () -> !world.getEnemies().contains(wall));
		assertEquals(2, world.getScore());
		assertEquals(1, world.getCombo());
	}

	@Test
	public void enemiesReachingTheShipCostTwentyAndAtZeroTheRoundEnds() {
		Phone phone = Player.launch();
		World world = Player.startRound(phone);
		Ship ship = world.getShip();
		Enemy mine = Player.mine(world, 180, State.BLUE);
		phone.frames(2);
		assertFalse(world.getEnemies().contains(mine));
		// A mine at 180 reaches the ship within two frames: 100 - 20 = 80.
		assertEquals(80, ship.getHealth(), 0.01f);
		// The bar fades the loss out.
		assertTrue(ship.getVisualHealth() > 80);
		phone.seconds(3);
		// After three seconds the bar has caught up to within 0.5.
		assertEquals(80, ship.getVisualHealth(), 0.5f);

		Player.crash(phone, world);
		// Eight more hits, 160 in all, take 80 down to 0, where health stops.
		assertEquals(0, ship.getHealth(), 0.01f);
		assertFalse(ship.needsDrawing());
		phone.seconds(1.5f);
		// At 1.5 s the game screen is still shown; by 3.5 s the round is over and the menu is
		// back.
		assertSame(phone.game().gameScreen, phone.game().getScreen());
		phone.seconds(2);
		assertTrue(world.isOver());
		assertSame(phone.game().menuScreen, phone.game().getScreen());
	}
}
