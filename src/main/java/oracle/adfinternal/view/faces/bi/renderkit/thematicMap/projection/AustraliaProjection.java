package oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection;

import java.awt.geom.Point2D;

/**
 * An Albers projection of Australia, in viewport coordinates.
 */
public class AustraliaProjection implements MapProjection
{
  private final MapProjection _projection = AffineProjection.fit(
    new AlbersEqualAreaConicProjection(0, 132, -18, -36),
    new double[] {112, -10, 132, -10, 154, -10, 112, -44, 132, -44, 154, -44},
    0, 0, AffineProjection.VIEWPORT_WIDTH, AffineProjection.VIEWPORT_HEIGHT);

  /**
   * Projects a longitude, latitude point.
   */
  public Point2D project(double x, double y)
  {
    return _projection.project(x, y);
  }
}
