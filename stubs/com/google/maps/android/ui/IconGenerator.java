// Stand-in for IconGenerator of android-maps-utils (com.google.maps.android.ui), which needs the real
// play-services-maps: draws a text on a rounded background into a bitmap for a map marker.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class IconGenerator {
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_WHITE = 2;
    public static final int STYLE_RED = 3;
    public static final int STYLE_BLUE = 4;
    public static final int STYLE_GREEN = 5;
    public static final int STYLE_PURPLE = 6;
    public static final int STYLE_ORANGE = 7;

    private final Context context;
    private int textAppearance;
    private Drawable background;
    private int style = STYLE_DEFAULT;

    public IconGenerator(Context context) {
        this.context = context;
    }

    public void setTextAppearance(int resId) {
        textAppearance = resId;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setStyle(int style) {
        this.style = style;
        background = null;
    }

    public Bitmap makeIcon(CharSequence text) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * density);
        paint.setColor(style == STYLE_DEFAULT || style == STYLE_WHITE ? Color.BLACK : Color.WHITE);
        String label = text == null ? "" : text.toString();
        int padding = (int) (8 * density);
        int width = (int) Math.ceil(paint.measureText(label)) + 2 * padding;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        } else {
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setColor(styleColor());
            canvas.drawRoundRect(new RectF(0, 0, width, height), 4 * density, 4 * density, fill);
        }
        canvas.drawText(label, padding, padding - metrics.ascent, paint);
        return bitmap;
    }

    private int styleColor() {
        switch (style) {
            case STYLE_RED: return 0xFFCC0000;
            case STYLE_BLUE: return 0xFF0099CC;
            case STYLE_GREEN: return 0xFF669900;
            case STYLE_PURPLE: return 0xFF9933CC;
            case STYLE_ORANGE: return 0xFFFF8800;
            default: return Color.WHITE;
        }
    }
}
