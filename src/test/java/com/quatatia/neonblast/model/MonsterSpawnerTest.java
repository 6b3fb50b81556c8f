/*
 * Drives MonsterSpawner without a running game, checking wave sizes, colours and weapon rules for
 * the early waves and the mix in later ones.
 */
package com.quatatia.neonblast.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;

public class MonsterSpawnerTest {

	@Test
	public void eachWaveHasLevelPlusOneObstaclesAndTheFirstThreeAreRed() {
		MonsterSpawner spawner = new MonsterSpawner();
		for (int level = 0; level < 25; level++) {
			spawner.fillQueue();
			// Each fillQueue raises the level by one, starting from 0.
			assertEquals(level + 1, spawner.getLevel());
			int count = 0;
			while (spawner.hasNext()) {
				Enemy enemy = spawner.next();
				count++;
				assertTrue(enemy.getState() == Entity.State.RED || enemy.getState() == Entity.State.BLUE);
				// Waves 1 to 3 are red only.
				if (level < 3) {
					assertEquals(Entity.State.RED, enemy.getState());
				}
				// Mines take lasers, walls take rockets.
				Bullet.BulletType weapon = enemy instanceof Mine ? Bullet.BulletType.LASER : Bullet.BulletType.ROCKET;
				assertTrue(enemy.isVulnerable(weapon));
				assertTrue(!enemy.isVulnerable(weapon == Bullet.BulletType.LASER ? Bullet.BulletType.ROCKET
						: Bullet.BulletType.LASER));
			}
			// For example, the third pass, at level 2, yields 3 enemies.
			assertEquals(level + 1, count);
		}
	}

	@Test
	public void laterWavesMixBothColoursAndBothTypes() {
		MonsterSpawner spawner = new MonsterSpawner();
		Set<Entity.State> colours = EnumSet.noneOf(Entity.State.class);
		Set<Class<?>> types = new java.util.HashSet<>();
		for (int i = 0; i < 40; i++) {
			// Resetting before every fill gives all 40 waves the same 13 enemies, 520 in all.
			spawner.setLevel(12);
			spawner.fillQueue();
			while (spawner.hasNext()) {
				Enemy enemy = spawner.next();
				colours.add(enemy.getState());
				types.add(enemy.getClass());
			}
		}
		assertEquals(EnumSet.of(Entity.State.RED, Entity.State.BLUE), colours);
		// Exactly two enemy classes appear.
		assertEquals(2, types.size());
	}
}
