/*
 * Draws a filled circle centred in the view, but only after start has been called. The radius and
 * the colour can change at any time, and each change requests a redraw.
 */
package thwy.cust.android.ui.OpenDoor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import thwy.cust.android.R;

/**
 * 开门水波: a plain circle of the source radius, drawn once started, in the colour of the status.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean running;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor picks the unselected colour, so the paint never draws with its default
        // black.
        selectStatus(false);
    }

    public void setFillWaveSourceShapeRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void selectStatus(boolean selected) {
        paint.setColor(ContextCompat.getColor(getContext(), selected ? R.color.door_wave_selected : R.color.door_wave));
        invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            // Before start, or while the radius is still 0, nothing visible is drawn.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
