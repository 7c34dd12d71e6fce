package com.almedex.thoughts;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/*
 * Turns the touches on an activity into swipes and double taps for its listener.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public final static int SWIPE_DOWN = 1;
	public final static int SWIPE_UP = 2;
	public final static int SWIPE_LEFT = 3;
	public final static int SWIPE_RIGHT = 4;

	private final static int SWIPE_MIN_DISTANCE = 100;	//in pixels
	private final static int SWIPE_MIN_VELOCITY = 100;	//in pixels per second

	private GestureDetector detector;
	private SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener sgl) {
		detector = new GestureDetector(context, this);
		listener = sgl;
	}

	/**
	 * The activity has to pass its touches here; the detector sees nothing else.
	 */
	public void onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
	}

	/*
	 * A fling long and fast enough is a swipe, along the axis it moved most on.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float xDistance = e2.getX() - e1.getX();
		float yDistance = e2.getY() - e1.getY();

		// A tie goes to the vertical axis. A drag of -150, -300 is vertical, so it is an up swipe.
		if (Math.abs(xDistance) > Math.abs(yDistance)) {
			// Exactly 100 pixels at 100 pixels per second still counts; a 60-pixel drag returns
			// false.
			if (Math.abs(xDistance) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY)
				return false;
			// Screen x grows to the right, so a negative distance is a left swipe.
			listener.onSwipe(xDistance < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		} else {
			if (Math.abs(yDistance) < SWIPE_MIN_DISTANCE || Math.abs(velocityY) < SWIPE_MIN_VELOCITY)
				return false;
			// Screen y grows downward, so moving up gives a negative yDistance.
			listener.onSwipe(yDistance < 0 ? SWIPE_UP : SWIPE_DOWN);
		}
		// Returning true tells the detector the fling was used.
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}
}
