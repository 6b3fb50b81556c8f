/*
 * Root game object that switches between the splash, menu and game screens and owns resources
 * shared across them. Heavy resources are built in separate steps: loadExtras fills the static
 * particle, score, audio and FPS fields used elsewhere, and loadMenu and loadGame build the
 * screens. activateMenu and activateGame request top ads through the platform handler before
 * switching screens.
 */
package com.quatatia.neonblast;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.quatatia.neonblast.effects.DynamicBackground;
import com.quatatia.neonblast.effects.ParticleManager;
import com.quatatia.neonblast.scoresystem.HighScores;
import com.quatatia.neonblast.screens.GameScreen;
import com.quatatia.neonblast.screens.MainMenu;
import com.quatatia.neonblast.screens.SplashScreen;

public class NeonBlast extends Game implements ApplicationListener {
	public final static boolean DEBUG = false;
	public final static String LOG = "Neon Blast";

	public final static int VIRTUAL_WIDTH = 800;
	public final static int VIRTUAL_HEIGHT = 480;
	/**
	 * 800 / 480 = 1.667, computed in float so it is not truncated to 1.
	 */
	public final static float VIRTUAL_ASPECT = (float) VIRTUAL_WIDTH / VIRTUAL_HEIGHT;

	public GameScreen gameScreen;
	public MainMenu menuScreen;
	public DynamicBackground background;
	public static ParticleManager particleManager;
	public static HighScores hscores;
	public static AudioHandler audio;

	public static FPSLogger fpsLog;

	public IActivityRequestHandler myRequestHandler;

	public NeonBlast(IActivityRequestHandler handler) {
		myRequestHandler = handler;
	}

	@Override
	public void create() {
		background = new DynamicBackground();
		Gdx.input.setCatchBackKey(true);
		setScreen( new SplashScreen( this ) );
	}

	public void loadExtras() {
		background = new DynamicBackground();
		hscores = new HighScores();
		audio = new AudioHandler();
		particleManager = new ParticleManager();
		fpsLog = new FPSLogger();
	}
	
	public void loadMenu()
	{
		menuScreen = new MainMenu(this);
	}
	
	public void loadGame()
	{
		gameScreen = new GameScreen(this);
	}

	public void activateGame() {
		myRequestHandler.showAds(0);
		setScreen(gameScreen);
	}

	public void startNewGame()
	{
		// gameScreen must first be built by loadGame; until then it is null.
		gameScreen.resetWorld();
		activateGame();
	}
	
	public void activateMenu() {
		myRequestHandler.showAds(0);
		setScreen(menuScreen);
	}

	/**
	 * Assumes loadExtras, loadMenu and loadGame have all run, since it disposes the fields they
	 * assign.
	 */
	@Override
	public void dispose() {
		background.dispose();
		audio.dispose();
		particleManager.dispose();
		gameScreen.dispose();
		menuScreen.dispose();
		super.dispose();
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void pause() {
		// Switching first means Game.pause forwards the pause to the menu screen, and a later
		// resume also lands on the menu.
		activateMenu();
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

}
