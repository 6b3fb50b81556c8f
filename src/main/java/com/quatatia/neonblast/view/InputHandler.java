/*
 * Turns keys and leftover touches into game actions: Back or Escape opens the menu, R and B go
 * through the HUD's shield handlers, and every touch goes to the world.
 */
package com.quatatia.neonblast.view;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.quatatia.neonblast.screens.GameHud;

/**
 * Game input behind the HUD's stage: touches the HUD buttons did not take, the Back key, and
 * the shield keys.
 */
public class InputHandler extends InputAdapter {
	World world;
	GameHud hud;

	public InputHandler(World world, GameHud hud) {
		this.world = world;
		this.hud = hud;
	}

	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case Keys.BACK:
		case Keys.ESCAPE:
			// Same as the HUD's back button.
			world.game.activateMenu();
			return true;
		case Keys.R:
			hud.redShieldBtn();
			return true;
		case Keys.B:
			hud.blueShieldBtn();
			return true;
		default:
			// Unhandled keys return false so that other input processors still see them.
			return false;
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		world.handleTouch(screenX, screenY);
		return true;
	}
}
