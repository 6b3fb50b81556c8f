/*
 * Runs one game session: the constructor builds a world, its renderer and a HUD sharing the
 * renderer's camera, and each frame updates the world then draws the scene and HUD until the world
 * reports it is over.
 */
package com.quatatia.neonblast.screens;

import com.badlogic.gdx.Screen;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.view.World;
import com.quatatia.neonblast.view.WorldRenderer;

public class GameScreen implements Screen {
	/**
	 * Set by show and cleared by render once the world is over; gameInProgress needs it true.
	 */
	boolean active = false;
	NeonBlast game;
	World world;
	WorldRenderer renderer;
	GameHud hud;
	
	public GameScreen(NeonBlast game){
		this.game = game;
		world = new World(game);
		renderer = new WorldRenderer(world);
		world.setCamera(renderer.getCamera());
		hud = new GameHud(game, world, renderer.getCamera());
	}
	
	public void resetWorld(){
		if(world != null){
			world.dispose();
		}
		world = new World(game);
		world.setCamera(renderer.getCamera()); // sync up the world and camera
		// Rebinds input to a multiplexer whose handler uses the new world.
		hud.restore(world, game);
		renderer.setWorld(world);
		// Resets the ship to the red shield and plays the swap sound.
		hud.redShieldBtn();
	}
	
	public boolean gameInProgress(){
		return (world != null && active && !world.isOver());
	}
	
	@Override
	public void render(float delta) {
		world.update(delta);
		if (!world.isOver()){
			renderer.render();
			hud.render(delta);
		} else{
			active = false;
		}
	}

	@Override
	public void resize(int width, int height) {
	
	}

	@Override
	public void show() {
		active = true;
		world.setCamera(renderer.getCamera()); // sync up the world and camera
		hud.restore(world, game);
		renderer.setWorld(world);
	}

	@Override
	public void hide() {
	
	}

	@Override
	public void pause() {
	
	}

	@Override
	public void resume() {
		renderer.resume();
	}

	@Override
	public void dispose() {
		world.dispose();
		renderer.dispose();
		hud.dispose();
	}
	
	
}
