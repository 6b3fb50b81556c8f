/*
 * Runs one game session. Each update advances the clocks and releases queued enemies from the
 * spawner at a rate set by gameSpeed. It then moves the ship, enemies and bullets, and turns
 * bullet-enemy and enemy-ship contacts into score, combo and health changes. Once the ship dies,
 * it waits DEATH_TIME seconds and then hands control to the menu. The shoot methods add to the
 * same bullet list that update moves and culls, and setCamera must run before handleTouch because
 * the constructor leaves camera unset.
 */
package com.quatatia.neonblast.view;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.quatatia.neonblast.AudioHandler;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.model.Bullet;
import com.quatatia.neonblast.model.Enemy;
import com.quatatia.neonblast.model.Entity;
import com.quatatia.neonblast.model.Laser;
import com.quatatia.neonblast.model.MonsterSpawner;
import com.quatatia.neonblast.model.Rocket;
import com.quatatia.neonblast.model.Ship;
import com.quatatia.neonblast.screens.MainMenu;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class World {
	
	/**
	 * DEATH_TIME is the number of seconds between the ship dying and the game ending; enemies left
	 * of X_KILLZONE and bullets outside either kill zone are removed.
	 */
	private static final float
		DEATH_TIME = 3,
		X_KILLZONE = -100, Y_KILLZONE = -100;
		
	NeonBlast game;
	
	int
		level = 0,
		score = 0,
		combo = 0, maxCombo = 0;
	
	float
		clock = 0,
		gameClock = 0, levelClock = 0,
		deathClock = 0,
		gameSpeed = 1.2f;
	
	boolean
		pauseWave = false,
		gameOver = false,
		firstUpdate = true, deathClockActive = false;
	
	OrthographicCamera camera;
	
	Ship ship;
	
	LinkedList<Bullet> bullets;
	
	LinkedList<Enemy> enemies;
		
	Random random;
	
	MonsterSpawner spawner;
	
	Entity.State[] entityStates;
	
	public World(NeonBlast pGame) {
		
		game = pGame;
		
		ship = new Ship(new Vector2(70, 110), 0, 196, 96);
		
		bullets = new LinkedList<Bullet>();
		
		enemies = new LinkedList<Enemy>();
		
		random = new Random();

		spawner = new MonsterSpawner();

		entityStates = Entity.State.values();
		
	}
	
	public void update(float delta) {
		
		if(firstUpdate) {
			
			ship.appear();
			
			firstUpdate = false;
			
		}
		
		gameClock += delta;
		levelClock += delta;
		clock += delta;
		
		if(deathClockActive)
			deathClock += delta;
		
		// At the starting gameSpeed of 1.2 this spawns about one enemy every 0.83 seconds.
		if(gameClock > (1 / gameSpeed)) {

			// Resetting to zero rather than subtracting the interval drops the leftover fraction
			// of a frame.
			gameClock = 0;

			if(spawner.hasNext()) {

				Enemy e = spawner.next();

				enemies.add(e);

				pauseWave = false;

			}else if(enemies.isEmpty()) {

				// A new wave is queued only once the spawner is empty and every enemy is gone.
				spawner.fillQueue();

				level = spawner.getLevel();

				// The speed rises only at even levels above 4, and only while it is under 2.5, so
				// it can overshoot to about 2.55.
				if(level > 4 && level % 2 == 0 && gameSpeed < 2.5f)
					gameSpeed += .09F;

			}

		}
		
		Iterator<Enemy> eIter = enemies.iterator();
		
		Iterator<Bullet> bIter = bullets.iterator();
		
		ship.update(delta);

		while(eIter.hasNext()) {

			Enemy e = eIter.next();           

			// Speed is reapplied every frame so that a gameSpeed change also reaches enemies
			// already on screen.
			e.setSpeed(75 * gameSpeed, 180);

			e.update(delta, ship);

			if(e.getPosition().x < X_KILLZONE)
				eIter.remove();

		}

		while(bIter.hasNext()) {

			Bullet b = bIter.next();

			b.update(delta);

		}

		// A fresh iterator is needed because the previous loop exhausted bIter.
		bIter = bullets.iterator();

		while(bIter.hasNext()) {

			Bullet b = bIter.next();

			// Off-screen bullets are dropped, and continue skips the collision checks for them.
			if(
				b.getPosition().x < X_KILLZONE || 
				b.getPosition().x > 900 ||
				b.getPosition().y < Y_KILLZONE ||
				b.getPosition().y > 580
			) {

				bIter.remove();

				continue;

			}
			
			eIter = enemies.iterator();
			
			while(eIter.hasNext()) {
				
				Enemy e = eIter.next();
				
				if(b.isColliding(e)) {
					
					b.playDyingSound();
					
					boolean success = false;
					
					// A kill needs matching states and a bullet type the enemy is vulnerable to;
					// any other hit resets the combo and costs 10 health.
					if(e.getState() == b.getState() && e.isVulnerable(b.getType())) {
						
						e.playDyingSound();
						// success is set true inline so that b.die below reports the kill.
						e.die(success = true);
						
						eIter.remove();
						
						if(++combo > maxCombo)
							maxCombo = combo;

						ship.addHealthOverload(1);
						
						// Each kill scores level + 1, so level 3 gives 4 points.
						score += level + 1;
						
					}else {
						
						combo = 0;
						
						ship.addHealthOverload(-10);
						
					}

					b.die(success);
						
					bIter.remove();
					
					// the bullet is gone, it cannot hit another enemy
					break;
					
				}
				
			}

		}
		
		// Ramming damage is checked only while the ship still has health.
		if(ship.getHealth() > 0) {
			
			eIter = enemies.iterator();

			while(eIter.hasNext()) {

				Enemy e = eIter.next();

				if(e.isColliding(ship)) {
					
					e.playDyingSound();

					e.die(true);

					eIter.remove();

					ship.addHealthOverload(-20);

				}

			}
			
		}
		
		NeonBlast.particleManager.update(delta);
		
		// The deathClockActive flag makes ship.die run once rather than every frame.
		if(ship.getHealth() <= 0 && !deathClockActive) {
			
			deathClockActive = true;
			
			ship.die(true);

		}
		
		if(deathClock > DEATH_TIME) {
			
			gameOver = true;
			
			if(NeonBlast.hscores.checkScore(score))
				game.menuScreen.setState(MainMenu.State.EnterName);
			else
				game.menuScreen.setState(MainMenu.State.GameOver);
				
			game.activateMenu();
			
		}
		
	}
	
	public void handleTouch(int screenX, int screenY) {
		
		Vector3 touch = new Vector3(screenX, screenY, 0);
			
		camera.unproject(touch);
		
	}
	
	/**
	 * Also clears the shared particle manager, not just this world's lists.
	 */
	public void dispose() {
		
		bullets.clear();
		
		NeonBlast.particleManager.clear();
		
		enemies.clear();
		
	}
	
	public void playerShootLaser() {
		
		if(ship.shootLaser()) {

			// cpy keeps the offset from moving the ship's own position vector.
			bullets.add(
				new Laser(
					ship.getPosition().cpy().add(105, 35), 
					10, 10, 
					300, 0, 
					ship.getState()
				)
			);
			
			NeonBlast.audio.playSFX(AudioHandler.SFXID.LaserShoot);
			
		}
		
	}
	
	public void playerShootRockets() {
		
		if(ship.shootRockets()) {
		
			Vector2 pos = ship.getPosition().cpy();

			// The launch side picks one of two muzzle offsets, and changeRocketSide below
			// alternates it for the next shot.
			if(ship.getLaunchSide() > 0)
				pos.add(40, 35);
			else
				pos.add(50, 13);

			bullets.add(
				new Rocket(
					pos,
					16, 7,
					315, 0, 
					ship.getState(), ship.getLaunchSide()
				)
			);

			ship.changeRocketSide();
		
			NeonBlast.audio.playSFX(AudioHandler.SFXID.RocketShoot);
		
		}
		
	}
	
	//setters/getters
	
	public Ship getShip() {
		
		return ship;
		
	}
	
	public OrthographicCamera getCamera() {
		
		return camera;
		
	}

	public void setCamera(OrthographicCamera camera) {
		
		this.camera = camera;
		
	}
	
	public LinkedList<Bullet> getBullets() {
		
		return bullets;
		
	}
	
	public LinkedList<Enemy> getEnemies() {
		
		return enemies;
		
	}
	
	public int getScore() {
		
		return score;
		
	}
	
	public boolean isOver() {
		
		return gameOver;
		
	}
	
	/**
	 * Returns the best combo of the session, not the current streak.
	 */
	public int getCombo() {
		
		return maxCombo;
		
	}
	
	public String getFlightTime() {
		
		String time = "";
	
		// For example, a clock of 3725.4 gives s = 3725 and m = 62, then s = 5, h = 1 and m = 2,
		// giving "01:02:05"; under an hour the hours are omitted, so 65 gives "01:05".
		int	s = (int) Math.floor(clock),
				m = s / 60,
				h = 0;
	
		s -= m * 60;
		h = m / 60;
	
		m -= h * 60;
	
		if(h > 0) {

			if(h < 10)
				time += "0";

			time += h + ":"; 

		}

		if(m < 10)
			time += "0";
			
		time += m + ":"; 

		if(s < 10)
			time += "0";
	
		time += s;
		
		return time;
	
	}
	
}
