/*
 * Checks that World.getFlightTime shows the clock as minutes and seconds, adding hours only from
 * one hour on. Fractions are dropped, so 3599.9 gives 59:59 and 3725.4 gives 01:02:05.
 */
package com.quatatia.neonblast.view;

import static org.junit.Assert.assertEquals;

import com.quatatia.neonblast.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldTest {

	@Test
	public void flightTimeShowsHoursOnlyWhenThereAreAny() {
		Phone phone = Phone.launch();
		phone.frames(3);
		World world = new World(phone.game());

		world.clock = 125.7f;
		assertEquals("02:05", world.getFlightTime());
		world.clock = 3599.9f;
		assertEquals("59:59", world.getFlightTime());
		world.clock = 3725.4f;
		assertEquals("01:02:05", world.getFlightTime());
		world.clock = 36610;
		assertEquals("10:10:10", world.getFlightTime());
	}
}
