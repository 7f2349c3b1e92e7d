/*
 * A TextView that paints a filled, anti-aliased circle in its own color behind its text. The color
 * is fixed once per instance by the field initializer, from Color.nextColor().
 */
package epic.spanish.dictionary.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import epic.spanish.dictionary.Color;

public class CircleTextView extends TextView {
    public int color = Color.nextColor();

    public CircleTextView(Context context) {
        super(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void draw(Canvas canvas) {
        Paint painter = new Paint();
        painter.setColor(color);
        painter.setFlags(Paint.ANTI_ALIAS_FLAG);
        int h = getHeight();
        int w = getWidth();
        // The radius comes from the width alone, and the division is integer division. A 101x60
        // view gets its centre at (50,30) and a radius of 50, a circle taller than the view.
        canvas.drawCircle(w/2, h/2, w/2, painter);
        // The parent draw runs after the circle, so the text is painted on top of it.
        super.draw(canvas);
    }
}
