// Stand-in for com.google.android.gms.maps.model.Circle (play-services-maps): a circle kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class Circle {
    private final LatLng center;
    private final double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private final Runnable onRemove;

    /** Made by the stand-in GoogleMap.addCircle; copies the options, as the options object may be reused. */
    public Circle(CircleOptions options, Runnable onRemove) {
        center = options.getCenter();
        radius = options.getRadius();
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        this.onRemove = onRemove;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void remove() {
        onRemove.run();
    }
}
