/*
 * Holds what the ship, bullets and enemies share: a position, a size, a collision shape, and a
 * colour state that rendering tints by and hit rules compare. Subclasses fill the fields, and
 * isColliding hands both shapes to CollisionBox.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.math.Vector2;
import com.quatatia.neonblast.model.collision.CollisionBox;
import com.quatatia.neonblast.view.WorldRenderer;

/**
 * Base of everything in the world: a position, a size, a collision box and a colour state.
 */
public abstract class Entity {

	/**
	 * The first constant is no colour. MonsterSpawner never picks index 0, so RED and BLUE
	 * must stay after it.
	 */
	public enum State {
		NONE, RED, BLUE
	};

	public enum Owner {
		PLAYER
	};

	/**
	 * Stored by reference, so whoever moves this Vector2 also moves the entity.
	 */
	protected Vector2 position;
	protected float width, height;
	/**
	 * Neither constructor sets it, so a subclass must set it before isColliding is called on
	 * either side.
	 */
	protected CollisionBox collisionBox;
	protected State state;
	protected Owner owner;
	protected WorldRenderer.TextureID textureID;

	public Entity() {
	}

	public Entity(Vector2 position, float width, float height) {
		this.position = position;
		this.width = width;
		this.height = height;
	}

	public boolean isColliding(Entity other) {
		return collisionBox.intersects(other.collisionBox);
	}

	/**
	 * Does nothing by default; bullets and enemies with a sound override it.
	 */
	public void playDyingSound() {
	}

	public Vector2 getPosition() {
		return position;
	}

	public State getState() {
		return state;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public CollisionBox getCollisionBox() {
		return collisionBox;
	}

	public WorldRenderer.TextureID getTextureID() {
		return textureID;
	}
}
