package oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection;

import java.awt.geom.Point2D;

/**
 * The orthographic projection on the unit sphere, seen from above its centre.
 */
public class OrthographicProjection implements MapProjection
{
  private final double _centerLat;
  private final double _centerLon;

  /**
   * @param center the centre, its x the latitude and its y the longitude in degrees
   */
  public OrthographicProjection(Point2D center)
  {
    _centerLat = Math.toRadians(center.getX());
    _centerLon = center.getY();
  }

  /**
   * Projects a longitude, latitude point.
   */
  public Point2D project(double x, double y)
  {
    double lat = Math.toRadians(y);
    double lon = AffineProjection.longitudeDifference(x, _centerLon);
    return new Point2D.Double(
      Math.cos(lat) * Math.sin(lon),
      Math.cos(_centerLat) * Math.sin(lat) -
      Math.sin(_centerLat) * Math.cos(lat) * Math.cos(lon));
  }
}
