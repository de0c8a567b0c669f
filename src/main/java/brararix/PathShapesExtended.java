package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Same contract as PathShapes. The notes on each line show which steps are relative.
 */
public abstract class PathShapesExtended {

    /**
     * From (2,2) with (3, 4): lines go to (5,2) and (5,6), close back to the subpath start, and
     * the next subpath begins at (moveX, moveY).
     */
    public static void horizontalVerticalCloseMove(
            PathBuilder builder,
            float horizontalDx, float verticalDy,
            float moveX, float moveY) {
        builder.horizontalLineToRelative(horizontalDx); // relative horizontal
        builder.verticalLineToRelative(verticalDy);     // relative vertical
        builder.close();                                // close path
        builder.moveTo(moveX, moveY);                  // absolute move
    }

    /**
     * The last vertex is the current point plus (lineDx, lineDy); close() draws the edge from
     * there back to the subpath start.
     */
    public static void relativeLineCloseMove(
            PathBuilder builder,
            float lineDx, float lineDy,
            float moveX, float moveY) {
        builder.lineToRelative(lineDx, lineDy); // relative line
        builder.close();                        // close path
        builder.moveTo(moveX, moveY);          // absolute move
    }

    /**
     * Right after a move to (0,0), the arguments (4, 0, -2, 3) give the triangle (0,0), (4,0),
     * (2,3).
     */
    public static void relativeLinesClose(
            PathBuilder builder,
            float line1Dx, float line1Dy,
            float line2Dx, float line2Dy) {
        builder.lineToRelative(line1Dx, line1Dy); // relative line
        builder.lineToRelative(line2Dx, line2Dy); // relative line
        builder.close();                          // close path
    }

    /**
     * For example (1, 1, 5, 2) gives (1,1) to (1,5) to (3,5).
     */
    public static void lineVerticalHorizontal(
            PathBuilder builder,
            float lineX, float lineY,
            float verticalY, float horizontalDx) {
        builder.lineTo(lineX, lineY);              // absolute line
        builder.verticalLineTo(verticalY);        // absolute vertical
        builder.horizontalLineToRelative(horizontalDx); // relative horizontal
    }

