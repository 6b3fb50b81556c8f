/*
 * Spinning mine obstacle that only lasers can hurt: it moves with x velocity -speed, tumbles on
 * three axes at random rates, and on death spawns a wave tinted by its state.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.quatatia.neonblast.AudioHandler;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.model.collision.Disk;
import com.quatatia.neonblast.view.WorldRenderer;

public class Mine extends Enemy {


	Vector3 rotationSpeed = new Vector3();

	public Mine(Vector2 position, float rotation, float width, float height,
			float speed, State state) {
		super(position, rotation, width, height);
		// Each axis rate falls in (-1, 1] because Math.random() returns a value in [0, 1).
		rotationSpeed.x = 1 - (float)Math.random() * 2;
		rotationSpeed.y = 1 - (float)Math.random() * 2;
		rotationSpeed.z = 1 - (float)Math.random() * 2;
		// Moves the passed-in vector down by half the height, 32 for a 64-high mine, before the
		// disk collider is placed at that point.
		position.y -= this.height / 2;
		collisionBox = new Disk(this.width / 2);
		collisionBox.setPos(position.x, position.y);
		velocity.x = -speed;
		this.state = state;

		vulnerabilities = new Bullet.BulletType[1];
		vulnerabilities[0] = Bullet.BulletType.LASER;
		
		this.textureID = WorldRenderer.TextureID.ENEMY_MINE;
	}

	@Override
	public void update(float delta, Ship ship) {
		super.update(delta);
		// Copying keeps rotationSpeed unchanged; a rate of 0.5 at delta 0.02 adds 0.5 to that
		// angle per call.
		eulerAngles.add(rotationSpeed.cpy().scl(50 * delta)); //50 just to make it faster :D
	}
	
	@Override
	public void playDyingSound() {
		NeonBlast.audio.playSFX(AudioHandler.SFXID.MineExplode);
	}
	
	@Override
	public void die(boolean wasProtected){
		Color color = new Color();
		// RED gives a pure red wave; any other state gives pure blue.
		if(state == State.RED) color.r = 1;
		else color.b = 1;

		NeonBlast.particleManager.addWave(position, velocity.x, color);
	}

}
