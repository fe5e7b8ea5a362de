/*
 * JUnit tests for the config utilities: file parsing, the base id column, the header format, and
 * projections built from a config map. Each projection test builds a config from a projection name
 * plus optional bounds, rotation, centre or parallels entries, projects a longitude, latitude
 * pair, and compares x and y to within 1e-6.
 */
package oracle.adfinternal.view.faces.bi.util;

import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OracleSpatialBasemapUtilsTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void parsesConfigFileFromPath() throws Exception
  {
    File file = folder.newFile("usa.config");
    FileWriter writer = new FileWriter(file);
    // Only the first colon splits key from value, so outputDir keeps its drive colon; the line
    // with no colon and the line with an empty key are both dropped, leaving 2 entries.
    writer.write("projection:usa\noutputDir:C:\\maps\nno colon here\n:skipped\n");
    writer.close();
    Map propMap = OracleSpatialBasemapUtils.parseConfigFile(file.getPath());
    assertEquals(2, propMap.size());
    assertEquals("usa", propMap.get(OracleSpatialBasemapUtils.PROJECTION));
    assertEquals("C:\\maps", propMap.get(OracleSpatialBasemapUtils.OUTPUT_DIR));
    // A path that does not exist yields null rather than an empty map.
    assertNull(OracleSpatialBasemapUtils.parseConfigFile(new File(folder.getRoot(), "none").getPath()));
  }

  @Test
  public void baseIdColumnIsTheLast()
  {
    assertEquals("COUNTY_ID", OracleSpatialBasemapUtils.getBaseIdColumnName("STATE_ID,COUNTY_ID"));
  }

  @Test
  public void formatsBasemapHeader()
  {
    assertEquals(" <mapdef id=\"usa\" height=\"500\" width=\"800\"\n  name=\"USA_BASEMAP_NAME\" \n" +
                 "  description=\"USA_BASEMAP_DESCRIPTION\"\n" +
                 "  thumbnail=\"USA_BASEMAP_THUMBNAIL\" mapMaxZoom=\"6400\" >\n\n",
                 OracleSpatialBasemapUtils.BASEMAP_HEADER.format(new Object[] {"usa", "USA", "6400"}));
  }

  @Test
  public void noneFlipsYWithoutBounds()
  {
    // Without bounds, "none" returns the longitude as x and the negated latitude as y.
    assertProjects(10, -20, config("none"), 10, 20);
  }

  @Test
  public void noneFitsBoundsIntoViewport()
  {
    Map config = config("none");
    config.put(OracleSpatialBasemapUtils.PROJECTED_MAP_BOUNDS, "0,0,100,50");
    // scale min(800 / 100, 500 / 50) = 8, centred vertically: (500 - 400) / 2 = 50
    assertProjects(0, 50, config, 0, 50);
    // Point (100, 0) maps to x = 8 · 100 = 800 and y = 50 + 8 · (50 - 0) = 450.
    assertProjects(800, 450, config, 100, 0);
  }

  @Test
  public void rotationActsBeforeTheFlip()
  {
    Map config = config("none");
    config.put(OracleSpatialBasemapUtils.MAP_ROTATION, "90");
    // (10, 0) rotated by 90 degrees becomes (0, 10), and the flip then gives (0, -10).
    assertProjects(0, -10, config, 10, 0);
  }

  @Test
  public void mercator()
  {
    // Longitude 90 becomes π/2 radians, and latitude 45 becomes ln tan 67.5° ≈ 0.8814, negated by
    // the flip.
    assertProjects(Math.PI / 2, -0.8813735870, config("mercator"), 90, 45);
  }

  @Test
  public void orthographic()
  {
    Map config = config("orthographic");
    config.put(OracleSpatialBasemapUtils.PROJECTION_CENTER_LATLON, "40,-100");
    assertProjects(0.1330222216, -0.0074807213, config, -90, 40);
  }

  @Test
  public void equalArea()
  {
    Map config = config("equalArea");
    config.put(OracleSpatialBasemapUtils.PROJECTION_CENTER_LATLON, "23,-96");
    config.put(OracleSpatialBasemapUtils.STANDARD_PARALLELS, "29.5,45.5");
    assertProjects(0.1322431987, -0.3039812037, config, -86, 40);
  }

  @Test
  public void robinsonFillsViewport()
  {
    Map config = config("robinson");
    config.put(OracleSpatialBasemapUtils.PROJECTED_MAP_BOUNDS, "0,0,1,1");
    // The bounds leave the Robinson result in its own viewport mapping: the origin lands at the
    // centre (400, 250) and longitude 180 at the right edge.
    assertProjects(400, 250, config, 0, 0);
    assertProjects(800, 250, config, 180, 0);
    // between the table's rows for 45 and 50
    assertProjects(576.41, 130.8412503, config, 90, 47.5);
  }

  @Test
  public void australia()
  {
    Map config = config("australia");
    assertProjects(398.5376504, 211.5892055, config, 133, -25);
    // (154, -44) is a corner of the fitted area, so it reaches the lower edge at y = 500.
    assertProjects(617.4351852, 500, config, 154, -44);
  }

  @Test
  public void usaWithInsets()
  {
    Map config = config("usa");
    assertProjects(609.1989263, 221.3082104, config, -77, 39);
    assertProjects(124.7148211, 426.8474017, config, -150, 61);
    // an Aleutian island across the 180th meridian
    assertProjects(6.7327193, 448.2371221, config, 172.5, 52);
    // The point lands inside the 80 by 80 box at (200, 420) where USProjection draws Hawaii.
    assertProjects(236.6944813, 450.5146979, config, -157.8, 21.3);
  }

  private static Map config(String projection)
  {
    Map config = new HashMap();
    config.put(OracleSpatialBasemapUtils.PROJECTION, projection);
    return config;
  }

  private static void assertProjects(double x, double y, Map config, double lon, double lat)
  {
    Point2D point = OracleSpatialBasemapUtils.createProjection(config).project(lon, lat);
    assertEquals(x, point.getX(), 1e-6);
    assertEquals(y, point.getY(), 1e-6);
  }
}
