/*
 * Entity with a velocity and a rotation. Its update moves it by velocity times delta and keeps the
 * collider on the new position.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.math.Vector2;

public abstract class MovableEntity extends Entity {

	protected Vector2 velocity;
	protected float rotation;
	protected float rotSpeed;

	public MovableEntity() {
		this.rotation = 0;
	}

	public MovableEntity(Vector2 position, float rotation, float width,
			float height) {
		super(position, width, height);
		this.rotation = rotation;
		this.velocity = new Vector2();
	}

	public void update(float delta) {
		// The copy leaves velocity unscaled; the subclass must set collisionBox before the first
		// update.
		position.add(velocity.cpy().scl(delta));
		collisionBox.setPos(position.x, position.y);
	}

	public void setSpeed(float speed, float angle) {
		// Takes the angle in degrees: speed 10 at 90 gives about (0, 10).
		float rad = (float) (angle / 180 * Math.PI);
		velocity.x = ((float) Math.cos(rad)) * speed;
		velocity.y = ((float) Math.sin(rad)) * speed;
	}

	public void die(boolean wasProtected) {
	}

	public Vector2 getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector2 velocity) {
		// Keeps the caller's vector itself, so later changes to that vector move the entity.
		this.velocity = velocity;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

}
