/*
 * Runs the game's menu pages. A state value picks which of six scene2d stages is drawn and given
 * input. Each init method creates its stage once, on the shared camera with a stretch viewport,
 * then clears it, makes it the input processor and rebuilds its widgets. Button touchUp listeners
 * set the state and call the next init method, so the visible page and the input target change
 * together. Every frame, render draws the current stage and copies the main page's sliders and
 * checkbox into the game's audio and background settings. Fonts, textures and atlases are made
 * once in the constructor and freed in dispose.
 */
package com.quatatia.neonblast.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.quatatia.neonblast.NeonBlast;
import com.quatatia.neonblast.scoresystem.ScoreLine;

public class MainMenu implements Screen {

	/**
	 * Index into the high score array of the row drawn in red; -1 matches no row. It is set when a
	 * name is submitted and reset by hide and by the score page's back button.
	 */
	int highlightHighScorer = -1;
	/**
	 * Cleared when Enter is typed into the name field.
	 */
	boolean onScreenKeyboard = false;

	NeonBlast game;

	public enum State {
		Main, Credits, HighScores, EnterName, Help, GameOver
	}

	/**
	 * The page being shown. render and show both switch on it, and setState lets other code choose
	 * the page that show builds next.
	 */
	State state;

	OrthographicCamera camera;
	SpriteBatch batch;

	/**
	 * Draws the translucent panels behind the score table. Its projection is set once, in the
	 * constructor, from the shared camera.
	 */
	ShapeRenderer sr;

	BitmapFont smallFont, font; // fonts
	BitmapFont fontBig;
	Texture titleTexture, guideTexture;
	Image guideImage;
	
	/**
	 * Button drawables are looked up in this skin by names such as "start" or "back_pressed".
	 */
	TextureAtlas atlas;
	Skin skin;
	/**
	 * Supplies the slider, checkbox and text field parts.
	 */
	TextureAtlas uiatlas;
	Skin uiskin;

	// Root Stage
	Stage mainStage, creditsStage, hScoreStage, enterNameStage, helpStage,
			gameOverStage;

	// Stage UI elements
	Slider musicVol, sfxVol;
	CheckBox dynamicBGTick;
	TextField nameTextField;

	/**
	 * Loads every shared asset before calling initMain, because initMain reads the skins, fonts
	 * and game state. The game's gameScreen, audio, background and request handler must already
	 * exist when this runs.
	 */
	public MainMenu(NeonBlast pGame) {
		this.game = pGame;

		state = State.Main;

		camera = new OrthographicCamera();
		// A y-up camera at the virtual resolution. Every stage's StretchViewport shares it, so all
		// pages use the same virtual coordinates whatever the window size.
		camera.setToOrtho(false, NeonBlast.VIRTUAL_WIDTH, NeonBlast.VIRTUAL_HEIGHT);

		batch = new SpriteBatch();
		sr = new ShapeRenderer();
		sr.setProjectionMatrix(camera.combined);

		smallFont = new BitmapFont(
				Gdx.files.internal("data/font/smallfont.fnt"), false);
		font = new BitmapFont(Gdx.files.internal("data/font/font_white.fnt"),
				false);
		fontBig = new BitmapFont(Gdx.files.internal("data/font/big.fnt"), false);

		titleTexture = new Texture("data/ui/title.png");
		titleTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		guideTexture = new Texture("data/ui/guide.png");
		guideImage = new Image(guideTexture);
		// Made once and added to the help stage each time initHelpStage runs. The clear there
		// removes it first, so it never appears twice.
		guideImage.setPosition(8, 52);
		
		atlas = new TextureAtlas("data/ui/buttons/mainMenuButtons.atlas");
		skin = new Skin();
		skin.addRegions(atlas);
		
		uiatlas = new TextureAtlas("data/ui/uiskin.atlas");
		uiskin = new Skin();
		uiskin.addRegions(uiatlas);
		
		// Builds the main stage at once so mainStage, musicVol, sfxVol and dynamicBGTick are
		// non-null before the first render reads them.
		initMain();

	}

