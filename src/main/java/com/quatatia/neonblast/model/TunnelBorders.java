package com.quatatia.neonblast.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

// defines tunnel borders
public class TunnelBorders {
    // number of components in vertex
    private static final int ELEMENT_SIZE = 5;
    // number of position components in vertex
    private static final int VERTEX_GAP = 3;
    // number of texture coordinate components in vertex
    private static final int TEXTURE_GAP = 2;

    // number of values to shift border mesh in order to scroll the border texture
    private int shiftCount = 0;
    // if true constructs new vertices in update
    private boolean generateVertices = true;
    // base y-position of the mesh
    private float lineHeight;
    // y-axis disparity
    private float lineDisparity;
    // thickness of border mesh
    private float lineThickness;
    // level of detail, number of vertices to generate
    private float lineDetail;
    // scroll speed of the tunnel borders
    private float lineSpeed;
    // gap between adjacent points of border vertices
    private float gapSize;

    // texture defining border
    private Texture texture;
    // number of elements of the border
    private int borderLength;
    // array of vertices for the mesh
    private float[] borderLine;
    // mesh of border
    private Mesh mesh;

    // constructor
    // y = base y-position, disparity = y-axis disparity, thickness = thickness of mesh,
    // detail = number of vertices, speed = scroll speed, screenWidth = width of screen
    public TunnelBorders(float y, float disparity, float thickness, float detail, float speed,
                         float screenWidth, Texture texture) {
        // defaults the border detail to two vertices
        if (detail < 2)
            detail = 2;

        // Both vertices of a column share one x, so a column always crosses the off-screen limit
        // as a whole pair.
        lineHeight = y;
        lineDisparity = disparity;
        lineThickness = thickness;
        lineDetail = detail;
        lineSpeed = speed;
        // Spacing between columns. For example, a width of 800 and a detail of 10 give 80, and
        // columns 0 to 11 reach x = 880, past the right edge.
        gapSize = screenWidth / detail;
        this.texture = texture;

        // sets texture filter
        this.texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear);

        // The cast applies to (lineDetail + 2) only. There are detail + 2 columns of two vertices
        // (top and bottom). A detail of 10 gives 12 * 2 * 3 = 72 position floats, plus 48 texture
        // floats below, so 120 floats or 24 vertices.
        borderLength = (int) (lineDetail + 2) * 2 * VERTEX_GAP;
        // texture coordinates for every vertex
        borderLength += (int) (lineDetail + 2) * 2 * (ELEMENT_SIZE - VERTEX_GAP);

        borderLine = new float[borderLength];
        // Non-indexed, so the vertex count is the float count divided by the five floats per
        // vertex.
        mesh = new Mesh(Mesh.VertexDataType.VertexArray, true, borderLength / ELEMENT_SIZE, 0,
                new VertexAttribute(VertexAttributes.Usage.Position, 3, "a_vertex"),
                new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord"));

        // Must run before fillLine. fillLine only writes positions but uploads the whole array,
        // UVs included.
        generateUV();

        // fillLine generates the vertices
        fillLine();
    }

    // update scrolls the textures, if the mesh is rendered off-screen
    // constructs new vertices and appends them to the mesh, if the mesh is safe to re-fill
    public void update(float delta) {
        // Counted in floats, not vertices, so fillLine can use it directly as an array offset.
        shiftCount = 0;
        for (int i = 0; i < borderLength; i += ELEMENT_SIZE) {
            borderLine[i] -= lineSpeed * delta;
            // if vertex is off-screen, establish its replacement (and the number of them)
            if (borderLine[i] < -gapSize) {
                shiftCount += ELEMENT_SIZE;
            }
        }

        fillLine();
    }

    // render binds texture and renders the tunnel borders
    public void render(Color color, ShaderProgram shader, Matrix4 mvp) {
        Gdx.gl20.glEnable(GL20.GL_TEXTURE_2D);
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        // Standard alpha blending, switched off again after drawing so later draws are unaffected.
        Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        texture.bind();
        // enables shader and sets its uniforms and attributes
        shader.begin();
        shader.setUniformMatrix("u_MVPMatrix", mvp);
        // The sampler reads texture unit 0, so the texture has to be bound there.
        shader.setUniformi("texture0", 0);
        shader.setUniformf("color", color);

        // The alternating top/bottom order turns the strip into one continuous band.
        mesh.render(shader, GL20.GL_TRIANGLE_STRIP, 0, borderLength / ELEMENT_SIZE);
        shader.end();

        Gdx.gl20.glDisable(GL20.GL_TEXTURE_2D);
        Gdx.gl20.glDisable(GL20.GL_BLEND);
    }

    // fillLine refills the mesh with vertices
    void fillLine() {

        // if the mesh is scrolling, removes stale vertices, shifting in new ones
        if (shiftCount != 0) {
            // Moves positions forward by shiftCount floats. UVs stay with their array slots.
            for (int i = 0, j = shiftCount; j < borderLength; i += ELEMENT_SIZE, j += ELEMENT_SIZE) {
                // shifts coordinates, no texture data involved
                borderLine[i] = borderLine[j];
                borderLine[i + 1] = borderLine[j + 1];
                borderLine[i + 2] = borderLine[j + 2];
            }
        }

        // if generateVertices is true, then sets the mesh to be completely re-generated
        if (generateVertices) {
            // On the first call every slot is treated as new, so the whole line is built.
            shiftCount = borderLength;
            generateVertices = false;
        }

        // Vertices alternate top (+) and bottom (-). rand is drawn only for the top one, so each
        // pair shares one offset and keeps its thickness. This relies on shiftCount covering whole
        // pairs.
        int sign = 1;
        float rand = 0;
        // appends new vertices to the mesh
        for (int i = borderLength - shiftCount;
             i < borderLength; i += ELEMENT_SIZE) {
            if (sign == 1) {
                rand = (float) Math.random();
            }
            // Integer division: i / 2 / 5 is i / 10, the column index, since each column takes 10
            // floats. For example, i = 15 (bottom vertex of column 1) gives x = gapSize.
            borderLine[i] = (i / (VERTEX_GAP - 1) / ELEMENT_SIZE) * gapSize;
            // The offset falls in [-disparity, disparity). With thickness 20, height 100,
            // disparity 10 and rand 0.5, the top is 110 and the bottom 90.
            borderLine[i + 1] = sign * (lineThickness / 2) + lineHeight
                    + (2 * lineDisparity * rand - lineDisparity);
            borderLine[i + 2] = 0;
            sign *= -1;
        }

        // Uploads the full array each call, including the unchanged UVs.
        mesh.setVertices(borderLine);
    }

    // generateUV sets texture UV values
    void generateUV() {
        // One u step per column. A detail of 10 gives 1/12.
        float step_size = 1 / (lineDetail + 2);
        float currentUV_X = 0;
        boolean up = true;
        // Starts at the UV slot of vertex 0. Top vertices get v = 0 and bottom ones v = 1, and u
        // advances only after each bottom vertex.
        for (int i = VERTEX_GAP; i < borderLength; i += ELEMENT_SIZE) {
            borderLine[i] = currentUV_X;
            if (up) {
                borderLine[i + 1] = 0;
            } else {
                borderLine[i + 1] = 1;
                currentUV_X += step_size;
            }
            up = !up;
        }
    }
}
