package oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection;

import java.awt.geom.Point2D;

/**
 * The spherical Mercator projection on the unit sphere.
 */
public class MercatorProjection implements MapProjection
{
  private final double _centerLon;
  private final double _centerY;

  /**
   * @param center the centre, its x the latitude and its y the longitude in degrees
   */
  public MercatorProjection(Point2D center)
  {
    _centerLon = center.getY();
    _centerY = _getY(center.getX());
  }

  /**
   * Projects a longitude, latitude point.
   */
  public Point2D project(double x, double y)
  {
    return new Point2D.Double(AffineProjection.longitudeDifference(x, _centerLon),
                              _getY(y) - _centerY);
  }

  private static double _getY(double lat)
  {
    return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
  }
}
