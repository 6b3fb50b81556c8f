/*
 * Keeps the game's particle effect templates and the lists of live effects and explosion waves,
 * and updates, draws and retires them each frame. Templates are loaded from effect files at
 * construction. Callers pass ready effects to addParticleEffect, while addWave builds each wave
 * itself around one shared texture. update drops finished effects and disposes finished waves;
 * draw renders effects through a sprite batch, and drawWaves renders waves with the camera's
 * combined matrix.
 */
package com.quatatia.neonblast.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;

import java.util.Iterator;
import java.util.LinkedList;

public class ParticleManager {
	// template particle effects used by the game
	// this is a fire effect for the ship
	public ParticleEffect BlueShipFlame = new ParticleEffect();
	/**
	 * Each template is loaded once in the constructor and freed only in dispose.
	 */
	public ParticleEffect ShipTeleport = new ParticleEffect();
	public ParticleEffect ShipExplode = new ParticleEffect();
	public ParticleEffect LaserEffectRed = new ParticleEffect();
	public ParticleEffect LaserEffectBlue = new ParticleEffect();
	public ParticleEffect RocketEffectRed = new ParticleEffect();
	public ParticleEffect RocketEffectBlue = new ParticleEffect();
	public ParticleEffect ExplosionEffectRed = new ParticleEffect();
	public ParticleEffect ExplosionEffectBlue = new ParticleEffect();
	
	private ShaderProgram explosionWaveShader;
	private Texture explosionWaveTexture;
		
	private LinkedList<ParticleEffect> effects;
	private LinkedList<ExplosionWave> explosions;
	
	public ParticleManager() {
		// read in particle effect from file
		BlueShipFlame.load(Gdx.files.internal("data/particles/blue_flame.p"), Gdx.files.internal("data/particles/images/"));
		ShipTeleport.load(Gdx.files.internal("data/particles/ship_teleport.p"), Gdx.files.internal("data/particles/images/"));
		ShipExplode.load(Gdx.files.internal("data/particles/ship_explode.p"), Gdx.files.internal("data/particles/images/"));
		LaserEffectRed.load(Gdx.files.internal("data/particles/laser_red.p"), Gdx.files.internal("data/particles/images/"));
		LaserEffectBlue.load(Gdx.files.internal("data/particles/laser_blue.p"), Gdx.files.internal("data/particles/images/"));
		RocketEffectRed.load(Gdx.files.internal("data/particles/rocket_fire_red.p"), Gdx.files.internal("data/particles/images/"));
		RocketEffectBlue.load(Gdx.files.internal("data/particles/rocket_fire_blue.p"), Gdx.files.internal("data/particles/images/"));
		ExplosionEffectRed.load(Gdx.files.internal("data/particles/rocket_explosion_red.p"), Gdx.files.internal("data/particles/images/"));
		ExplosionEffectBlue.load(Gdx.files.internal("data/particles/rocket_explosion_blue.p"), Gdx.files.internal("data/particles/images/"));
		
		// One shader and one texture serve every wave; the waves never dispose them.
		explosionWaveShader = new ShaderProgram( Gdx.files.internal("data/shaders/explosionWave.xvert"), 
											     Gdx.files.internal("data/shaders/explosionWave.xfrag"));
		explosionWaveTexture = new Texture( Gdx.files.internal("data/particles/images/circle.png"));
		
		effects = new LinkedList<ParticleEffect>();
		explosions = new LinkedList<ExplosionWave>();
	}
	
	public void addParticleEffect( ParticleEffect p )
	{
		// The effect is stored as passed, not copied, and is not started here.
		effects.add(p);
	}
	
	public void addWave( Vector2 pos, float speed, Color color )
	{
		ExplosionWave wave = new ExplosionWave( pos, speed, color, explosionWaveTexture );
		// Newest waves go to the front, so drawWaves renders them first and older ones blend over
		// them.
		explosions.addFirst(wave);
	}
	
	public void update( float delta )
	{
		Iterator<ParticleEffect> eIter = effects.iterator();
		while( eIter.hasNext() )
		{
			ParticleEffect p = eIter.next();
			p.update(delta);
			
			if( p.isComplete() )
			{
				// Removing through the iterator avoids ConcurrentModificationException; finished
				// effects are only dropped, not disposed.
				eIter.remove();
			}
		}
		
		Iterator<ExplosionWave> explIter = explosions.iterator();
		while( explIter.hasNext() )
		{
			ExplosionWave w = explIter.next();
			w.update(delta);
			
			if( w.isComplete() )
			{
				// Each wave owns its mesh, so the mesh is freed before the wave leaves the list.
				w.dispose();
				explIter.remove();
			}
		}
	}
	
	public void draw( SpriteBatch batch )
	{
		// The batch must be between begin and end, since each effect draws through it.
		Iterator<ParticleEffect> eIter = effects.iterator();
		while( eIter.hasNext() )
		{
			ParticleEffect p = eIter.next();
			p.draw(batch);
		}
	}
	
	public void drawWaves( Camera camera ) 
	{
		Iterator<ExplosionWave> iter = explosions.iterator();
		
		while( iter.hasNext() )
		{
			ExplosionWave w = iter.next();
			w.render(explosionWaveShader, camera.combined);
		}
	}
	
	public void clear()
	{
		// Effects are dropped without being disposed, while waves free their meshes.
		effects.clear();
		
		Iterator<ExplosionWave> wave = explosions.iterator();
		while( wave.hasNext() )
		{
			ExplosionWave w = wave.next();
			w.dispose();
			wave.remove();
		}		
	}
	
	public void dispose()
	{
		BlueShipFlame.dispose();
		ShipTeleport.dispose();
		ShipExplode.dispose();
		LaserEffectRed.dispose();
		LaserEffectBlue.dispose();
		RocketEffectRed.dispose();
		RocketEffectBlue.dispose();
		ExplosionEffectRed.dispose();
		ExplosionEffectBlue.dispose();
		// The shared wave shader and texture go before clear, which then frees only the wave
		// meshes, so nothing is freed twice; the manager cannot be used afterwards.
		explosionWaveShader.dispose();
		explosionWaveTexture.dispose();
		clear();
	}
	
}
