/*
 * Command-line demo that parses a basemap config file and prints the mapdef header built from its
 * output directory, map name and max zoom. It then projects each "lon,lat" argument through the
 * projection built from that same config. Last, it lists every built-in basemap tag with its
 * region, point and hierarchy layer ids.
 */
import java.awt.geom.Point2D;
import java.util.Locale;
import java.util.Map;

import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.MapProjection;
import oracle.adfinternal.view.faces.bi.util.OracleSpatialBasemapUtils;
import oracle.adfinternal.view.faces.bi.util.ThematicMapBasemapUtils;

/**
 * Reads a basemap config file, prints its header and its projected points, then lists the
 * built-in basemaps with their layers.
 */
public class BasemapExample
{
  /**
   * @param args the config file, then any number of "lon,lat" points
   */
  public static void main(String[] args) throws Exception
  {
    Map config = OracleSpatialBasemapUtils.parseConfigFile(args[0]);
    // parseConfigFile returns null for a path it cannot read, so stop before any lookup on the
    // map.
    if (config == null)
    {
      System.out.println("Cannot read " + args[0]);
      return;
    }

    String maxZoom = (String)config.get(OracleSpatialBasemapUtils.MAP_MAX_ZOOM_PERCENTAGE);
    // A config with no max zoom entry falls back to the library's default string.
    if (maxZoom == null)
      maxZoom = OracleSpatialBasemapUtils.__DEFAULT_MAP_MAX_ZOOM_PERCENTAGE_STRING__;
    System.out.print(OracleSpatialBasemapUtils.BASEMAP_HEADER.format(new Object[] {
      config.get(OracleSpatialBasemapUtils.OUTPUT_DIR),
      config.get(OracleSpatialBasemapUtils.CUSTOM_MAP_NAME), maxZoom}));

    String idColumns = (String)config.get(OracleSpatialBasemapUtils.LAYER_ID_COLUMNS);
    if (idColumns != null)
      System.out.println("Base id column: " + OracleSpatialBasemapUtils.getBaseIdColumnName(idColumns));

    MapProjection projection = OracleSpatialBasemapUtils.createProjection(config);
    // Index 0 is the config path, so points start at 1; each must be "lon,lat", longitude first.
    for (int i = 1; i < args.length; i++)
    {
      String[] lonLat = args[i].split(",");
      Point2D point = projection.project(Double.parseDouble(lonLat[0]), Double.parseDouble(lonLat[1]));
      // Locale.ROOT keeps the decimal separator a dot whatever the default locale is.
      System.out.printf(Locale.ROOT, "%s -> %.1f,%.1f%n", args[i], point.getX(), point.getY());
    }

    String[] tags = ThematicMapBasemapUtils.getBasemaps();
    for (int i = 0; i < tags.length; i++)
    {
      System.out.println(tags[i] + ": regions " +
        ThematicMapBasemapUtils.getBasemapValues(tags[i], ThematicMapBasemapUtils.BASEMAP_LAYER_REGION) +
        ", points " +
        ThematicMapBasemapUtils.getBasemapValues(tags[i], ThematicMapBasemapUtils.BASEMAP_LAYER_POINT) +
        ", hierarchy " +
        ThematicMapBasemapUtils.getBasemapValues(tags[i], ThematicMapBasemapUtils.BASEMAP_LAYER_HIERARCHY));
    }
  }
}
