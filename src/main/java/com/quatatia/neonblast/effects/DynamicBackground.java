/*
 * Draws an animated full-screen grid backdrop with a shader on a quad, scrolling two texture
 * layers and cycling their colours over time. The constructor loads the textures and the shader
 * and zeroes the animation clocks. Each render call advances the clocks on alternate frames and
 * then draws. setEnabled turns the whole render step off, which freezes the animation, and dispose
 * frees the GPU resources.
 */
package com.quatatia.neonblast.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class DynamicBackground {
	private ShaderProgram gridBackgroundShader;
	String vert;
	String frag;
	private VertexQuad quad;
	private Texture mainGridTexture;
	private Texture smallGridTexture;

	/**
	 * With a value of 1, the clocks advance every second frame by the time gathered in the skipped
	 * frame.
	 */
	private final int FRAMES_TO_SKIP = 1;
	boolean enabled = true;
	int skippedFrames = 0;
	float clock;
	float clockMainX, clockMainY, clockSmallX, clockSmallY;
	float deltaSkip;
	Color mainColor, smallColor;
	float mainW, mainH, smallW, smallH;

	public DynamicBackground() {
		if (gridBackgroundShader == null) {
			loadShader();
		}

		clock = 0.0f;
		clockMainX = 0.0f;
		clockMainY = 0.0f;
		clockSmallX = 0.0f;
		clockSmallY = 0.0f;
		mainW = 50.0f / 3.0f;
		mainH = 30.0f / 3.0f;
		smallW = 25.0f / 3.0f;
		smallH = 15.0f / 3.0f;
		mainColor = new Color(0.3f, 0.2f, 1.0f, 0.9f);
		smallColor = new Color(0.0f, 0.8f, 1.0f, 0.5f);

		deltaSkip = 0.0f;
	}

	private void loadShader() {
		mainGridTexture = new Texture("data/gfx/singleGrid.png");
		// Repeat wrapping lets the shader offsets run past the texture edge and tile instead of
		// clamping.
		mainGridTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		smallGridTexture = new Texture("data/gfx/doubleGrid.png");
		smallGridTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

		vert = Gdx.files.internal("data/shaders/grid_texture_background.xvert").readString();
		frag = Gdx.files.internal("data/shaders/grid_texture_background.xfrag").readString();
		gridBackgroundShader = new ShaderProgram(vert, frag);

		Gdx.app.log("shaders", gridBackgroundShader.getLog());

		quad = new VertexQuad();
	}

	public void render(float delta) {
		if (enabled) {
			
			if( skippedFrames >= FRAMES_TO_SKIP )
			{
				clock += deltaSkip;
				clockMainX += deltaSkip * 0.266f;
				clockMainY += deltaSkip * 0.333f;
				clockSmallX += deltaSkip * 0.2f;
				clockSmallY += deltaSkip * 0.133f;
				// Each step adds at most 0.5 × 0.333, so subtracting 1 once keeps every offset
				// within 0 to 1; with repeat wrapping the jump cannot be seen.
				if (clockMainX > 1.0f) {
					clockMainX -= 1.0f;
				}
				if (clockMainY > 1.0f) {
					clockMainY -= 1.0f;
				}
				if (clockSmallX > 1.0f) {
					clockSmallX -= 1.0f;
				}
				if (clockSmallY > 1.0f) {
					clockSmallY -= 1.0f;
				}
				// Red swings 0.3 ± 1/3, about -0.03 to 0.63; in the next line green swings 0.3 ±
				// 0.5 at three times the rate.
				mainColor.set((float) (0.3f + Math.sin(clock) / 3.0f), 0.2f, 1.0f, 0.9f);
				smallColor.set(0.0f, (float) (0.3f + Math.cos(clock * 3.0f) / 2.0f), 1.0f, 0.5f);
				skippedFrames--;
				
				deltaSkip = 0.0f;
			}
			else
			{
				//protect from if skipped time was too high
				float dt = (delta > 0.5f ? 0.0f : delta);
				// A stall of over half a second, such as after resuming, adds no time, so the grid
				// does not jump.
				deltaSkip += dt;
				skippedFrames++;
			}
			
			// bind main texture
			Gdx.gl20.glEnable(GL20.GL_TEXTURE_2D);
			mainGridTexture.bind();

			// put grid shader in play
			gridBackgroundShader.begin();

			// use texture unit 0 for the sampler
			Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
			gridBackgroundShader.setUniformi("texture0", 0);

			gridBackgroundShader.setUniformf("mainScale", smallW, smallH);
			gridBackgroundShader.setUniformf("smallScale", mainW, mainH);
			gridBackgroundShader.setUniformf("offsetMain", -clockMainX, clockMainY);
			gridBackgroundShader.setUniformf("offsetSmall", clockSmallX, clockSmallY);

			gridBackgroundShader.setUniformf("mainColor", mainColor);
			gridBackgroundShader.setUniformf("smallColor", smallColor);

			// render quad
			quad.render(gridBackgroundShader);

			gridBackgroundShader.end();

			// leave unit 0 active and disable texturing
			Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
			Gdx.gl20.glDisable(GL20.GL_TEXTURE_2D);
		}
	}

	public void dispose() {
		gridBackgroundShader.dispose();
		quad.dispose();
		mainGridTexture.dispose();
		smallGridTexture.dispose();
	}

	public void setEnabled(boolean enable) {
		enabled = enable;
	}

	public boolean getEnabled() {
		return enabled;
	}

}
