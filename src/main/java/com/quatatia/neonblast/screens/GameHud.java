package com.quatatia.neonblast.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.quatatia.neonblast.AudioHandler;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.model.Entity;
import com.quatatia.neonblast.model.Ship;
import com.quatatia.neonblast.view.InputHandler;
import com.quatatia.neonblast.view.World;

/**
 * HUD overlay drawn on top of the game view with a y-down camera. That is why every texture is
 * drawn flipped on y, the font is loaded flipped, and button icons are flipped copies.
 */
public class GameHud implements Screen{
	NeonBlast game;
	World world;
	OrthographicCamera camera;
	SpriteBatch batch;
	BitmapFont font;
	
	Texture gameHUDTexture;
	Texture gameHUDHealth;
	Texture gameHUDHealthFill;
	
	TextureAtlas atlas;
	Skin skin;
	Stage stage;

	ImageButton btn_shieldRed;
	ImageButton btn_shieldBlue;
	ImageButton btn_laser;
	ImageButton btn_rockets;
	ImageButton btn_back;
	
	Image icon_shield;
	Image icon_laser;
	Image icon_rockets;
	float iconOffset;
	
	public GameHud(NeonBlast pGame, World pWorld, OrthographicCamera camera) {
		game = pGame;
		world = pWorld;
		this.camera = camera;
		
		batch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("data/font/font_white.fnt"), true);
		gameHUDTexture = new Texture("data/ui/hud.png");
		gameHUDHealth = new Texture("data/ui/health_bar.png");
		gameHUDHealthFill = new Texture("data/ui/health_fill.png");
		
		atlas = new TextureAtlas("data/ui/buttons/ig_buttons.atlas");
		skin = new Skin();
		skin.addRegions(atlas);
		
		// The shared game camera replaces the stage's own camera, so button positions use the same
		// 800x480 y-down coordinates as the batch draws below.
		stage = new Stage(new StretchViewport(NeonBlast.VIRTUAL_WIDTH, NeonBlast.VIRTUAL_HEIGHT, camera));
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Only the stage gets input until restore() installs the multiplexer that also feeds
		// InputHandler.
		Gdx.input.setInputProcessor(stage);
		// Must run after the skin is filled and the stage exists, and before the icons are placed,
		// because they read the button positions.
		createButtons();
		
		icon_shield = new Image(getFlippedTexture("icon_shield"));
		icon_laser = new Image(getFlippedTexture("icon_laser"));
		icon_rockets = new Image(getFlippedTexture("icon_rocket"));
		
		iconOffset = 20;
		
		// center icons within buttons
		icon_laser.setX(btn_laser.getX()+iconOffset);
		icon_laser.setY(btn_laser.getY()+iconOffset);
		icon_rockets.setX(btn_rockets.getX()+iconOffset);
		icon_rockets.setY(btn_rockets.getY()+iconOffset);
		
