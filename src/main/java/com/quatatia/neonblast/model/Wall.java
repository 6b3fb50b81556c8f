/*
 * Wall is an enemy that slides leftward and can be destroyed only by rocket bullets. Its collision
 * box is built in the constructor. Each update records the ship's position, and die() later reads
 * that position to place the explosion, so update must run at least once before die.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.quatatia.neonblast.AudioHandler;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.model.collision.AABB;
import com.quatatia.neonblast.view.WorldRenderer;

public class Wall extends Enemy {
    Vector2 shipPos;

    public Wall(Vector2 position, float rotation, float width, float height, float speed, Entity.State state) {
        super(position, rotation, width, height);

        eulerAngles.y = rotation;
        // Lowers the passed position by half of the stored height before it seeds the collision
        // box.
        position.y -= this.height / 2;

        collisionBox = new AABB(this.width, this.height);
        collisionBox.setPos(position.x, position.y);
        // Shifts the box left by half the width so it is centred on x, and down by an eighth of
        // the height.
        collisionBox.setOffset(-width / 2, -height / 8);
        //STARTING PATTERN, MOVES FROM RIGHT TO LEFT

        velocity.x = -speed;

        this.state = state;

        // Rocket is the only entry in the vulnerability list.
        vulnerabilities = new Bullet.BulletType[1];
        vulnerabilities[0] = Bullet.BulletType.ROCKET;

        textureID = WorldRenderer.TextureID.ENEMY_WALL;
    }

    @Override
    public void update(float delta, Ship ship) {
        super.update(delta);
        // Kept so that die() can place the explosion at the ship's height; it is null until the
        // first update.
        shipPos = ship.getPosition();
    }

    @Override
    public void playDyingSound() {
        NeonBlast.audio.playSFX(AudioHandler.SFXID.SpikesExplode);
    }

    @Override
    public void die(boolean success) {
        ParticleEffect explosionEffect;
        if (state == Entity.State.BLUE) {
            explosionEffect = new ParticleEffect(NeonBlast.particleManager.ExplosionEffectBlue);

        } else {
            explosionEffect = new ParticleEffect(NeonBlast.particleManager.ExplosionEffectRed);

        }
        explosionEffect.start();
        // The effect uses the wall's x and the ship's y plus 20, not the wall's own y.
        explosionEffect.setPosition(position.x, shipPos.y + 20);
        NeonBlast.particleManager.addParticleEffect(explosionEffect);
    }
}
