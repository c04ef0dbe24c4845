// Stand-in for mbanje.kurt:fabbutton (not served): a round button with a progress ring, with only
// what SplashActivity calls. Clicks are the View's own.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FabButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showProgress;
    private int progress;

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress(boolean show) {
        showProgress = show;
        invalidate();
    }

    /** Progress from 0 to 100; at 100 the button turns from grey to green, ready to be tapped. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ring = getWidth() / 12f;
        RectF bounds = new RectF(ring / 2, ring / 2, getWidth() - ring / 2, getHeight() - ring / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progress >= 100 ? Color.rgb(46, 125, 50) : Color.GRAY);
        canvas.drawOval(new RectF(ring * 1.5f, ring * 1.5f, getWidth() - ring * 1.5f, getHeight() - ring * 1.5f), paint);
        if (showProgress) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(Color.rgb(25, 118, 210));
            canvas.drawArc(bounds, -90, 360f * progress / 100, false, paint);
        }
    }
}
