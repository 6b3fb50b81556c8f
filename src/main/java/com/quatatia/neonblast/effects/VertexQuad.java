/*
 * Uploads four corner positions into a static mesh once and draws them as a two-triangle fan with
 * whatever shader the caller supplies; dispose frees the mesh.
 */
package com.quatatia.neonblast.effects;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * A quad from -1 to 1 on x and y, drawn as a triangle fan. With no matrix it fills the screen.
 */
public class VertexQuad {
	public static float[] vertices = {
		-1, -1, 0,
		1, -1, 0,
		1, 1, 0,
		-1, 1, 0 };

	private Mesh mesh;

	public VertexQuad() {
		// There is no index buffer, and the shader must name its position attribute a_vertex.
		mesh = new Mesh(true, 4, 0, new VertexAttribute(VertexAttributes.Usage.Position, 3, "a_vertex"));
		mesh.setVertices(vertices);
	}

	public void render(ShaderProgram shader) {
		mesh.render(shader, GL20.GL_TRIANGLE_FAN, 0, 4);
	}

	public void dispose() {
		mesh.dispose();
	}
}
