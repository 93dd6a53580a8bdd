/*
 * A view that records finger strokes into one Path and draws it with a black 5-pixel round-jointed
 * stroke. signed records whether any line segment was added, clear resets both, and
 * getSignatureBitmap renders the same path for export.
 */
package cdg.com.pci_inspection.inception;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The signature pad of SignatureActivity_Inspection: draws the path the finger takes.
 */
public class SignaturePad extends View {

    private Paint paint = new Paint();
    private Path path = new Path();
    private boolean signed = false;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starting a new subpath without drawing keeps separate strokes unconnected;
                // returning true makes the view receive the following move events.
                path.moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                signed = true;
                invalidate();
                return true;
            default:
                // Up and cancel events are not consumed; the stroke already lives in the path.
                return false;
        }
    }

    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    public boolean isEmpty() {
        return !signed;
    }

    /**
     * The signature in black on white, the size of the pad.
     */
    public Bitmap getSignatureBitmap() {
        // The pad must be laid out first, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
