/*
 * Projectile base: a movable entity tagged by subclasses with a bullet kind, read back through
 * getType.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.math.Vector2;

public class Bullet extends MovableEntity {

	BulletType type;

	enum BulletType {
		LASER, ROCKET
	};

	public Bullet(Vector2 position, float rotation, float width, float height) {
		super(position, rotation, width, height);
	}

	public BulletType getType() {
		return type;
	}

}
