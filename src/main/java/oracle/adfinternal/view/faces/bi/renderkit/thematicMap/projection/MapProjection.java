package oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection;

import java.awt.geom.Point2D;

/**
 * Projects longitude and latitude onto a plane.
 */
public interface MapProjection
{
  /**
   * Projects a point.
   *
   * @param x the longitude in degrees
   * @param y the latitude in degrees
   * @return the projected point
   */
  public Point2D project(double x, double y);
}
