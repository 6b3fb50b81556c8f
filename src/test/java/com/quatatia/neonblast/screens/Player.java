/*
 * Shared helpers for the screen tests: launch a game past the splash, tap named buttons, start a
 * round, drop mines and walls into the world, wait on a condition, and crash the ship.
 */
package com.quatatia.neonblast.screens;

import android.view.ViewGroup;

import com.badlogic.gdx.math.Vector2;
import com.quatatia.neonblast.device.Phone;
import com.quatatia.neonblast.model.Entity;
import com.quatatia.neonblast.model.Mine;
import com.quatatia.neonblast.model.Wall;
import com.quatatia.neonblast.view.World;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: where the buttons are on the 800x480 screen (y down), and enemies
 * made as MonsterSpawner makes them, sent in at a chosen distance.
 */
final class Player {
	/**
	 * START_IN_ROUND is the start button while a round is on, with RESUME above it.
	 */
	static final float[] START = { 200, 308 }, START_IN_ROUND = { 200, 358 }, RESUME = { 200, 258 },
			HIGH_SCORES = { 500, 308 }, HELP = { 50, 38 }, HELP_BACK = { 580, 450 }, CREDITS = { 130, 450 },
			PAGE_BACK = { 330, 430 }, NAME_FIELD = { 410, 175 }, BACKGROUND_BOX = { 612, 118 },
			RED_SHIELD = { 60, 300 }, BLUE_SHIELD = { 180, 450 }, LASER = { 740, 300 }, ROCKETS = { 620, 450 },
			HUD_BACK = { 782, 18 };
	/**
	 * Child indices for banner.
	 */
	static final int TOP = 1, BOTTOM = 2;

	private Player() {
	}

	/** MainActivity's layout holds the game view, then the top banner, then the bottom one. */
	static int banner(Phone phone, int index) {
		return ((ViewGroup) phone.view().getParent()).getChildAt(index).getVisibility();
	}

	static Phone launch() {
		Phone phone = Phone.launch();
		// Three frames get past the splash to the menu.
		phone.frames(3);
		return phone;
	}

	static void tap(Phone phone, float[] button) {
		phone.tap(button[0], button[1]);
	}

	static World startRound(Phone phone) {
		tap(phone, START);
		// Read after the tap, so it is the new round's world.
		return phone.game().gameScreen.world;
	}

	static Mine mine(World world, float x, Entity.State state) {
		Mine mine = new Mine(new Vector2(x, 170), 0, 64, 64, 0, state);
		// Added straight to the enemy list, so no spawner timing applies.
		world.getEnemies().add(mine);
		return mine;
	}

	static Wall wall(World world, float x, Entity.State state) {
		Wall wall = new Wall(new Vector2(x, 170), 0, 64, 192, 0, state);
		world.getEnemies().add(wall);
		return wall;
	}

	/** Draws frames until the condition holds, for two seconds at most. */
	static void until(Phone phone, BooleanSupplier condition) {
		// 120 frames at 1/60 s is two seconds. The condition is checked before each frame, and a
		// timeout does not fail, so callers assert afterwards.
		for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
			phone.frames(1);
		}
	}

	/** Eight mines reach the ship at once: 8 x 20 is more than its 150 health at most. */
	static void crash(Phone phone, World world) {
		for (int i = 0; i < 8; i++) {
			// At x 180 the mines overlap the ship at once.
			mine(world, 180, Entity.State.RED);
		}
		phone.frames(2);
	}
}
