/*
 * Builds a Ship inside a launched game and checks how health is clamped, how the visible bar
 * follows it, and that a dead ship cannot fire.
 */
package com.quatatia.neonblast.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.quatatia.neonblast.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShipTest {

	@Test
	public void healthStaysWithinZeroAndTheMaximumAndTheBarCatchesUp() {
		Phone.launch().frames(3);
		Ship ship = new Ship(new Vector2(70, 110), 0, 196, 96);

		// Overload may pass FULL_HEALTH up to MAX_HEALTH; the bar starts at full and climbs over
		// 300 steps of 1/60 s, which is five seconds.
		ship.addHealthOverload(80);
		assertEquals(Ship.MAX_HEALTH, ship.getHealth(), 0.01f);
		assertEquals(Ship.FULL_HEALTH, ship.getVisualHealth(), 0.01f);
		for (int i = 0; i < 300; i++) {
			ship.update(1 / 60f);
		}
		assertEquals(Ship.MAX_HEALTH, ship.getVisualHealth(), 0.01f);

		ship.addHealthOverload(-500);
		assertEquals(0, ship.getHealth(), 0.01f);
		ship.setHealth(5);
		// Plain addHealth clamps at 0 and at MAX_HEALTH and moves the bar at once.
		ship.addHealth(-10);
		assertEquals(0, ship.getVisualHealth(), 0.01f);
		ship.addHealth(500);
		assertEquals(Ship.MAX_HEALTH, ship.getVisualHealth(), 0.01f);
	}

	@Test
	public void aDeadShipFiresNothing() {
		Phone.launch().frames(3);
		Ship ship = new Ship(new Vector2(70, 110), 0, 196, 96);
		// The first shot fires, and the following 0.2 s clears the cooldown before death.
		assertTrue(ship.shootRockets());
		ship.update(0.2f);
		ship.die(false);
		ship.update(0.2f);
		assertFalse(ship.shootLaser());
		assertFalse(ship.shootRockets());
	}
}
