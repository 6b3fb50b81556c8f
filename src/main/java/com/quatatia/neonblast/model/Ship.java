/*
 * Player ship that bobs around its start height, gates firing with one shared cooldown, and tracks
 * health as a settled value plus a pending overload that update folds in gradually. It is not
 * drawn until update has added up 0.5 s, nor after death. appear and die start the teleport and
 * explosion effects and play their sounds.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.quatatia.neonblast.AudioHandler;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.model.collision.AABB;

public class Ship extends MovableEntity {

	public static final float FULL_HEALTH = 100f;
	public static final float MAX_HEALTH = 150f;
	private static final float HEALTH_INC_SPEED = 2f;
	private static final float APPEARANCE_TIME = 0.5f;

	private float appearanceClock;
	private float yLine; // всякие колебания
	private float health;
	private float healthOverload;
	private float laserCooldown;
	private float rocketsCooldown;
	private float gunCooldown;
	private float clock;
	private ParticleEffect particleEffect;
	private ParticleEffect deathParticleEffect;
	private ParticleEffect appearanceParticleEffect;
	private boolean isDead;
	private float reloadTime;
	private int rocketLaunchSide;

	public Ship(Vector2 position, float rotation, float width, float height) {
		// The entity takes the given size divided by 1.7, while the collider is a fixed 100 by 40
		// box offset by (7, 5).
		super(position, rotation, width / 1.7f, height / 1.7f);
		yLine = position.y;
		collisionBox = new AABB(100, 40);
		collisionBox.setOffset(7, 5);
		collisionBox.setPos(position.x, position.y);

		health = FULL_HEALTH;
		healthOverload = 0;
		laserCooldown = 0;
		rocketsCooldown = 0;
		gunCooldown = 0;
		clock = 0;

		particleEffect = new ParticleEffect(
				NeonBlast.particleManager.BlueShipFlame);
		owner = Owner.PLAYER;
		state = State.RED;

		isDead = false;
		reloadTime = 0.12f;
		rocketLaunchSide = Math.random() >= 0.5 ? 1 : -1;
	}

	@Override
	public void update(float deltaTime) {

		appearanceClock += deltaTime;
		clock += deltaTime;

		// плавные колебания
		position.x += Math.sin(clock * 1.5f) / 4;
		// y stays within 10 of yLine, while x gains sin(1.5 * clock) / 4 on each call.
		position.y = (float) (yLine + Math.sin(clock) * 10);
		collisionBox.setPos(position.x, position.y);
		particleEffect.setPosition(position.x + 5, position.y + 25);
		particleEffect.update(deltaTime);

		// Cooldowns can drop slightly below zero here, which is why the cooldown getters clamp
		// them to 0.
		if (laserCooldown > 0)
			laserCooldown -= deltaTime;
		if (rocketsCooldown > 0)
			rocketsCooldown -= deltaTime;
		if (gunCooldown > 0)
			gunCooldown -= deltaTime;
		//healing
		if (healthOverload != 0 && Math.abs(healthOverload) > 2f) {
			health += healthOverload * deltaTime * HEALTH_INC_SPEED;
			healthOverload -= healthOverload * deltaTime * HEALTH_INC_SPEED; // лерп увеличение здоровья
		} else {
			health += healthOverload;
			healthOverload = 0;
		}

	}

	public void setState(State state) {
		this.state = state;
	}

	/**
	 * Laser and rockets share gunCooldown, so firing either blocks both for reloadTime (0.12 s).
	 */
	public boolean shootLaser() {
		if (gunCooldown > 0 || isDead)
			return false;
		gunCooldown = reloadTime;
		return true;
	}

	public boolean shootRockets() {
		if (gunCooldown > 0 || isDead)
			return false;
		gunCooldown = reloadTime;
		return true;
	}

	public float getLaserCooldown() {
		return (gunCooldown < 0) ? 0 : gunCooldown;
	}

	public float getRocketsCooldown() {
		return (gunCooldown < 0) ? 0 : gunCooldown;
	}

	public void addHealth(float value) {
		health += value;
		// Clamps health alone to the range 0 to 150 and ignores any pending overload.
		if (health > MAX_HEALTH)
			health = MAX_HEALTH;
		if (health < 0)
			health = 0;
	}

	public void addHealthOverload(float value) {
		healthOverload += value;
		// Clamps so that health plus overload stays between 0 and MAX_HEALTH; with health at 120,
		// adding 50 leaves an overload of 30.
		if (healthOverload + health > MAX_HEALTH)
			healthOverload = MAX_HEALTH - health;
		if (healthOverload + health < 0)
			healthOverload = -health;
	}

	public boolean needsDrawing() {
		// False during the first 0.5 s of updates and after death.
		return appearanceClock >= APPEARANCE_TIME && !isDead;
	}

	public void appear() {
		appearanceParticleEffect = new ParticleEffect(
				NeonBlast.particleManager.ShipTeleport);
		appearanceParticleEffect.setPosition(position.x + 60, position.y + 30);
		appearanceParticleEffect.start();

		NeonBlast.particleManager.addParticleEffect(appearanceParticleEffect);
		NeonBlast.audio.playSFX(AudioHandler.SFXID.ShipAppear);
	}

	@Override
	public void die(boolean wasProtected) {
		// Setting isDead makes both shoot methods refuse and makes needsDrawing return false.
		isDead = true;
		deathParticleEffect = new ParticleEffect(
				NeonBlast.particleManager.ShipExplode);
		deathParticleEffect.setPosition(position.x + 60, position.y + 30);
		deathParticleEffect.start();
		NeonBlast.particleManager.addParticleEffect(deathParticleEffect);
		// The wave starts at the same (60, 30) offset as the explosion effect.
		NeonBlast.particleManager.addWave(position.cpy().add(60, 30), 50,
				Color.MAGENTA);
		NeonBlast.audio.playSFX(AudioHandler.SFXID.ShipExplode);
	}

	public float getInternalClock() {
		return clock;
	}

	public int getLaunchSide() {
		return rocketLaunchSide;
	}

	public void changeRocketSide() {
		rocketLaunchSide *= -1;
	}

	public ParticleEffect getParticleEffect() {
		return particleEffect;
	}

	public void setHealth(float value) {
		health = value;
		// Drops any pending overload so that the new value is exact.
		healthOverload = 0;
	}

	public float getHealth() {
		// Includes the pending overload, while getVisualHealth returns only the part already
		// folded in.
		return health + healthOverload;
	}

	public float getVisualHealth() {
		return health;
	}

}
