/*
 * Each frame clears to black and draws the background, then advances and draws the two tunnel
 * borders with their shader. Next it batches the ship, bullets, enemies and particles, tinted by
 * colour state, then the explosion waves, and debug outlines when DEBUG is on. The World it reads
 * can be swapped, and the camera is handed out so other code shares its coordinates. Textures live
 * in an array indexed by TextureID ordinal.
 */
package com.quatatia.neonblast.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.model.Bullet;
import com.quatatia.neonblast.model.Enemy;
import com.quatatia.neonblast.model.Entity;
import com.quatatia.neonblast.model.Ship;
import com.quatatia.neonblast.model.TunnelBorders;

/**
 * Draws the world through a y-down 800x480 camera that the world and the HUD share.
 */
public class WorldRenderer {

	public enum TextureID {
		BULLET_LASER, BULLET_ROCKET, ENEMY_MINE, ENEMY_WALL
	};

	private static final Color RED = new Color(1, 0.2f, 0.1f, 1);
	private static final Color BLUE = new Color(0.2f, 0.7f, 1, 1);
	private static final Color BORDER = new Color(0.6f, 0.2f, 1, 0.9f);

	World world;
	OrthographicCamera camera;
	SpriteBatch batch;
	ShapeRenderer debugRenderer;
	ShaderProgram borderShader;
	Texture shipTexture, borderTexture;
	/**
	 * There is one slot per TextureID, so a new constant needs its texture loaded below, or
	 * drawing and dispose will meet a null slot.
	 */
	Texture[] textures = new Texture[TextureID.values().length];
	TunnelBorders topBorder, bottomBorder;
	Matrix4 transform = new Matrix4();

	public WorldRenderer(World world) {
		this.world = world;
		camera = new OrthographicCamera();
		// Passing true makes y grow downward from the top-left corner.
		camera.setToOrtho(true, NeonBlast.VIRTUAL_WIDTH, NeonBlast.VIRTUAL_HEIGHT);
		// Explosion waves stand at z 800, turned nearly edge-on and scaled up to about 1220.
		camera.near = -1500;
		camera.far = 3000;
		camera.update();

		batch = new SpriteBatch();
		debugRenderer = new ShapeRenderer();
		shipTexture = new Texture("data/gfx/ship.png");
		borderTexture = new Texture("data/gfx/border.png");
		textures[TextureID.BULLET_LASER.ordinal()] = new Texture("data/gfx/laser.png");
		textures[TextureID.BULLET_ROCKET.ordinal()] = new Texture("data/gfx/rocket.png");
		textures[TextureID.ENEMY_MINE.ordinal()] = new Texture("data/gfx/mine.png");
		textures[TextureID.ENEMY_WALL.ordinal()] = new Texture("data/gfx/wall.png");

		borderShader = new ShaderProgram(Gdx.files.internal("data/shaders/tunnel_border.xvert"),
				Gdx.files.internal("data/shaders/tunnel_border.xfrag"));
		// The two strips differ only in their first argument.
		topBorder = new TunnelBorders(30, 8, 16, 10, 90, NeonBlast.VIRTUAL_WIDTH, borderTexture);
		bottomBorder = new TunnelBorders(262, 8, 16, 10, 90, NeonBlast.VIRTUAL_WIDTH, borderTexture);
	}

	public void render() {
		// Delta is read here, so the border scrolling follows the real frame time.
		float delta = Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		world.game.background.render(delta);

		// Rebuilds combined before use, since other code shares the camera through getCamera.
		camera.update();
		topBorder.update(delta);
		bottomBorder.update(delta);
		topBorder.render(BORDER, borderShader, camera.combined);
		bottomBorder.render(BORDER, borderShader, camera.combined);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		Ship ship = world.getShip();
		// A ship that needs no drawing skips both its particle trail and its sprite.
		if (ship.needsDrawing()) {
			ship.getParticleEffect().draw(batch);
			batch.setColor(colorOf(ship));
			batch.draw(shipTexture, ship.getPosition().x, ship.getPosition().y, ship.getWidth(), ship.getHeight());
		}
		for (Bullet b : world.getBullets()) {
			Texture t = textures[b.getTextureID().ordinal()];
			batch.setColor(colorOf(b));
			// Setting the origin at half the size turns each bullet about its centre; the whole
			// texture is used, unscaled and unflipped.
			batch.draw(t, b.getPosition().x, b.getPosition().y, b.getWidth() / 2, b.getHeight() / 2, b.getWidth(),
					b.getHeight(), 1, 1, b.getRotation(), 0, 0, t.getWidth(), t.getHeight(), false, false);
		}
		// Enemies turn in 3D: a mine about its centre on all axes, a wall about its upright axis.
		for (Enemy e : world.getEnemies()) {
			Vector3 angles = e.getEulerAngle();
			// Translating and then rotating makes the rotations happen about the enemy's position,
			// and the sprite is drawn around that point.
			transform.setToTranslation(e.getPosition().x, e.getPosition().y, 0);
			transform.rotate(Vector3.X, angles.x).rotate(Vector3.Y, angles.y).rotate(Vector3.Z, angles.z);
			batch.setTransformMatrix(transform);
			batch.setColor(colorOf(e));
			// A wall hangs below its pivot: for a 64x192 wall, top is -24, so it spans y -24 to
			// 168, while a mine's pivot is its centre.
			float top = e.getTextureID() == TextureID.ENEMY_WALL ? -e.getHeight() / 8 : -e.getHeight() / 2;
			batch.draw(textures[e.getTextureID().ordinal()], -e.getWidth() / 2, top, e.getWidth(), e.getHeight());
		}
		// Resetting to identity makes the particles draw in world space, not in the last enemy's
		// frame.
		batch.setTransformMatrix(transform.idt());
		// White keeps the particles from being tinted by the last entity.
		batch.setColor(Color.WHITE);
		NeonBlast.particleManager.draw(batch);
		batch.end();

		// Drawn outside the batch and given the camera rather than the batch.
		NeonBlast.particleManager.drawWaves(camera);

		if (NeonBlast.DEBUG) {
			debugRenderer.setProjectionMatrix(camera.combined);
			debugRenderer.begin(ShapeType.Line);
			ship.getCollisionBox().draw(debugRenderer);
			for (Bullet b : world.getBullets()) {
				b.getCollisionBox().draw(debugRenderer);
			}
			for (Enemy e : world.getEnemies()) {
				e.getCollisionBox().draw(debugRenderer);
			}
			debugRenderer.end();
			NeonBlast.fpsLog.log();
		}
	}

	/**
	 * NONE, or any state without a case, draws untinted.
	 */
	private Color colorOf(Entity entity) {
		switch (entity.getState()) {
		case RED:
			return RED;
		case BLUE:
			return BLUE;
		default:
			return Color.WHITE;
		}
	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	/**
	 * Only the world changes; the camera, textures and borders are kept.
	 */
	public void setWorld(World world) {
		this.world = world;
	}

	/**
	 * Textures, meshes and shaders are managed, so libGDX restores them itself after a lost
	 * context.
	 */
	public void resume() {
	}

	/**
	 * Frees the batch, shape renderer, shader and textures, so render must not run after this.
	 */
	public void dispose() {
		batch.dispose();
		debugRenderer.dispose();
		borderShader.dispose();
		shipTexture.dispose();
		borderTexture.dispose();
		for (Texture t : textures) {
			t.dispose();
		}
	}
}