	@Override
	public void render(float delta) {

		boolean drawTitle = false;

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.background.render(delta);

		// Only mainStage is acted on, whatever page is shown. Actors on the other stages are drawn
		// but never acted.
		mainStage.act(delta);

		// audio controls
		game.audio.setMusicVolume(musicVol.getValue());
		// The main page's widgets stay in their fields while other pages are shown, so their last
		// values keep being pushed to audio and background every frame.
		game.audio.setSFXVolume(sfxVol.getValue());

		// custom background controls

		game.background.setEnabled(dynamicBGTick.isChecked());

		// draw the stage of the current menu state

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		switch (state) {
		case Main:
			mainStage.draw();
			drawTitle = true;
			break;
		case Credits:
			creditsStage.draw();
			break;
		case HighScores:
			hScoreStage.draw();
			break;
		case EnterName:
			enterNameStage.draw();
			break;
		case Help:
			helpStage.draw();
			break;
		case GameOver:
			gameOverStage.draw();
			break;
		default:
			state = State.Main;
			initMain();
			break;
		}
		batch.end();

		// Drawn after the main stage so the title lies above its buttons. It is a fixed 600x192
		// box at (100, 256) in virtual coordinates.
		if (drawTitle) {
			batch.begin();
			batch.draw(titleTexture, 100, 256, 600, 192);
			batch.end();
		}

		// Drawn after the high score stage so the panels and text lie over that stage's back
		// button layer.
		if (state == State.HighScores) {
			drawScoreBoard();
		}
	}

	/**
	 * Lays the scores out in two columns. The first half goes on the left and the rest on the
	 * right; each row is 30 units below the one before it. With 10 scores, rows i=0..4 sit at x
	 * 40/90/290 with y = 480-(i*30+205), so y runs from 275 down to 155. Rows 5..9 use i-5 for the
	 * same y values at x 420/470/670. With an odd count such as 9, the left column gets 4 rows and
	 * the right gets 5.
	 */
	private void drawScoreBoard() {

		// Blending lets the 0.8 alpha fill show the background through. It is turned off again at
		// the end.
		Gdx.gl20.glEnable(GL20.GL_BLEND);
		Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// draw translucent black rectangle

		sr.setColor(0, 0, 0, 0.8f);
		sr.begin(ShapeType.Filled);
		// The header panel and the "High Scores" title appear only when the real window width is
		// above 800 pixels. The check uses the window width, not the virtual width.
		if (Gdx.graphics.getWidth() > 800) {
			sr.rect(20, 330, 760, 90);
		}
		sr.rect(20, 100, 760, 210);
		sr.end();

		batch.begin();

		font.setColor(Color.WHITE);

		if (Gdx.graphics.getWidth() > 800) {
			fontBig.draw(batch, "High Scores", 175, 400);
		}
		// The rank shown on each row is its array index plus one.
		ScoreLine[] scores = game.hscores.getScores();

		for (int i = 0; i < scores.length / 2; i++) {
			// The row whose index equals highlightHighScorer is drawn red. Every other row resets
			// the colour to white, so the red does not spread to later rows.
			if (highlightHighScorer == i) {
				font.setColor(Color.RED);
			} else {
				font.setColor(Color.WHITE);
			}
			font.draw(batch, (i + 1) + ". ", 40, 480 - (i * 30 + 205));
			font.draw(batch, scores[i].name, 90, 480 - (i * 30 + 205));
			font.draw(batch, String.valueOf(scores[i].score), 290,
					480 - (i * 30 + 205));
		}

		for (int i = scores.length / 2; i < scores.length; i++) {
			if (highlightHighScorer == i) {
				font.setColor(Color.RED);
			} else {
				font.setColor(Color.WHITE);
			}
			font.draw(batch, (i + 1) + ". ", 420, 480
					- ((i - scores.length / 2) * 30 + 205));
			font.draw(batch, scores[i].name, 470, 480
					- ((i - scores.length / 2) * 30 + 205));
			font.draw(batch, String.valueOf(scores[i].score), 670, 480
					- ((i - scores.length / 2) * 30 + 205));
		}

		batch.end();

		Gdx.gl20.glDisable(GL20.GL_BLEND);

	}

	@Override
	public void resize(int width, int height) {

	}

