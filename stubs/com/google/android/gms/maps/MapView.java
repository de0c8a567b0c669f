// Stand-in for com.google.android.gms.maps.MapView (play-services-maps, which needs the Play services app):
// a plain view that draws its markers and circles on a flat background around the camera target,
// and hands its one GoogleMap to getMapAsync callbacks on the main looper.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this::invalidate);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xE6));
    }

    /** Like the real map's surface: all the room the caller gives it (its layout params or modifier). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }

    /**
     * The lifecycle methods do nothing here, while the real MapView needs each of them forwarded
     * to create, show, pause and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Draws only stroked circles and markers on a flat colour and ignores tilt and bearing; the
     * real view draws map tiles and turns the camera by both.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCameraPosition();
        // Web Mercator at 256 dp per world width at zoom 0.
        double worldPx = 256.0 * Math.pow(2.0, camera.zoom) * getResources().getDisplayMetrics().density;
        double[] c = project(camera.target, worldPx);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        for (Circle circle : map.getCircles()) {
            if (circle.getCenter() == null) continue;
            double[] p = project(circle.getCenter(), worldPx);
            double metresPerPx = 40075016.686 * Math.cos(Math.toRadians(circle.getCenter().latitude)) / worldPx;
            paint.setColor(circle.getStrokeColor());
            paint.setStrokeWidth(circle.getStrokeWidth());
            canvas.drawCircle((float) (cx + p[0] - c[0]), (float) (cy + p[1] - c[1]),
                    (float) (circle.getRadius() / metresPerPx), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition() == null) continue;
            double[] p = project(marker.getPosition(), worldPx);
            float x = (float) (cx + p[0] - c[0]);
            float y = (float) (cy + p[1] - c[1]);
            if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(), x - marker.getIcon().getBitmap().getWidth() / 2f,
                        y - marker.getIcon().getBitmap().getHeight(), null);
            } else {
                // A marker without an icon becomes a plain red dot here, not the real default red
                // pin.
                canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    private static double[] project(LatLng latLng, double worldPx) {
        double x = (latLng.longitude + 180.0) / 360.0 * worldPx;
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latLng.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldPx;
        return new double[] {x, y};
    }
}
