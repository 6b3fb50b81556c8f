/*
 * Checks AABB and Disk overlap on exact edge cases. Every pair is asked in both orders so that
 * intersects stays symmetric.
 */
package com.quatatia.neonblast.model.collision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollisionTest {

	/**
	 * A box spans x to x + width and y to y + height.
	 */
	private static AABB box(float x, float y, float width, float height) {
		AABB box = new AABB(width, height);
		box.setPos(x, y);
		return box;
	}

	private static Disk disk(float x, float y, float radius) {
		Disk disk = new Disk(radius);
		disk.setPos(x, y);
		return disk;
	}

	private static boolean bothWays(CollisionBox a, CollisionBox b) {
		boolean result = a.intersects(b);
		assertEquals("the order of the pair changed the answer", result, b.intersects(a));
		return result;
	}

	@Test
	public void boxesMeetWhenTheyOverlapOrTouch() {
		AABB box = box(0, 0, 10, 10);
		assertTrue(bothWays(box, box(4, 4, 2, 2)));
		// Touching edges count: 0..10 meets 10..14.
		assertTrue(bothWays(box, box(10, 5, 4, 4)));
		assertTrue(bothWays(box, box(5, 10, 4, 4)));
		// A 0.5 gap on either axis misses.
		assertFalse(bothWays(box, box(10.5f, 5, 4, 4)));
		assertFalse(bothWays(box, box(5, -4.5f, 4, 4)));

		AABB moved = box(30, 0, 10, 10);
		moved.setOffset(-20, 0);
		// The offset is added to the position, so 30 - 20 = 10 touches the first box.
		assertTrue(bothWays(box, moved));
	}

	@Test
	public void aBoxAndADiskMeetWithinTheRadiusOfTheNearestPoint() {
		AABB box = box(0, 0, 10, 10);
		assertTrue(bothWays(box, disk(5, 5, 1)));
		// A centre 3 from the edge at x 10, with radius 3, just touches.
		assertTrue(bothWays(box, disk(13, 5, 3)));
		assertFalse(bothWays(box, disk(13.5f, 5, 3)));
		// Beside a corner the distance is to the corner: sqrt(18) > 4 > 3.
		assertFalse(bothWays(box, disk(13, 13, 4)));
		// 4.25 is just over sqrt(18), which is about 4.243.
		assertTrue(bothWays(box, disk(13, 13, 4.25f)));
		// A zero-width box and a zero-radius disk never meet anything here.
		assertFalse(bothWays(box(0, 0, 0, 10), disk(0, 5, 3)));
		assertFalse(bothWays(box, disk(5, 5, 0)));
	}

	@Test
	public void disksMeetWhenTheCentresAreWithinBothRadii() {
		// A distance of 7 equals 3 + 4, so they touch; at 7.1 they miss.
		assertTrue(bothWays(disk(0, 0, 3), disk(7, 0, 4)));
		assertFalse(bothWays(disk(0, 0, 3), disk(7.1f, 0, 4)));
		Disk moved = disk(20, 0, 4);
		moved.setOffset(-13, 0);
		assertTrue(bothWays(disk(0, 0, 3), moved));
	}
}
