/*
 * Projects with the Robinson table, interpolating linearly between its 5-degree rows, then maps
 * the result through one fixed transform into the 800 by 500 viewport.
 */
package oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * The Robinson projection of the whole world, in viewport coordinates.
 */
public class WorldProjection implements MapProjection
{
  // Robinson's table, at every 5 degrees of latitude from 0 to 90
  private static final double[] _X = {1.0000, 0.9986, 0.9954, 0.9900, 0.9822, 0.9730, 0.9600,
    0.9427, 0.9216, 0.8962, 0.8679, 0.8350, 0.7986, 0.7597, 0.7186, 0.6732, 0.6213, 0.5722, 0.5322};
  private static final double[] _Y = {0.0000, 0.0620, 0.1240, 0.1860, 0.2480, 0.3100, 0.3720,
    0.4340, 0.4958, 0.5571, 0.6176, 0.6769, 0.7346, 0.7903, 0.8435, 0.8936, 0.9394, 0.9761, 1.0000};

  private static final AffineTransform _VIEWPORT = AffineProjection.getViewportTransform(
    -0.8487 * Math.PI, -1.3523, 0.8487 * Math.PI, 1.3523,
    0, 0, AffineProjection.VIEWPORT_WIDTH, AffineProjection.VIEWPORT_HEIGHT);

  /**
   * Projects a longitude, latitude point.
   */
  public Point2D project(double x, double y)
  {
    // Latitude 47.5 gives step 9.5, so rows 9 and 10 are used with fraction 0.5.
    double step = Math.abs(y) / 5;
    // Clamping makes latitude 90 (step 18) use rows 17 and 18 with fraction 1, instead of reading
    // past the table.
    int i = Math.min((int)step, _X.length - 2);
    double fraction = step - i;
    double tableX = _X[i] + (_X[i + 1] - _X[i]) * fraction;
    double tableY = _Y[i] + (_Y[i + 1] - _Y[i]) * fraction;
    // The table covers absolute latitude only, and signum restores the hemisphere; at longitude
    // 180 or latitude 90 these factors reach the _VIEWPORT bounds exactly.
    Point2D point = new Point2D.Double(0.8487 * tableX * Math.toRadians(x),
                                       1.3523 * tableY * Math.signum(y));
    return _VIEWPORT.transform(point, point);
  }
}
