/*
 * Holds two-finger gesture measurements taken from pairs of MotionEvents. These are the vector
 * between the first two pointers in the current and previous events, their midpoint, the time
 * between the events, and the summed pressure of both pointers. update copies the incoming event
 * and computes these values from it and previousEvent. getSpan and getPreviousSpan compute the
 * vector lengths lazily, using -1 to mean not yet computed. reset recycles both stored events and
 * clears the flags.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchDetector {

	Context context;
	ScaleListener listener;
	float edgeSlop;

	float lastY;
	float lastX;

	float focusY;
	float focusX;

	float spanRatio;

	long timeDelta;
	float previousPressure;
	float pressure;

	boolean inProgress;
	boolean active;

	private MotionEvent lastEvent;
	/**
	 * Must be set before update is called, because update reads it without a null check.
	 */
	MotionEvent previousEvent;

	private float previousSpanVectorX;
	private float previousSpanVectorY;
	private float spanVectorX;
	private float spanVectorY;

	private float previousSpan;
	private float span;

	public MultiTouchDetector(final Context context, final ScaleListener listener) {
		final ViewConfiguration config = ViewConfiguration.get(context);
		this.context = context;
		this.listener = listener;
		edgeSlop = config.getScaledEdgeSlop();
	}
	
	static float getFocusX(final MotionEvent event) {
		// Returns pointer 1's X plus pointer 0's view X minus its raw X; for example, x 100, raw
		// 300 and pointer 1 at 150 give 100 - 300 + 150 = -50.
		return (event.getX() - event.getRawX()) + event.getX(1);
	}
	
	static float getFocusY(final MotionEvent event) {
		return(event.getY() - event.getRawY()) + event.getY(1);
	}
	
    /**
     * Each event is nulled after recycling, so a second call does not recycle it again.
     */
    final void reset() {
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }
        if (this.lastEvent != null) {
            this.lastEvent.recycle();
            this.lastEvent = null;
        }

        this.active = false;
        this.inProgress = false;
    }
	
 	public final float getSpan() {
    	// Here -1 only means stale, since a square root is never negative; for example, a vector
    	// (3, 4) gives 5.
    	if (span == -1.0f) {
    		float x = spanVectorX;
    		float y = spanVectorY;
    		span = (float)Math.sqrt(x * x + y * y);
    	}
    	return span;
    }
    
 	public final float getPreviousSpan() {
    	if (previousSpan == -1.0f) {
    		float x = previousSpanVectorX;
    		float y = previousSpanVectorY;
    		previousSpan = (float)Math.sqrt(x * x + y * y);
    	}
    	return previousSpan;
    }
	
	final void update(final MotionEvent event) {
		
        // The old copy goes back to the MotionEvent pool before it is replaced.
        if (this.lastEvent != null) {
            this.lastEvent.recycle();
        }

        // A copy is kept because the caller may recycle or reuse the event it passed in.
        this.lastEvent = MotionEvent.obtain(event);
        this.span = -1.0f;
        this.previousSpan = -1.0f;
        this.spanRatio = -1.0f;
        
        final MotionEvent prev = this.previousEvent;

        // Both events must carry at least two pointers, since pointer index 1 is read from each.
        float px0 = prev.getX(0);
        float py0 = prev.getY(0);
        float px1 = prev.getX(1);
        float py1 = prev.getY(1);
        float cx0 = event.getX(0);
        float cy0 = event.getY(0);
        float cx1 = event.getX(1);
        float cy1 = event.getY(1);

        float pvx = px1 - px0;
        float pvy = py1 - py0;
        float cvx = cx1 - cx0;
        float cvy = cy1 - cy0;

        this.previousSpanVectorX = pvx;
        this.previousSpanVectorY = pvy;
        this.spanVectorX = cvx;
        this.spanVectorY = cvy;
        // Midpoint of the two current pointers; for example, x0 10 and x1 30 give 10 + 20 * 0.5 =
        // 20.
        this.focusX = (cx0 + cvx * 0.5F);
        this.focusY = (cy0 + cvy * 0.5F);
        // Milliseconds from the previous event to the current one.
        this.timeDelta = (event.getEventTime() - prev.getEventTime());
        this.pressure = (event.getPressure(0) + event.getPressure(1));
        this.previousPressure = (prev.getPressure(0) + prev.getPressure(1));
	}
}
