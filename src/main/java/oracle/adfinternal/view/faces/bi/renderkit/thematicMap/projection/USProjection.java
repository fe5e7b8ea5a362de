package oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection;

import java.awt.geom.Point2D;

/**
 * An Albers projection of the lower 48 states, in viewport coordinates, with Alaska and Hawaii
 * drawn as insets in the lower left.
 */
public class USProjection implements MapProjection
{
  private final MapProjection _lower48 = AffineProjection.fit(
    new AlbersEqualAreaConicProjection(23, -96, 29.5, 45.5),
    new double[] {-125, 24, -96, 24, -66, 24, -125, 50, -96, 50, -66, 50},
    0, 0, AffineProjection.VIEWPORT_WIDTH, AffineProjection.VIEWPORT_HEIGHT);

  // The Aleutians across 180 reach 172 E, that is 188 W.
  private final MapProjection _alaska = AffineProjection.fit(
    new AlbersEqualAreaConicProjection(50, -154, 55, 65),
    new double[] {-188, 50, -154, 50, -129, 50, -188, 72, -154, 72, -129, 72},
    0, 340, 200, 160);

  private final MapProjection _hawaii = AffineProjection.fit(
    new AlbersEqualAreaConicProjection(3, -157, 8, 18),
    new double[] {-161, 18, -157, 18, -154, 18, -161, 23, -157, 23, -154, 23},
    200, 420, 80, 80);

  /**
   * Projects a longitude, latitude point.
   */
  public Point2D project(double x, double y)
  {
    if (y > 50)
      return _alaska.project(x, y);
    if (x < -150)
      return _hawaii.project(x, y);
    return _lower48.project(x, y);
  }
}