		// Start the weapon buttons in the red shield tint.
		btn_rockets.setColor(1, 0.2f, 0.1f, 1);
		btn_laser.setColor(1, 0.2f, 0.1f, 1);
	}
	
	@Override
	public void render(float delta) {
		batch.setProjectionMatrix(camera.combined);
		/**
		 * Calculate the draw locations of the HUD bar FIRST.
		 * We need to scale the width depending on the ship health
		 * to assemble the health bar correctly
		 */
		float health = world.getShip().getVisualHealth() / Ship.MAX_HEALTH; // health scaler
		// Health is scaled so that 150 fills the whole bar. Visual health trails real health, so
		// the difference is the part still fading out. For example, 120 and 90 give 0.8, 0.6 and
		// 0.2.
		float currentHealth = world.getShip().getHealth() / Ship.MAX_HEALTH; // player current health scaler
		float healthDifference = (health - currentHealth);
		
		// Update button states before this frame is drawn.
		stage.act(delta);
		
		batch.begin();
		// draw entire hud
		batch.draw(
			gameHUDTexture, 					// texture
			0, 									// x start
			gameHUDTexture.getHeight()-30, 		// y start
			gameHUDTexture.getWidth(), 			// width
			gameHUDTexture.getHeight(),	 		// height
			0, 									// src x
			0, 									// src y
			gameHUDTexture.getWidth(), 			// src width
			gameHUDTexture.getHeight(), 		// src height
			false, 								// flip x	- crude flip flag for graphics library with inverted y axis
			true	 							// flip y	- +y is down
			);
		// draw over the hud with the health fill bar
		batch.draw(
			gameHUDHealthFill, 							// texture
			281,										// x start	- hardcoded value to align the health fill bar with the HUD
			356, 										// y start	- hardcoded value to align the health fill bar with the HUD
			(int)(gameHUDHealthFill.getWidth()*health),	// width 	- scaled based on ship current health
			gameHUDHealthFill.getHeight(),				// height
			0,											// src x	
			0, 											// srx y
			(int)(gameHUDHealthFill.getWidth()*health), // src width
			gameHUDHealthFill.getHeight(), 				// src height
			false, 										// flip x	- crude flip flag for graphics library with inverted y axis
			true 										// flip y	- +y is down
			);
		
		/** draw again for this health thats been 
		 * uncolored by recent damage
		 * to scale down the color used for this again,
		 * we use healthDifference, the going rate of fade,
		 * to scale in the position again.
		 */
		batch.setColor(Color.RED);
		// The red strip starts where current health ends. With a 200px fill texture and the
		// numbers above, it starts at 281+120 and is 40px wide.
		float posXOffset = (int)(gameHUDHealthFill.getWidth()*currentHealth);
		int fillDifference = (int)(gameHUDHealthFill.getWidth()*healthDifference);
		batch.draw(
				gameHUDHealthFill, 			// texture
				281+posXOffset,				// x start
				356, 						// y start
				fillDifference, 			// width scaled based on ship uncolored health
				gameHUDHealthFill.getHeight(),	// height
				(int)posXOffset,			// src x	
				0, 							// srx y
				fillDifference, 			// src width
				gameHUDHealthFill.getHeight(), 	// src height
				false, 						// flip x	- crude flip flag for graphics library with inverted y axis
				true 						// flip y	- +y is down
				);
		// The batch keeps its tint between draws, so reset it or everything after this would be
		// red.
		batch.setColor(Color.WHITE);
		// last graphic for player health bar
		batch.draw(
			gameHUDHealth, 							// texture
			220, 									// x start
			316, 									// y start
			gameHUDHealth.getWidth(), 				// width
			gameHUDHealth.getHeight(),		 		// height
			0, 										// src x
			0, 										// src y
			gameHUDHealth.getWidth(), 				// src width
			gameHUDHealth.getHeight(),
			false, 									// flip x	- crude flip flag for graphics library with inverted y axis
			true 									// flip y	- +y is down
			);
		//draw ui on top of HUD
		font.draw(
			batch, 
			"Score: " + String.valueOf(world.getScore()), 	// text to be drawn
			270, 											// x position
			433											// y position
		);
		font.draw(
			batch, 
			"Health", 	// text to be drawn
			300, 									// x position
			330											// y position
		);
		// Icons draw through this batch, so this must stay inside begin/end.
		drawImages();
		batch.end();
		
		batch.begin();
		// Buttons are drawn after the HUD graphics.
		stage.draw();
		batch.end();
	}

	/** Draw the icons associated with each button on the screen */
	private void drawImages() {
		// One shield image is moved and drawn twice, once over each shield button; the extra 2
		// nudges it down within the button.
		icon_shield.setX(btn_shieldRed.getX()+iconOffset);
		icon_shield.setY(btn_shieldRed.getY()+iconOffset+2);
		icon_shield.draw(batch, 1);
		icon_shield.setX(btn_shieldBlue.getX()+iconOffset);
		icon_shield.setY(btn_shieldBlue.getY()+iconOffset+2);
		icon_shield.draw(batch, 1);
		icon_laser.draw(batch, 1);
		icon_rockets.draw(batch, 1);
	}
	@Override
	public void resize(int width, int height) {
	}

	private void createButtons(){
		// All four action buttons are 121x121. The back button keeps whatever size the ImageButton
		// gives it.
		float width = 121;
		float height = 121;
		ImageButton.ImageButtonStyle style;
		
		// red shield button
		style = new ImageButton.ImageButtonStyle();
		style.up = skin.getDrawable("ig_btn_normal");
		style.down = skin.getDrawable("ig_btn_pressed");
		btn_shieldRed = new ImageButton(style);
		btn_shieldRed.setX(26); btn_shieldRed.setY(270);
		btn_shieldRed.setWidth(width);
		btn_shieldRed.setHeight(height);
		btn_shieldRed.setColor(1, 0.2f, 0.1f, 1);
		// Returning true marks the touch as handled, so the stage reports it handled and the
		// multiplexer does not pass it on to InputHandler.
		btn_shieldRed.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				NeonBlast.audio.playSFX(AudioHandler.SFXID.ShieldSwap);
				world.getShip().setState(Entity.State.RED);
				// Weapon buttons take the colour of the active shield.
				btn_rockets.setColor(1, 0.2f, 0.1f, 1);
				btn_laser.setColor(1, 0.2f, 0.1f, 1);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
			}
		});
		stage.addActor(btn_shieldRed);
		
		// blue shield button
		style = new ImageButton.ImageButtonStyle();
		style.up = skin.getDrawable("ig_btn_normal");
		style.down = skin.getDrawable("ig_btn_pressed");
		btn_shieldBlue = new ImageButton(style);
		btn_shieldBlue.setX(94); btn_shieldBlue.setY(360);
		btn_shieldBlue.setWidth(width);
		btn_shieldBlue.setHeight(height);
		btn_shieldBlue.setColor(0.2f, 0.7f, 1f, 1);
		btn_shieldBlue.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				NeonBlast.audio.playSFX(AudioHandler.SFXID.ShieldSwap);
				world.getShip().setState(Entity.State.BLUE);
				btn_rockets.setColor(0.2f, 0.7f, 1, 1);
				btn_laser.setColor(0.2f, 0.7f, 1, 1);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
			}
		});
		stage.addActor(btn_shieldBlue);
		
		// laser button
		style = new ImageButton.ImageButtonStyle();
		style.up = skin.getDrawable("ig_btn_normal");
		style.down = skin.getDrawable("ig_btn_pressed");
		btn_laser = new ImageButton(style);
		btn_laser.setX(653); btn_laser.setY(270);
		btn_laser.setWidth(width);
		btn_laser.setHeight(height);
		btn_laser.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				world.playerShootLaser();
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
			}
		});
		stage.addActor(btn_laser);
		
		// rockets button
		style = new ImageButton.ImageButtonStyle();
		style.up = skin.getDrawable("ig_btn_normal");
		style.down = skin.getDrawable("ig_btn_pressed");
		btn_rockets = new ImageButton(style);
		btn_rockets.setX(585); btn_rockets.setY(360);
		btn_rockets.setWidth(width);
		btn_rockets.setHeight(height);
		btn_rockets.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				world.playerShootRockets();
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
			}
		});
		stage.addActor(btn_rockets);
		
		// back button
		style = new ImageButton.ImageButtonStyle();
		style.up = skin.getDrawable("btn_back");
		style.down = skin.getDrawable("btn_back");
		btn_back = new ImageButton(style);
		btn_back.setX(766); btn_back.setY(2);
		btn_back.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.activateMenu();
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
			}
		});
		stage.addActor(btn_back);
	}
	
	/**
	 * Same effect as tapping the red shield button, including the sound, so callers can switch
	 * shields without a touch.
	 */
	public void redShieldBtn(){
		NeonBlast.audio.playSFX(AudioHandler.SFXID.ShieldSwap);
		world.getShip().setState(Entity.State.RED);
		btn_rockets.setColor(1, 0.2f, 0.1f, 1);
		btn_laser.setColor(1, 0.2f, 0.1f, 1);
	}
	public void blueShieldBtn(){
		NeonBlast.audio.playSFX(AudioHandler.SFXID.ShieldSwap);
		world.getShip().setState(Entity.State.BLUE);
		btn_rockets.setColor(0.2f, 0.7f, 1, 1);
		btn_laser.setColor(0.2f, 0.7f, 1, 1);
	}
	
	@Override
	public void show() {
	}

	/**
	 * After hiding, every texture, the font and the stage are released, so this object must not be
	 * rendered again.
	 */
	@Override
	public void hide() {
		// release all resources once hidden
		dispose();
	}

	@Override
	public void pause() {
		// Losing focus sends the player back to the menu.
		game.activateMenu();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		skin.dispose();
		atlas.dispose();
		font.dispose();
		stage.dispose();
		gameHUDTexture.dispose();
		gameHUDHealth.dispose();
		gameHUDHealthFill.dispose();
	}
	
	/**
	 * Copies the region so flipping it leaves the skin's shared region unchanged. The flip matches
	 * the y-down camera.
	 */
	private TextureRegion getFlippedTexture(String name) {
		TextureRegion up = new TextureRegion(skin.getRegion(name));
		up.flip(false, true);
		return up;
	}
	/**
	 * Points the HUD at a new world and replaces the input processor. The stage is added first so
	 * button taps take priority over game input.
	 */
	public void restore(World world, NeonBlast game) {
		this.world = world;
		this.game = game;
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(new InputHandler(world, this));
		Gdx.input.setInputProcessor(multiplexer);
	}
}
