/*
 * Animates one expanding, fading textured ring. It is a quad tilted almost edge-on that drifts
 * sideways at a fixed speed, grows and loses alpha until its 1.5-second life ends. The manager
 * calls update each frame and render with the camera matrix, then drops and disposes the wave once
 * isComplete is true. Each wave owns its mesh but shares the texture and the Color object with the
 * caller.
 */
package com.quatatia.neonblast.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Mesh.VertexDataType;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class ExplosionWave {
	private float clock = 0.0f;
	private static final float WAVE_LIFE = 1.5f;
	Matrix4 transform;
	private Vector3 rotation;
	private Vector3 position;
	private Mesh quad;
	private Texture texture;
	private Color color;
	private float scale;
	private float speed;

	public ExplosionWave(Vector2 position, float speed, Color color, Texture texture) {
		quad = new Mesh(VertexDataType.VertexArray, true, 4, 0, new VertexAttribute(VertexAttributes.Usage.Position,
				3, "a_vertex"));
		quad.setVertices(VertexQuad.vertices);
		this.texture = texture;
		this.color = color;
		transform = new Matrix4();
		this.position = new Vector3(position.x, position.y, 0.0f);
		rotation = new Vector3();
		// Math.random is in [0, 1), so the x tilt falls in (-30, 30] degrees and the y tilt in
		// (75, 85], turning the quad nearly edge-on.
		rotation.x = (float) (30 - Math.random() * 60);
		rotation.y = 80 + (float) (5 - Math.random() * 10);
		scale = 20f;
		this.speed = speed;
	}

	public void update(float delta) {
		clock += delta;
		// Scale grows by 800 units per second from 20, reaching 1220 at the 1.5-second end.
		scale += 800.0f * delta;
		position.x += speed * delta;
		// The passed Color is changed in place. At a clock of 0.75, alpha is 0.5 and green is 0.15
		// plus a quarter of blue.
		color.g = 0.4f - (clock / WAVE_LIFE / 2f) + color.b / 4.0f;
		color.a = 1.0f - (clock / WAVE_LIFE);
	}

	public void render(ShaderProgram program, Matrix4 mvp) {
		// set transformation
		transform.set(mvp);
		// Vertices are transformed in reverse order: scale first, then the y rotation, then the x
		// rotation, then translation to depth 800.
		transform.translate(position.x, position.y, 800.0f);
		transform.rotate(1.0f, 0.0f, 0.0f, rotation.x);
		transform.rotate(0.0f, 1.0f, 0.0f, rotation.y);
		transform.scale(scale, scale, scale);

		// enable texturing and alpha blending
		Gdx.gl20.glEnable(GL20.GL_TEXTURE_2D);
		Gdx.gl20.glEnable(GL20.GL_BLEND);
		// Standard alpha blending, so the falling alpha from update fades the ring out.
		Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// no depth check
		Gdx.gl20.glDisable(GL20.GL_DEPTH_TEST);
		Gdx.gl20.glCullFace(0);

		// Bind texture to unit 0
		texture.bind();

		// put wave shader in play
		program.begin();

		// set shader uniforms and vertices
		program.setUniformMatrix("u_MVPMatrix", transform);
		program.setUniformi("texture0", 0);
		program.setUniformf("color", color);

		// render quad
		quad.render(program, GL20.GL_TRIANGLE_FAN, 0, 4);

		// end use current shader
		program.end();

		// disable texturing and blending
		Gdx.gl20.glDisable(GL20.GL_TEXTURE_2D);
		Gdx.gl20.glDisable(GL20.GL_BLEND);
		Gdx.gl20.glCullFace(GL20.GL_BACK);
	}

	public void dispose() {
		quad.dispose();
	}

	public boolean isComplete() {
		return (clock > WAVE_LIFE);
	}
}