	/**
	 * Rebuilds the stage for the current state, which also re-registers that stage as the input
	 * processor. For example, setState(GameOver) followed by show runs initGameOverStage.
	 */
	@Override
	public void show() {

		switch (state) {
		case Main:
			initMain();
			break;
		case Credits:
			initCredits();
			break;
		case HighScores:
			initHScores();
			break;
		case EnterName:
			initEnterName();
			break;
		case Help:
			initHelpStage();
			break;
		case GameOver:
			initGameOverStage();
			break;
		default:
			initMain();
			break;
		}

	}

	@Override
	public void hide() {
		// Clears the highlight so a later visit to the score page does not mark an old entry.
		highlightHighScorer = -1;
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	/**
	 * Stages are created only when their page is first opened, so each one is null-checked before
	 * disposal. guideTexture, which backs guideImage, is freed here too.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		sr.dispose();
		skin.dispose();
		uiskin.dispose();
		atlas.dispose();
		uiatlas.dispose();
		smallFont.dispose();
		font.dispose();
		fontBig.dispose();
		if (mainStage != null) {
			mainStage.dispose();
		}
		if(creditsStage != null){
			creditsStage.dispose();
		}
		if(hScoreStage != null){
			hScoreStage.dispose();
		}
		if(enterNameStage != null){
			enterNameStage.dispose();
		}
		if(helpStage != null){
			helpStage.dispose();
		}
		if(gameOverStage != null){
			gameOverStage.dispose();
		}
		titleTexture.dispose();
		guideTexture.dispose();
	}

	/**
	 * Each init method begins with a showAds call. The argument is 1 here, 2 for help and 0 for
	 * the other pages.
	 */
	private void initMain() {
		game.myRequestHandler.showAds(1);
		
		skin.addRegions(atlas);

		// create stage and set input processor
		if (mainStage == null) {
			// Built on first use and reused afterwards. resize is empty, so this update is the
			// only place the viewport is sized to the window.
			mainStage = new Stage(new StretchViewport(NeonBlast.VIRTUAL_WIDTH, NeonBlast.VIRTUAL_HEIGHT, camera));
			mainStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}

		// Removes the previous actors and their listeners so rebuilding the page does not stack
		// duplicate buttons.
		mainStage.clear();

		// Only this stage receives input; the other stages stay inert until their own init method
		// runs.
		Gdx.input.setInputProcessor(mainStage);

		LabelStyle small = new LabelStyle();
		small.font = font;
		small.fontColor = Color.WHITE;

		Label lbl_music = new Label("Music", small);
		lbl_music.setPosition(600, 450);

		Label lbl_sfx = new Label("SFX", small);
		lbl_sfx.setPosition(600, 400);

		mainStage.addActor(lbl_music);
		mainStage.addActor(lbl_sfx);

		ImageButtonStyle style = new ImageButtonStyle();
		style.up = skin.getDrawable("start");
		style.down = skin.getDrawable("start_pressed");
		ImageButton btn_start = new ImageButton(style);
		
		// When a game is in progress, the start button drops to y=100, leaving y=200 for the
		// resume button. With no game running, it sits at y=150, level with the high score button.
		if (game.gameScreen.gameInProgress()) {
			btn_start.setX(100);
			btn_start.setY(100);
		} else {
			btn_start.setX(100);
			btn_start.setY(150);
		}

		// touchDown returns true so the stage sends the matching touchUp to this listener. Without
		// that, touchUp would never fire.
		btn_start.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				game.startNewGame();
			}
		});

		mainStage.addActor(btn_start);

		ImageButtonStyle style1 = new ImageButtonStyle();
		style1.up = skin.getDrawable("help");
		style1.down = skin.getDrawable("help_pressed");
		ImageButton btn_help = new ImageButton(style1);
		btn_help.setX(10);
		btn_help.setY(422);
		btn_help.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				state = State.Help;
				initHelpStage();
			}
		});

		mainStage.addActor(btn_help);

		// The resume button exists only while a game is in progress, and activates that running
		// game.
		if (game.gameScreen.gameInProgress()) {
			
			ImageButtonStyle style2 = new ImageButtonStyle();
			style2.up = skin.getDrawable("resume");
			style2.down = skin.getDrawable("resume_pressed");
			ImageButton btn_resume = new ImageButton(style2);
			btn_resume.setX(100);
			btn_resume.setY(200);

			btn_resume.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					game.activateGame();
				}
			});

			mainStage.addActor(btn_resume);
		}
		
		ImageButtonStyle style2 = new ImageButtonStyle();
		style2.up = skin.getDrawable("hs");
		style2.down = skin.getDrawable("hs_pressed");
		ImageButton btn_highscore = new ImageButton(style2);
		btn_highscore.setX(400);
		btn_highscore.setY(150);

		btn_highscore.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				state = State.HighScores;
				initHScores();
			}
		});

		mainStage.addActor(btn_highscore);

		Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
		sliderStyle.background = uiskin.getDrawable("default-rect-pad");
		sliderStyle.knob = uiskin.getDrawable("default-slider-knob");

		// Range 0 to 1 in steps of 0.1. The slider starts from the current audio volume, so
		// rebuilding the page keeps the level; render writes the value back every frame.
		musicVol = new Slider(0, 1, 0.1f, false, sliderStyle);
		musicVol.setPosition(600, 437);
		musicVol.setWidth(150);
		musicVol.setValue(game.audio.getMusicVolume());

		mainStage.addActor(musicVol);

		sfxVol = new Slider(0, 1, 0.1f, false, sliderStyle);
		sfxVol.setPosition(600, 387);
		sfxVol.setWidth(150);
		sfxVol.setValue(game.audio.getSFXVolume());

		mainStage.addActor(sfxVol);

		CheckBoxStyle checkBoxStyle = new CheckBoxStyle();
		checkBoxStyle.checkboxOn = uiskin.getDrawable("check-on");
		checkBoxStyle.checkboxOff = uiskin.getDrawable("check-off");
		checkBoxStyle.font = smallFont;
		checkBoxStyle.fontColor = Color.WHITE;

		dynamicBGTick = new CheckBox("Background", checkBoxStyle);
		dynamicBGTick.setPosition(600, 350);
		// Mirrors the background's current enabled flag; render copies the checkbox state back
		// every frame.
		if (game.background.getEnabled()) {
			dynamicBGTick.setChecked(true);
		} else {
			dynamicBGTick.setChecked(false);
		}
		mainStage.addActor(dynamicBGTick);

	}

	/**
	 * The help page has a back button to the main page, a credits button and the guide image.
	 */
	private void initHelpStage() {
		game.myRequestHandler.showAds(2);
		
		skin.addRegions(atlas);

		if (helpStage == null) {
			helpStage = new Stage(new StretchViewport(NeonBlast.VIRTUAL_WIDTH, NeonBlast.VIRTUAL_HEIGHT, camera));
			helpStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
		helpStage.clear();

		Gdx.input.setInputProcessor(helpStage);

		ImageButtonStyle style = new ImageButtonStyle();
		style.up = skin.getDrawable("back");
		style.down = skin.getDrawable("back_pressed");
		ImageButton btn_back = new ImageButton(style);
		btn_back.setX(500);
		btn_back.setY(10);
		btn_back.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				state = State.Main;
				initMain();
			}
		});

		helpStage.addActor(btn_back);
		
		ImageButtonStyle style1 = new ImageButtonStyle();
		style1.up = skin.getDrawable("credits");
		style1.down = skin.getDrawable("credits_pressed");
		ImageButton btn_credits = new ImageButton(style1);
		btn_credits.setX(50);
		btn_credits.setY(10);
		btn_credits.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				state = State.Credits;
				initCredits();
			}
		});

		helpStage.addActor(btn_credits);
		
		// Added last, so the guide image is drawn above both buttons.
		helpStage.addActor(guideImage);
		
	}

	private void initHScores() {
		game.myRequestHandler.showAds(0);
		
		skin.addRegions(atlas);

		if (hScoreStage == null) {
			hScoreStage = new Stage(new StretchViewport(NeonBlast.VIRTUAL_WIDTH, NeonBlast.VIRTUAL_HEIGHT, camera));
			hScoreStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
		hScoreStage.clear();

		Gdx.input.setInputProcessor(hScoreStage);

		ImageButtonStyle style = new ImageButtonStyle();
		style.up = skin.getDrawable("back");
		style.down = skin.getDrawable("back_pressed");
		ImageButton btn_back = new ImageButton(style);
		btn_back.setX(250);
		btn_back.setY(30);
		btn_back.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Leaving the score list drops the highlight before the main page is rebuilt.
				highlightHighScorer = -1;
				state = State.Main;
				initMain();
			}
		});

		hScoreStage.addActor(btn_back);

	}

	/**
	 * Shows the finished run's statistics and a name field. The done button saves the entry and
	 * opens the score list.
	 */
	private void initEnterName() {
		game.myRequestHandler.showAds(0);
		
		skin.addRegions(atlas);

		if (enterNameStage == null) {
			enterNameStage = new Stage(new StretchViewport(NeonBlast.VIRTUAL_WIDTH, NeonBlast.VIRTUAL_HEIGHT, camera));
			enterNameStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
		enterNameStage.clear();

		Gdx.input.setInputProcessor(enterNameStage);

		TextFieldStyle textFieldStyle = new TextFieldStyle();
		textFieldStyle.font = font;
		textFieldStyle.fontColor = Color.WHITE;
		textFieldStyle.disabledFontColor = Color.GRAY;
		textFieldStyle.focusedFontColor = Color.WHITE;
		textFieldStyle.cursor = uiskin.getDrawable("cursor");
		textFieldStyle.background = uiskin.getDrawable("textfield");

		nameTextField = new TextField("", textFieldStyle);
		// Names are limited to 9 characters.
		nameTextField.setMaxLength(9);
		nameTextField.setPosition(260, 280);
		nameTextField.setWidth(300);
		nameTextField.setHeight(50);
		nameTextField.setMessageText("Enter your name !");
		// On Enter, hides the on-screen keyboard; all other keys go into the field as normal.
		nameTextField.setTextFieldListener(new TextFieldListener() {
			@Override
			public void keyTyped(TextField textField, char key) {
				if (key == '\n') {
					textField.getOnscreenKeyboard().show(false);
					onScreenKeyboard = false;
				}
			}
		});

		enterNameStage.addActor(nameTextField);

		LabelStyle big = new LabelStyle();
		big.font = fontBig;
		big.fontColor = Color.WHITE;

		LabelStyle small = new LabelStyle();
		small.font = font;
		small.fontColor = Color.WHITE;

		Label hscore = new Label("NEW HIGH SCORE", small);
		hscore.setPosition(280, 360);

		Label name = new Label("Name: ", small);
		name.setPosition(160, 288);

		Label score = new Label("Score: ", small);
		score.setPosition(160, 230);

		// Score, flight time and combo are read from gameScreen's world when the page is built, so
		// they reflect that world's state at that moment.
		Label scoreNum = new Label(String.valueOf(game.gameScreen.world.getScore()), small);
		scoreNum.setPosition(500, 230);

		Label flightTime = new Label("Flight Time: ", small);
		flightTime.setPosition(160, 180);

		Label flightTimeValue = new Label(game.gameScreen.world.getFlightTime(), small);
		flightTimeValue.setPosition(500, 180);
		
		Label bestCombo = new Label("Biggest Kill Streak: ", small);
		bestCombo.setPosition(160, 130);
		
		Label bestComboValue = new Label(String.valueOf(game.gameScreen.world.getCombo()), small);
		bestComboValue.setPosition(500, 130);

		enterNameStage.addActor(hscore);
		enterNameStage.addActor(name);
		enterNameStage.addActor(score);
		enterNameStage.addActor(scoreNum);
		enterNameStage.addActor(flightTime);
		enterNameStage.addActor(flightTimeValue);
		enterNameStage.addActor(bestCombo);
		enterNameStage.addActor(bestComboValue);

		ImageButtonStyle style = new ImageButtonStyle();
		style.up = skin.getDrawable("done");
		style.down = skin.getDrawable("done_pressed");
		ImageButton btn_back = new ImageButton(style);
		btn_back.setX(250);
		btn_back.setY(30);
		btn_back.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Builds a ScoreLine from the field text, which may be empty, and the world's
				// score. The value from insertScore is decremented and used as a zero-based row
				// index; for example, a return of 3 highlights index 2, shown as "3." in red.
				ScoreLine scoreline = new ScoreLine();
				scoreline.name = nameTextField.getText();
				scoreline.score = game.gameScreen.world.getScore();
				highlightHighScorer = game.hscores.insertScore(scoreline);
				highlightHighScorer--;
				// The table is saved before switching pages, so the new entry is stored even if
				// the score page is never revisited.
				game.hscores.saveScore();
				state = State.HighScores;
				initHScores();
			}
		});

		enterNameStage.addActor(btn_back);

	}

	/**
	 * Shows the run's score, flight time and kill streak, with a back button to the main page and
	 * no name entry.
	 */
	private void initGameOverStage() {
		game.myRequestHandler.showAds(0);
		
		skin.addRegions(atlas);

		// create stage and set input processor
		if (gameOverStage == null) {
			gameOverStage = new Stage(new StretchViewport(NeonBlast.VIRTUAL_WIDTH, NeonBlast.VIRTUAL_HEIGHT, camera));
			gameOverStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}

		gameOverStage.clear();

		Gdx.input.setInputProcessor(gameOverStage);

		LabelStyle big = new LabelStyle();
		big.font = fontBig;
		big.fontColor = Color.WHITE;

		LabelStyle small = new LabelStyle();
		small.font = font;
		small.fontColor = Color.WHITE;

		Label gameOver = new Label("Game Over !!!", big);
		gameOver.setPosition(150, 325);

		Label score = new Label("Score: ", small);
		score.setPosition(160, 255);

		Label scoreNum = new Label(String.valueOf(game.gameScreen.world.getScore()), small);
		scoreNum.setPosition(500, 255);

		Label flightTime = new Label("Flight Time: ", small);
		flightTime.setPosition(160, 205);

		Label flightTimeValue = new Label(game.gameScreen.world.getFlightTime(), small);
		flightTimeValue.setPosition(500, 205);
		
		Label bestCombo = new Label("Biggest Kill Streak: ", small);
		bestCombo.setPosition(160, 155);
		
		Label bestComboValue = new Label(String.valueOf(game.gameScreen.world.getCombo()), small);
		bestComboValue.setPosition(500, 155);

		gameOverStage.addActor(gameOver);
		gameOverStage.addActor(score);
		gameOverStage.addActor(scoreNum);
		gameOverStage.addActor(flightTime);
		gameOverStage.addActor(flightTimeValue);
		gameOverStage.addActor(bestCombo);
		gameOverStage.addActor(bestComboValue);

		ImageButtonStyle style = new ImageButtonStyle();
		style.up = skin.getDrawable("back");
		style.down = skin.getDrawable("back_pressed");
		ImageButton btn_back = new ImageButton(style);
		btn_back.setX(250);
		btn_back.setY(30);
		btn_back.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				state = State.Main;
				initMain();
			}
		});

		gameOverStage.addActor(btn_back);

	}

	/**
	 * The credits page's back button returns to the help page, not the main page, because credits
	 * are reached from help.
	 */
	private void initCredits() {
		game.myRequestHandler.showAds(0);
		
		skin.addRegions(atlas);

		if (creditsStage == null) {
			creditsStage = new Stage(new StretchViewport(NeonBlast.VIRTUAL_WIDTH, NeonBlast.VIRTUAL_HEIGHT, camera));
			creditsStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
		creditsStage.clear();

		Gdx.input.setInputProcessor(creditsStage);

		ImageButtonStyle style = new ImageButtonStyle();
		style.up = skin.getDrawable("back");
		style.down = skin.getDrawable("back_pressed");
		ImageButton btn_back = new ImageButton(style);
		btn_back.setX(250);
		btn_back.setY(30);
		btn_back.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				state = State.Help;
				initHelpStage();
			}
		});
		
		creditsStage.addActor(btn_back);

		LabelStyle big = new LabelStyle();
		big.font = fontBig;
		big.fontColor = Color.WHITE;

		LabelStyle small = new LabelStyle();
		small.font = font;
		small.fontColor = Color.WHITE;

		Label credits = new Label("Credits", big);
		credits.setPosition(250, 315);

		// Align.center centres each text line within the label's width.
		Label name = new Label("Creator \nAlex Morgan", small);
		name.setPosition(230, 210);
		name.setAlignment(Align.center);

		creditsStage.addActor(credits);
		creditsStage.addActor(name);

	}

	/**
	 * Only the field changes here. The matching stage and input processor are set up when show
	 * next runs.
	 */
	public void setState(State state) {
		this.state = state;
	}

}
