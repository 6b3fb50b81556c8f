/*
 * Stand-in for the phone and its GL thread (stubs/device, see README). It launches MainActivity
 * in Robolectric, makes the GL surface that Robolectric never makes (800x480), draws frames at
 * about 60 per second and runs the main looper after each, and passes taps and keys to the game
 * view as the touch screen and keyboard would.
 */
package com.quatatia.neonblast.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.quatatia.neonblast.MainActivity;
import com.quatatia.neonblast.NeonBlast;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

public class Phone {
	public static final int WIDTH = 800, HEIGHT = 480;

	private final GL10 gl10 = StandInGL.gl10();
	private final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final AndroidGraphics graphics;

	private Phone() {
		// Robolectric's MediaPlayer plays a source only once it knows its length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20(StandInGL.gl20());
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		idle();
	}

	/** Launches MainActivity as the launcher does; a second launch shares the first one's storage. */
	public static Phone launch() {
		return new Phone();
	}

	public NeonBlast game() {
		return (NeonBlast) activity.getApplicationListener();
	}

	public View view() {
		return graphics.getView();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			try {
				// Each frame is drawn on the test thread after a 16 ms sleep. On a device, a
				// separate GL thread draws frames continuously, so the frame times the game sees
				// are only close to a real phone's.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			graphics.onDrawFrame(gl10);
			idle();
		}
	}

	public void seconds(float seconds) {
		// Time is turned into whole frames at 60 per second, so 0.4 s is 24 frames and 0.5 s is
		// 30.
		frames(Math.round(seconds * 60));
	}

	/** A finger down and up at a point of the 800x480 screen, y down. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void press(int keyCode) {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	public void type(String text) {
		view().dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
		frames(1);
	}

	/** The app goes to the background and comes back. */
	public void leaveAndReturn() {
		controller.pause().stop();
		idle();
		controller.restart().resume();
		idle();
		frames(1);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
