/*
 * Draws the title over the shared background on every frame. The first render only draws, so the
 * title is on screen before the slow loads. The second render loads everything, starts the music
 * and switches to the menu. The screen's batch and texture are freed when it is hidden.
 */
package com.quatatia.neonblast.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.effects.DynamicBackground;

/**
 * Shows the title over the grid background for one frame, loads the game on the next, then hands
 * over to the main menu.
 */
public class SplashScreen implements Screen {
	NeonBlast game;
	SpriteBatch batch;
	Texture titleTexture;
	boolean shown = false;

	public SplashScreen(NeonBlast pGame) {
		game = pGame;
		batch = new SpriteBatch();
		titleTexture = new Texture("data/ui/title.png");
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.background.render(delta);
		batch.begin();
		batch.draw(titleTexture, 100, 144, 600, 192);
		batch.end();

		if (!shown) {
			shown = true;
			return;
		}
		// The background in use now is kept so it can be disposed once the loads are done.
		DynamicBackground splashBackground = game.background;
		// The screens read the statics, and the menu asks the game screen whether a round is on.
		game.loadExtras();
		game.loadGame();
		game.loadMenu();
		splashBackground.dispose();
		NeonBlast.audio.playBGMusic();
		game.activateMenu();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// Hiding frees the batch and texture, so this screen cannot be shown again.
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		titleTexture.dispose();
	}
}