    /**
     * For example (0, 0, 3, 4) gives (0,0) to (0,3) to (4,3).
     */
    public static PathBuilder startVerticalHorizontalRelative(
            float startX, float startY,
            float verticalDy, float horizontalDx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);                     // absolute moveTo
        builder.verticalLineToRelative(verticalDy);         // relative vertical
        builder.horizontalLineToRelative(horizontalDx);     // relative horizontal
        return builder;                                    // return builder for chaining
    }

    /**
     * For example (0, 0, 5, 1, 2) gives (0,0) to (5,0) to (6,2).
     */
    public static PathBuilder startHorizontalRelativeLine(
            float startX, float startY,
            float horizontalX,
            float lineDx, float lineDy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);             // absolute moveTo
        builder.horizontalLineTo(horizontalX);     // absolute horizontal
        builder.lineToRelative(lineDx, lineDy);     // relative line
        return builder;
    }

    /**
     * The returned list covers everything added since the builder was created, not just these two
     * commands.
     */
    public static List closeVerticalRelative(
            PathBuilder builder,
            float verticalDy) {
        builder.verticalLineToRelative(verticalDy); // relative vertical
        builder.close();                            // close path
        return builder.getNodes();                  // return generated nodes
    }

    /**
     * From (0,0) with (2, 1, 5) the path runs (2,1), (2,5), then closes.
     */
    public static List closeRelativeLineVertical(
            PathBuilder builder,
            float lineDx, float lineDy,
            float verticalY) {
        builder.lineToRelative(lineDx, lineDy);   // relative line
        builder.verticalLineTo(verticalY);      // absolute vertical
        builder.close();                          // close path
        return builder.getNodes();                // return generated nodes
    }

    /**
     * The second line ends at (line2X, line2Y) wherever the relative line left off.
     */
    public static List closeRelativeLineAbsolute(
            PathBuilder builder,
            float lineDx, float lineDy,
            float line2X, float line2Y) {
        builder.lineToRelative(lineDx, lineDy);   // relative line
        builder.lineTo(line2X, line2Y);           // absolute line
        builder.close();                          // close path
        return builder.getNodes();                // return generated nodes
    }

    public static void closeVerticalRelativeMove(
            PathBuilder builder,
            float verticalDy,
            float moveX, float moveY) {
        builder.verticalLineToRelative(verticalDy);   // relative vertical
        builder.close();                              // close path
        builder.moveTo(moveX, moveY);                 // absolute move
    }

    /**
     * horizontalX is an absolute x and verticalDy2 is relative. For example (1, 1, 4, 3) gives
     * (1,1) to (4,1) to (4,4).
     */
    public static void lineHorizontalAbsoluteVertical(
            PathBuilder builder,
            float lineX, float lineY,
            float horizontalX,
            float verticalDy2) {
        builder.lineTo(lineX, lineY);                 // absolute line
        builder.horizontalLineTo(horizontalX);       // absolute horizontal
        builder.verticalLineToRelative(verticalDy2);  // relative vertical
    }

    /**
     * Only horizontalX is absolute after the move. For example (0, 0, 5, 2, -3) gives (0,0) to
     * (5,0) to (5,2) to (2,2).
     */
    public static PathBuilder startHorizontalVerticalRelativeHorizontal(
            float startX, float startY,
            float horizontalX,
            float verticalDy,
            float horizontalRelativeDx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);                              // absolute moveTo
        builder.horizontalLineTo(horizontalX);                      // absolute horizontal
        builder.verticalLineToRelative(verticalDy);                  // relative vertical
        builder.horizontalLineToRelative(horizontalRelativeDx);      // relative horizontal
        return builder;
    }

    /**
     * From (3,0) with verticalY 4, the edge goes to (3,4) and close() then returns to the subpath
     * start.
     */
    public static List closeVerticalTo(
            PathBuilder builder,
            float verticalY) {
        builder.verticalLineTo(verticalY); // absolute vertical
        builder.close();                   // close path
        return builder.getNodes();         // return generated nodes
    }

    public static List closeRelativeLineVerticalRelative(
            PathBuilder builder,
            float lineDx, float lineDy,
            float verticalDy2) {
        builder.lineToRelative(lineDx, lineDy);        // relative line
        builder.verticalLineToRelative(verticalDy2);   // relative vertical
        builder.close();                               // close path
        return builder.getNodes();                     // return generated nodes
    }

    /**
     * Only the last step before close is relative. For example (1, 1, 4, 2) gives (1,1) to (4,1)
     * to (4,3), then back to the start.
     */
    public static List closeLineHorizontalVertical(
            PathBuilder builder,
            float lineX, float lineY,
            float horizontalX,
            float verticalDy2) {
        builder.lineTo(lineX, lineY);                    // absolute line
        builder.horizontalLineTo(horizontalX);          // absolute horizontal
        builder.verticalLineToRelative(verticalDy2);     // relative vertical
        builder.close();                                 // close path
        return builder.getNodes();                       // return generated nodes
    }

    /**
     * From (0,0) with (2, 3, -2) the path runs (0,2), (3,2), (3,0), then closes. This is a
     * rectangle when the subpath starts at (0,0).
     */
    public static void closeVerticalHorizontalVertical(
            PathBuilder builder,
            float verticalDy1,
            float horizontalDx,
            float verticalDy2) {
        builder.verticalLineToRelative(verticalDy1);   // relative vertical
        builder.horizontalLineToRelative(horizontalDx); // relative horizontal
        builder.verticalLineToRelative(verticalDy2);   // relative vertical
        builder.close();                               // close path
    }

    /**
     * The end point is the current point plus (lineDx+horizontalDx, lineDy+verticalDy).
     */
    public static void relativeLineVerticalHorizontal(
            PathBuilder builder,
            float lineDx, float lineDy,
            float verticalDy,
            float horizontalDx) {
        builder.lineToRelative(lineDx, lineDy);        // relative line
        builder.verticalLineToRelative(verticalDy);    // relative vertical
        builder.horizontalLineToRelative(horizontalDx); // relative horizontal
    }

    /**
     * From (0,0) with (1, 1, 5, 2) the path runs (1,1), (1,5), (3,5).
     */
    public static void relativeLineVerticalToHorizontal(
            PathBuilder builder,
            float lineDx, float lineDy,
            float verticalY,
            float horizontalDx) {
        builder.lineToRelative(lineDx, lineDy);        // relative line
        builder.verticalLineTo(verticalY);            // absolute vertical
        builder.horizontalLineToRelative(horizontalDx); // relative horizontal
    }

    /**
     * All three steps are absolute, so the builder always ends at (horizontalX, verticalY).
     */
    public static void lineHorizontalVerticalTo(
            PathBuilder builder,
            float lineX, float lineY,
            float horizontalX,
            float verticalY) {
        builder.lineTo(lineX, lineY);             // absolute line
        builder.horizontalLineTo(horizontalX);   // absolute horizontal
        builder.verticalLineTo(verticalY);        // absolute vertical
    }

    /**
     * horizontalX is an absolute x; the remaining three steps are relative.
     */
    public static void horizontalVerticalRelativeZigzag(
            PathBuilder builder,
            float horizontalX,
            float verticalDy1,
            float horizontalDx2,
            float verticalDy2) {
        builder.horizontalLineTo(horizontalX);           // absolute horizontal
        builder.verticalLineToRelative(verticalDy1);      // relative vertical
        builder.horizontalLineToRelative(horizontalDx2);  // relative horizontal
        builder.verticalLineToRelative(verticalDy2);      // relative vertical
    }

    /**
     * The first value is an absolute y. From (0,0) with (4, 2, 1, 3) the path runs (0,4), (2,4),
     * (2,5), (5,5).
     */
    public static void verticalHorizontalRelativeZigzag(
            PathBuilder builder,
            float verticalY,
            float horizontalDx,
            float verticalDy2,
            float horizontalDx2) {
        builder.verticalLineTo(verticalY);               // absolute vertical
        builder.horizontalLineToRelative(horizontalDx);   // relative horizontal
        builder.verticalLineToRelative(verticalDy2);      // relative vertical
        builder.horizontalLineToRelative(horizontalDx2);  // relative horizontal
    }

    public static List closeVerticalRelativeLine(
            PathBuilder builder,
            float verticalDy,
            float lineDx,
            float lineDy) {
        builder.verticalLineToRelative(verticalDy);   // relative vertical
        builder.lineToRelative(lineDx, lineDy);      // relative line
        builder.close();                              // close path
        return builder.getNodes();                    // return generated nodes
    }

    public static List closeRelativeLines(
            PathBuilder builder,
            float line1Dx, float line1Dy,
            float line2Dx, float line2Dy) {
        builder.lineToRelative(line1Dx, line1Dy);     // relative line
        builder.lineToRelative(line2Dx, line2Dy);     // relative line
        builder.close();                              // close path
        return builder.getNodes();                    // return generated nodes
    }

    /**
     * The steps after moveTo are measured from (moveX, moveY), not from the closed subpath.
     */
    public static void closeMoveRelativeHorizontalVertical(
            PathBuilder builder,
            float moveX,
            float moveY,
            float horizontalDx,
            float verticalDy) {
        builder.close();                               // close path
        builder.moveTo(moveX, moveY);                  // absolute move
        builder.horizontalLineToRelative(horizontalDx); // relative horizontal
        builder.verticalLineToRelative(verticalDy);    // relative vertical
    }

    /**
     * For example (1, 1, 2, 0) draws to (1,1), then to (3,1), then back to the subpath start.
     */
    public static List closeLineRelativeLine(
            PathBuilder builder,
            float lineX,
            float lineY,
            float lineDx,
            float lineDy) {
        builder.lineTo(lineX, lineY);           // absolute line
        builder.lineToRelative(lineDx, lineDy); // relative line
        builder.close();                        // close path
        return builder.getNodes();              // return generated nodes
    }

    /**
     * After close() the current point is the start of the closed subpath, so any relative command
     * that follows is measured from there.
     */
    public static void closeLines(
            PathBuilder builder,
            float lineX1,
            float lineY1,
            float lineX2,
            float lineY2) {
        builder.lineTo(lineX1, lineY1);         // absolute line
        builder.lineTo(lineX2, lineY2);         // absolute line
        builder.close();                        // close path
    }

    /**
     * For example (1, 1, 2, 3) gives (1,1) to (3,1) to (3,4), then back to the start.
     */
    public static List closeLineHorizontalRelativeVertical(
            PathBuilder builder,
            float lineX,
            float lineY,
            float horizontalDx,
            float verticalDy) {
        builder.lineTo(lineX, lineY);                      // absolute line
        builder.horizontalLineToRelative(horizontalDx);    // relative horizontal
        builder.verticalLineToRelative(verticalDy);        // relative vertical
        builder.close();                                   // close path
        return builder.getNodes();                         // return generated nodes
    }

    /**
     * The end point is the current point plus (horizontalDx+horizontalDx2,
     * verticalDy+verticalDy2).
     */
    public static void relativeVerticalHorizontalZigzag(
            PathBuilder builder,
            float verticalDy,
            float horizontalDx,
            float verticalDy2,
            float horizontalDx2) {
        builder.verticalLineToRelative(verticalDy);      // relative vertical
        builder.horizontalLineToRelative(horizontalDx);  // relative horizontal
        builder.verticalLineToRelative(verticalDy2);     // relative vertical
        builder.horizontalLineToRelative(horizontalDx2); // relative horizontal
    }

    /**
     * The final x is horizontalX whatever the relative steps produced.
     */
    public static List closeRelativeVerticalHorizontalEnd(
            PathBuilder builder,
            float verticalDy1,
            float horizontalDx,
            float verticalDy2,
            float horizontalX) {
        builder.verticalLineToRelative(verticalDy1);      // relative vertical
        builder.horizontalLineToRelative(horizontalDx);   // relative horizontal
        builder.verticalLineToRelative(verticalDy2);      // relative vertical
        builder.horizontalLineTo(horizontalX);          // absolute horizontal
        builder.close();                                  // close path
        return builder.getNodes();                        // return generated nodes
    }

    /**
     * Same steps as closeLineHorizontalRelativeVertical, but the subpath is left open.
     */
    public static void lineHorizontalRelativeVertical(
            PathBuilder builder,
            float lineX,
            float lineY,
            float horizontalDx,
            float verticalDy) {
        builder.lineTo(lineX, lineY);                     // absolute line
        builder.horizontalLineToRelative(horizontalDx);   // relative horizontal
        builder.verticalLineToRelative(verticalDy);       // relative vertical
    }
}
