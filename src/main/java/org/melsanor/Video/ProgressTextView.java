/*
 * Draws the load progress as a bar behind the address field's children; setProgress sets its
 * length, and startProgress and resetProgress turn it on and off.
 */
package org.melsanor.Video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The address field's row. From startProgress until resetProgress it draws the load progress
 * behind its children, progress/max of its width.
 */
public final class ProgressTextView extends LinearLayout {

	public TextView editText;

	private int progress;

	private boolean showProgress;

	private final Paint paint = new Paint();

	public ProgressTextView(Context context, AttributeSet attrs) {

	    super(context, attrs);

	    this.paint.setColor(0x6033B5E5);
	}

	public final void setProgress(int progress) {

	    this.progress = progress;

	    invalidate();
	}

	public final int getMaxProgress() {

	    return 100;
	}

	public final void startProgress() {

	    this.showProgress = true;

	    invalidate();
	}

	public final void resetProgress() {

	    this.showProgress = false;

	    invalidate();
	}

	protected final void dispatchDraw(Canvas canvas) {

	    // Drawing before super puts the bar under the children. With width 400 and progress 40 it
	    // spans 400*40/100 = 160 pixels; multiplying first keeps small ratios from truncating to
	    // zero.
	    if (this.showProgress)

	      canvas.drawRect(0, 0, getWidth() * this.progress / getMaxProgress(), getHeight(), this.paint);

	    super.dispatchDraw(canvas);
	}
}
