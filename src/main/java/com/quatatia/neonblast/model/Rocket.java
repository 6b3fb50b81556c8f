/*
 * Rocket shot that weaves along a sine path. Update moves it right at a fixed speed while y swings
 * around the launch height, switching side and picking a new amplitude every half wave, and turns
 * the trail to follow the motion. Death stops the trail and starts an explosion whose shape
 * depends on whether the hit was protected.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.quatatia.neonblast.AudioHandler;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.model.collision.AABB;
import com.quatatia.neonblast.view.WorldRenderer;

public class Rocket extends Bullet {

	private static final float PI = (float) Math.PI;

	private Vector2 prevPos;
	private int sign;
	private float phaseRate; // синус
	private float posY;
	private float time; // время изменяющее y
	private float amp; // амплитуда колеблешься врятся по рандому
	private float speed;
	private ParticleEffect fireEffect, explosionEffect;
	private ParticleEmitter fireEmitter;

	public Rocket(Vector2 position, float width, float height, float speed,
			float angle, State state, int launchSide) {
		super(position, 0, width, height);
		this.prevPos = position.cpy();
		// A launch side of 0 means a random side; any other value is used as the sign that
		// multiplies the swing.
		if (launchSide == 0)
			sign = Math.random() >= 0.5 ? 1 : -1;
		else
			sign = launchSide; // пусть ракеты меняют стороны запуска
		// A rate of 3 to 5 radians per second gives a half wave of about 0.63 to 1.05 seconds.
		phaseRate = (float) (3 + Math.random() * 2);
		posY = position.y;
		amp = (float) (20 + Math.random() * 10);
		this.speed = speed;
		velocity.x = (float) Math.cos(angle) * speed;
		velocity.y = (float) Math.sin(angle) * speed;
		this.state = state;
		this.type = BulletType.ROCKET;
		// The collider is a fixed 10 by 10 box, whatever width and height were given.
		collisionBox = new AABB(10, 10);
		if (state == State.BLUE) {
			fireEffect = new ParticleEffect(
					NeonBlast.particleManager.RocketEffectBlue);
			explosionEffect = new ParticleEffect(
					NeonBlast.particleManager.ExplosionEffectBlue);
		} else {
			fireEffect = new ParticleEffect(
					NeonBlast.particleManager.RocketEffectRed);
			explosionEffect = new ParticleEffect(
					NeonBlast.particleManager.ExplosionEffectRed);
		}
		fireEmitter = fireEffect.getEmitters().first();
		fireEmitter.getVelocity().setHigh(100);
		fireEffect.start();
		NeonBlast.particleManager.addParticleEffect(fireEffect);
		this.textureID = WorldRenderer.TextureID.BULLET_ROCKET;
	}

	@Override
	public void update(float delta) {
		time += phaseRate * delta;
		position.x += speed * delta;
		// Uses the stored speed rather than velocity; at time pi/2 the rocket is amp away from
		// posY on its current side.
		position.y = (float) (posY + amp * Math.sin(time) * sign);
		// Heading in degrees, taken from the step since the last call; prevPos is only refreshed
		// after this line.
		rotation = position.cpy().sub(prevPos).angle();
		// At pi the sine is back at zero, so flipping the sign and subtracting pi keeps y
		// continuous while the next arc swings the other way with amplitude 10 to 20.
		if (time >= PI) {
			sign *= -1;
			amp = (float) (10 + Math.random() * 10);
			time -= PI;
		}
		collisionBox.setPos(position.x, position.y);
		prevPos = position.cpy();
		fireEffect.setPosition(position.x, position.y);
		fireEmitter.getAngle().setLow(rotation);
	}

	@Override
	public void playDyingSound() {
		NeonBlast.audio.playSFX(AudioHandler.SFXID.RocketHit);
	}

	@Override
	public void die(boolean wasProtected) {
		fireEffect.allowCompletion();

		explosionEffect.start();
		explosionEffect.setPosition(position.x, position.y);
		if (!wasProtected) {
			explosionEffect.getEmitters().first().getXScale().setHigh(10);
			explosionEffect.getEmitters().first().getAngle().setLow(0);
		} else {
			explosionEffect.getEmitters().first().getXScale().setHigh(10, 20);
		}

		NeonBlast.particleManager.addParticleEffect(explosionEffect);
	}
}
