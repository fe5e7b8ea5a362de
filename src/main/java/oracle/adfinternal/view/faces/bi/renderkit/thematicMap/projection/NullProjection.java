package oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection;

import java.awt.geom.Point2D;

/**
 * Leaves longitude and latitude as they are.
 */
public class NullProjection implements MapProjection
{
  /**
   * Returns (x, y) as given.
   */
  public Point2D project(double x, double y)
  {
    return new Point2D.Double(x, y);
  }
}
