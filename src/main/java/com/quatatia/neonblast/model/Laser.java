/*
 * Straight-flying laser shot that drags a coloured particle trail. The constructor sets the
 * velocity, a box collider and a blue or red effect, update keeps the effect on the shot, and
 * death lets the trail fade out.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.quatatia.neonblast.AudioHandler;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.model.collision.AABB;
import com.quatatia.neonblast.view.WorldRenderer;

public class Laser extends Bullet {
	
	private ParticleEffect particleEffect;

	public Laser(Vector2 position, float width, float height, float speed, float angle, State state) {
		super(position, 0, width, height);
		// Here the angle is used as radians, unlike setSpeed, which takes degrees; speed 100 at
		// angle 0 gives velocity (100, 0).
		velocity.x = (float) Math.cos(angle) * speed;
		velocity.y = (float) Math.sin(angle) * speed;
		this.state = state;
		this.type = BulletType.LASER;
		collisionBox = new AABB(this.width, this.height);
		// Any state other than BLUE gets the red trail.
		if(state == State.BLUE)
			particleEffect = new ParticleEffect(NeonBlast.particleManager.LaserEffectBlue);
		else
			particleEffect = new ParticleEffect(NeonBlast.particleManager.LaserEffectRed);
		NeonBlast.particleManager.addParticleEffect(particleEffect);
		particleEffect.getEmitters().first().getVelocity().setHigh(150);
		particleEffect.start();
		this.textureID = WorldRenderer.TextureID.BULLET_LASER;
	}
	
	@Override
	public void playDyingSound() {
		NeonBlast.audio.playSFX(AudioHandler.SFXID.LaserHit);
	}
	
	@Override
	public void update(float delta){
		super.update(delta);
		particleEffect.setPosition(position.x, position.y);
	}
	
	@Override
	public void die(boolean wasProtected){
		// Lets the trail's live particles finish instead of cutting them off.
		particleEffect.allowCompletion();
	}
	
}
