/*
 * Static helpers that append fixed runs of move, line and close commands to a Compose PathBuilder,
 * mixing absolute steps (moveTo, lineTo, horizontalLineTo, verticalLineTo) with relative ones
 * measured from wherever the previous step left the current point. The start methods create a
 * fresh builder, move to a point and draw from it, then return the builder so the caller can keep
 * going. The void methods take that same builder and add steps to it. The List-returning methods
 * end with close() and then getNodes(). A typical shape is one start call, any number of void
 * calls, then one List-returning call, all on one mutable builder whose commands pile up in call
 * order.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathShapes {
    /**
     * Only verticalDy is relative. For example (1, 2, 5, 3) gives (1,2) to (5,2) to (5,5).
     */
    public static void moveHorizontalVertical(
            PathBuilder builder,
            float startX, float startY,
            float horizontalX, float verticalDy) {
        builder.moveTo(startX, startY);
        builder.horizontalLineTo(horizontalX);
        builder.verticalLineToRelative(verticalDy);
    }

    /**
     * close() must come before moveTo: it joins the current subpath to its start, and moveTo then
     * opens a new one.
     */
    public static void closeAndMoveHorizontal(
            PathBuilder builder,
            float closeY,
            float endX, float endY,
            float horizontalX) {
        // Example: at (5,5) on a subpath begun at (1,2), closeY 8 draws to (5,8) and close draws
        // back to (1,2); then end (0,9) with horizontalX 4 draws (0,9) to (4,9).
        builder.verticalLineTo(closeY);
        builder.close();
        builder.moveTo(endX, endY);
        builder.horizontalLineTo(horizontalX);
    }

    /**
     * Unlike moveHorizontalVertical, both steps are relative: (1, 2, 4, 3) gives (1,2) to (5,2) to
     * (5,5).
     */
    public static void moveRelativeHorizontalVertical(
            PathBuilder builder,
            float startX, float startY,
            float horizontalDx, float verticalDy) {
        builder.moveTo(startX, startY);
        builder.horizontalLineToRelative(horizontalDx);
        builder.verticalLineToRelative(verticalDy);
    }

    /**
     * Same as closeAndMoveHorizontal except the last step is relative to endX: end (2,6) with
     * horizontalDx 3 draws (2,6) to (5,6).
     */
    public static void closeMoveRelativeHorizontal(
            PathBuilder builder,
            float closeY,
            float endX, float endY,
            float horizontalDx) {
        builder.verticalLineTo(closeY);
        builder.close();
        builder.moveTo(endX, endY);
        builder.horizontalLineToRelative(horizontalDx);
    }

    /**
     * Creates a new builder and leaves its subpath open for further calls; (2, 1, 4) gives (2,1)
     * to (2,5).
     */
    public static PathBuilder startVertical(float x, float y, float verticalDy) {
        PathBuilder b = new PathBuilder();
        b.moveTo(x, y);
        b.verticalLineToRelative(verticalDy);
        return b;
    }

    /**
     * Nothing is drawn by the two moves; the next drawing step starts from (startX + dx, startY +
     * dy), e.g. (1, 1, 2, 3) leaves the current point at (3,4).
     */
    public static PathBuilder startMoveRelative(
            float startX, float startY,
            float dx, float dy) {
        PathBuilder b = new PathBuilder();
        b.moveTo(startX, startY);
        b.moveToRelative(dx, dy);
        return b;
    }

    /**
     * hx and vy are absolute and only hdx is relative: (0, 0, 4, 3, -2) gives (0,0), (4,0), (4,3),
     * (2,3).
     */
    public static PathBuilder startHorizontalVerticalRelative(
            float startX, float startY,
            float hx, float vy, float hdx) {
        PathBuilder b = new PathBuilder();
        b.moveTo(startX, startY);
        b.horizontalLineTo(hx);
        b.verticalLineTo(vy);
        b.horizontalLineToRelative(hdx);
        return b;
    }

    /**
     * getNodes() returns every node added to this builder so far, so the start call, any void
     * calls and this closing step all end up in one list.
     */
    public static List closeHorizontalRelative(PathBuilder builder, float horizontalDx) {
        builder.horizontalLineToRelative(horizontalDx);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The horizontal step is relative and the vertical one absolute: from (1,1) with (3, 5) the
     * path goes to (4,1), then (4,5), then closes back to the subpath start.
     */
    public static List closeHorizontalVertical(
            PathBuilder builder,
            float horizontalDx, float verticalY) {
        builder.horizontalLineToRelative(horizontalDx);
        builder.verticalLineTo(verticalY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Example: after startLine(0, 0, 4, 0), calling closeTwoLines(b, 4, 3, 0, 3) traces (0,0),
     * (4,0), (4,3), (0,3) and closes, giving a rectangle.
     */
    public static List closeTwoLines(
            PathBuilder builder,
            float line1X, float line1Y,
            float line2X, float line2Y) {
        builder.lineTo(line1X, line1Y);  // absolute
        builder.lineTo(line2X, line2Y);  // absolute
        builder.close();
        return builder.getNodes();
    }

    /**
     * close() draws no new segment first, so the subpath is closed from wherever the current point
     * already is.
     */
    public static void closeMoveHorizontalRelative(
            PathBuilder builder,
            float moveX, float moveY,
            float horizontalDx) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(horizontalDx);
    }

    /**
     * The subpath is left open; (2, 2, 3, -1) gives (2,2), (2,5), (1,5).
     */
    public static void lineVerticalHorizontalRelative(
            PathBuilder builder,
            float lineX, float lineY,
            float verticalDy, float horizontalDx) {
        builder.lineTo(lineX, lineY);           // absolute line
        builder.verticalLineToRelative(verticalDy);  // relative vertical
        builder.horizontalLineToRelative(horizontalDx); // relative horizontal
    }

    /**
     * (1, 1, 6) gives a builder with one segment, (1,1) to (6,1), still open.
     */
    public static PathBuilder startHorizontal(float x, float y, float horizontalX) {
        PathBuilder b = new PathBuilder();
        b.moveTo(x, y);
        b.horizontalLineTo(horizontalX);
        return b;
    }

    public static PathBuilder startLine(
            float startX, float startY,
            float lineToX, float lineToY) {
        PathBuilder b = new PathBuilder();
        b.moveTo(startX, startY);
        b.lineTo(lineToX, lineToY);
        return b;
    }

    /**
     * All three steps after the move are relative: (1, 1, 3, 2, -3) gives (4,1), (4,3), (1,3), and
     * closing then completes a rectangle back to (1,1).
     */
    public static PathBuilder startHorizontalVerticalHorizontalRelative(
            float startX, float startY,
            float hdx1, float vdy, float hdx2) {
        PathBuilder b = new PathBuilder();
        b.moveTo(startX, startY);
        b.horizontalLineToRelative(hdx1);
        b.verticalLineToRelative(vdy);
        b.horizontalLineToRelative(hdx2);
        return b;
    }

    /**
     * Example: at (4,3) on a subpath begun at (0,0), horizontalX 0 draws to (0,3) and close draws
     * back to (0,0).
     */
    public static List closeHorizontal(PathBuilder builder, float horizontalX) {
        builder.horizontalLineTo(horizontalX);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Both steps are absolute, so before closing the path always reaches (horizontalX, verticalY),
     * wherever it started.
     */
    public static List closeHorizontalVerticalTo(
            PathBuilder builder,
            float horizontalX, float verticalY) {
        builder.horizontalLineTo(horizontalX);
        builder.verticalLineTo(verticalY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Only hx is absolute: from (0,0) with (5, 2, -3) the path runs (5,0), (5,2), (2,2).
     */
    public static void horizontalVerticalRelativeHorizontal(
            PathBuilder builder,
            float hx, float vdy, float hdx) {
        builder.horizontalLineTo(hx);
        builder.verticalLineToRelative(vdy);
        builder.horizontalLineToRelative(hdx);
    }

    /**
     * The net shift is (hdx1 + hdx2, vdy1 + vdy2): from (0,0) with (2, 1, 2, 1) the path steps
     * through (2,0), (2,1), (4,1), (4,2).
     */
    public static void zigzagRelative(
            PathBuilder builder,
            float hdx1, float vdy1,
            float hdx2, float vdy2) {
        builder.horizontalLineToRelative(hdx1);
        builder.verticalLineToRelative(vdy1);
        builder.horizontalLineToRelative(hdx2);
        builder.verticalLineToRelative(vdy2);
    }

    public static void closeMoveLine(
            PathBuilder builder,
            float moveX, float moveY,
            float lineX, float lineY) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.lineTo(lineX, lineY);
    }

    /**
     * Closes the subpath but returns nothing, so the caller reads the nodes from the builder
     * itself; (1, 1, 3, 2) draws (1,1), (4,1), (4,3), then closes.
     */
    public static void lineHorizontalVerticalClose(
            PathBuilder builder,
            float lineX, float lineY,
            float horizontalDx, float verticalDy) {
        builder.lineTo(lineX, lineY);
        builder.horizontalLineToRelative(horizontalDx);
        builder.verticalLineToRelative(verticalDy);
        builder.close();
    }

    /**
     * The builder ends at (startX + lineDx, startY + lineDy); (1, 1, 2, -1) ends at (3,0).
     */
    public static PathBuilder startRelativeLine(
            float startX, float startY,
            float lineDx, float lineDy) {
        PathBuilder b = new PathBuilder();
        b.moveTo(startX, startY);
        b.lineToRelative(lineDx, lineDy); // relative line
        return b;
    }

    /**
     * Both steps are relative: from (2,2) with (3, 4) the path goes to (5,2), then (5,6), then
     * closes.
     */
    public static List closeRelativeHorizontalVertical(
            PathBuilder builder,
            float horizontalDx, float verticalDy) {
        builder.horizontalLineToRelative(horizontalDx);
        builder.verticalLineToRelative(verticalDy);
        builder.close();
        return builder.getNodes();
    }

    /**
     * From (0,0) with (2, 3, 0) the path runs (0,2), (3,2), (3,0) and closes at (0,0), giving a
     * rectangle.
     */
    public static void verticalRelativeHorizontalClose(
            PathBuilder builder,
            float verticalDy1,
            float horizontalDx,
            float verticalY2) {
        builder.verticalLineToRelative(verticalDy1); // relative vertical
        builder.horizontalLineToRelative(horizontalDx); // relative horizontal
        builder.verticalLineTo(verticalY2);            // absolute vertical
        builder.close();
    }

    /**
     * Move (1,1) with (3, 5) gives (1,1), (4,1), (4,5), left open.
     */
    public static void closeMoveHorizontalVertical(
            PathBuilder builder,
            float moveX, float moveY,
            float horizontalDx, float verticalY) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(horizontalDx);
        builder.verticalLineTo(verticalY);
    }

    /**
     * All three coordinates are absolute.
     */
    public static void verticalHorizontalClose(
            PathBuilder builder,
            float verticalY1,
            float horizontalX,
            float verticalY2) {
        // From a subpath begun at (0,0), (2, 3, 0) gives (0,2), (3,2), (3,0), then close. This
        // matches verticalRelativeHorizontalClose only when the current point starts at (0,0).
        builder.verticalLineTo(verticalY1);
        builder.horizontalLineTo(horizontalX);
        builder.verticalLineTo(verticalY2);
        builder.close();
    }

    /**
     * The horizontal steps are absolute x values; the vertical steps are relative. From
     * (0,0) with (2, 5, 3, 1) the path runs (0,2), (5,2), (5,5), (1,5).
     */
    public static void relativeVerticalAbsoluteHorizontal(
            PathBuilder builder,
            float verticalDy1,
            float horizontalX1,
            float verticalDy2,
            float horizontalX2) {
        builder.verticalLineToRelative(verticalDy1); // relative vertical
        builder.horizontalLineTo(horizontalX1);     // absolute horizontal
        builder.verticalLineToRelative(verticalDy2); // relative vertical
        builder.horizontalLineTo(horizontalX2);    // absolute horizontal
    }

    /**
     * The builder ends at (moveX, moveY) on a new subpath with nothing drawn from it yet.
     */
    public static void closeHorizontalMove(
            PathBuilder builder,
            float horizontalX,
            float moveX, float moveY) {
        builder.horizontalLineTo(horizontalX);
        builder.close();
        builder.moveTo(moveX, moveY);
    }

    /**
     * Only verticalY2 is absolute: from (0,0) with (2, 3, 5, 1) the path runs (0,2), (3,2), (3,5),
     * (4,5).
     */
    public static void verticalHorizontalMixed(
            PathBuilder builder,
            float verticalDy1,
            float horizontalDx1,
            float verticalY2,
            float horizontalDx2) {
        builder.verticalLineToRelative(verticalDy1);
        builder.horizontalLineToRelative(horizontalDx1);
        builder.verticalLineTo(verticalY2);
        builder.horizontalLineToRelative(horizontalDx2);
    }

    /**
     * The line is measured from the new move point: move (1,1) with (2, 3) draws (1,1) to (3,4).
     */
    public static void closeMoveRelativeLine(
            PathBuilder builder,
            float moveX, float moveY,
            float lineDx, float lineDy) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.lineToRelative(lineDx, lineDy);
    }

}
