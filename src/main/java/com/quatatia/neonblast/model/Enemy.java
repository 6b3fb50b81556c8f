/*
 * Base for hostile obstacles: each moves like any movable entity, keeps 3D spin angles, has an
 * update that also receives the player's ship, and lists which bullet kinds can hurt it.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public abstract class Enemy extends MovableEntity {

	Bullet.BulletType[] vulnerabilities;

	Vector3 eulerAngles; //for 3d, not very elegant in 2d

	public Enemy() {

	}

	public Enemy(Vector2 position, float rotation, float width, float height) {
		super(position, rotation, width, height);
		eulerAngles = new Vector3();
	}

	public abstract void update(float delta, Ship ship);

	/**
	 * Linear scan that returns true on the first match and false when the list lacks the kind or
	 * is empty.
	 */
	public boolean isVulnerable(Bullet.BulletType bullet) {
		for (int i = 0; i < vulnerabilities.length; i++)
			if (vulnerabilities[i] == bullet)
				return true;
		return false;
	}

	public Vector3 getEulerAngle() {
		return eulerAngles;
	}

}
