package oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection;

import java.awt.geom.Point2D;

/**
 * The Albers equal area conic projection on the unit sphere.
 */
public class AlbersEqualAreaConicProjection implements MapProjection
{
  private final double _lon0;
  private final double _n;
  private final double _c;
  private final double _rho0;

  /**
   * @param lat0 the latitude of the origin in degrees
   * @param lon0 the longitude of the origin in degrees
   * @param phi1 the first standard parallel in degrees
   * @param phi2 the second standard parallel in degrees
   */
  public AlbersEqualAreaConicProjection(double lat0, double lon0, double phi1, double phi2)
  {
    double sin1 = Math.sin(Math.toRadians(phi1));
    _lon0 = lon0;
    _n = (sin1 + Math.sin(Math.toRadians(phi2))) / 2;
    _c = 1 - sin1 * sin1 + 2 * _n * sin1;
    _rho0 = _getRho(lat0);
  }

  /**
   * Projects a longitude, latitude point.
   */
  public Point2D project(double x, double y)
  {
    double rho = _getRho(y);
    double theta = _n * AffineProjection.longitudeDifference(x, _lon0);
    return new Point2D.Double(rho * Math.sin(theta), _rho0 - rho * Math.cos(theta));
  }

  private double _getRho(double lat)
  {
    return Math.sqrt(_c - 2 * _n * Math.sin(Math.toRadians(lat))) / _n;
  }
}
