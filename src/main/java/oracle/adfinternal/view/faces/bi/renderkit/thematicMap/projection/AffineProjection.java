package oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Projects through another projection, then applies an affine transform to the projected point.
 */
public class AffineProjection implements MapProjection
{
  /** The viewport size that the basemap header gives. */
  static final double VIEWPORT_WIDTH = 800;
  static final double VIEWPORT_HEIGHT = 500;

  private MapProjection _projection;
  private AffineTransform _transform = new AffineTransform();
  private int _hemisphere;

  /**
   * @param projection the projection to wrap
   */
  public AffineProjection(MapProjection projection)
  {
    _projection = projection;
  }

  /**
   * Sets the projection to wrap.
   */
  public void setProjection(MapProjection projection)
  {
    _projection = projection;
  }

  /**
   * Replaces the transform.
   */
  public void setAffineTransform(AffineTransform transform)
  {
    _transform = new AffineTransform(transform);
  }

  /**
   * Concatenates a transform onto the current one, so that it acts on the projected point first.
   */
  public void concatenateTransform(AffineTransform transform)
  {
    _transform.concatenate(transform);
  }

  /**
   * Sets the transform that fits the given projected bounds into the viewport.
   */
  public void updateViewportTransform(double minX, double minY, double maxX, double maxY)
  {
    _transform = getViewportTransform(minX, minY, maxX, maxY, 0, 0, VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
  }

  /**
   * Sets the hemisphere: 0 leaves longitudes as they come, a positive value adds 360 to negative
   * longitudes and a negative value takes 360 from positive ones.
   */
  public void setHemisphere(int hemisphere)
  {
    _hemisphere = hemisphere;
  }

  /**
   * Projects through the wrapped projection and applies the transform.
   */
  public Point2D project(double x, double y)
  {
    if (_hemisphere > 0 && x < 0)
      x += 360;
    else if (_hemisphere < 0 && x > 0)
      x -= 360;
    return _transform.transform(_projection.project(x, y), null);
  }

  /**
   * Returns a projection through the given one whose transform fits the projected bounds of the
   * given longitude, latitude pairs into a rectangle of the viewport.
   */
  static AffineProjection fit(MapProjection projection, double[] lonLats,
                              double left, double top, double width, double height)
  {
    Rectangle2D bounds = null;
    for (int i = 0; i < lonLats.length; i += 2)
    {
      Point2D point = projection.project(lonLats[i], lonLats[i + 1]);
      if (bounds == null)
        bounds = new Rectangle2D.Double(point.getX(), point.getY(), 0, 0);
      else
        bounds.add(point);
    }
    AffineProjection fitted = new AffineProjection(projection);
    fitted._transform = getViewportTransform(bounds.getMinX(), bounds.getMinY(),
                                             bounds.getMaxX(), bounds.getMaxY(),
                                             left, top, width, height);
    return fitted;
  }

  /**
   * Returns the transform that fits projected bounds into a rectangle of the viewport, keeping
   * the aspect ratio, centred, with y flipped so that maxY is at the top.
   */
  static AffineTransform getViewportTransform(double minX, double minY, double maxX, double maxY,
                                              double left, double top, double width, double height)
  {
    double scale = Math.min(width / (maxX - minX), height / (maxY - minY));
    AffineTransform transform = AffineTransform.getTranslateInstance(
      left + (width - scale * (maxX - minX)) / 2, top + (height - scale * (maxY - minY)) / 2);
    transform.scale(scale, -scale);
    transform.translate(-minX, -maxY);
    return transform;
  }

  /**
   * Returns the difference between two longitudes in radians, brought into -PI..PI.
   */
  static double longitudeDifference(double lon, double centerLon)
  {
    double difference = (lon - centerLon) % 360;
    if (difference > 180)
      difference -= 360;
    else if (difference < -180)
      difference += 360;
    return Math.toRadians(difference);
  }
}
