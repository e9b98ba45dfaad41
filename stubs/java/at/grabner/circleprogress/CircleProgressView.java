// Stand-in for CircleProgressView (Circle-Progress-View is not served): draws its value against
// its maximum as a ring.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxValue = 100f;
    private float value;

    public CircleProgressView(Context context, AttributeSet attrs) {
        // The attributes reach only View here; the library's CircleProgressView also reads its own
        // styling attributes, such as colors and maximum, from them.
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /** The stand-in jumps to the value; the duration is not animated. */
    public void setValueAnimated(float value, long durationMillis) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = new RectF(8f, 8f, getWidth() - 8f, getHeight() - 8f);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0f, 360f, false, paint);
        paint.setColor(Color.rgb(0x6A, 0x1B, 0x9A));
        canvas.drawArc(bounds, -90f, maxValue > 0 ? 360f * value / maxValue : 0f, false, paint);
    }
}
