/*
 * Reads a colon-separated key/value configuration file into a map keyed by the string constants
 * declared here. It also turns that map into a projection for basemap generation. parseConfigFile
 * takes a path or a reader and yields the raw map. createProjection then reads the projection
 * type, optional center, standard parallels, projected bounds and rotation from that map and
 * assembles an AffineProjection. Every value stays a string until createProjection parses it, so
 * numeric values are only checked at that point.
 */
package oracle.adfinternal.view.faces.bi.util;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.AffineProjection;
import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.AlbersEqualAreaConicProjection;
import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.AustraliaProjection;
import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.MapProjection;
import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.MercatorProjection;
import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.NullProjection;
import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.OrthographicProjection;
import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.USProjection;
import oracle.adfinternal.view.faces.bi.renderkit.thematicMap.projection.WorldProjection;

/**
 * Utilities used by tools for generating basemaps and extracting map resources
 */
public class OracleSpatialBasemapUtils
{
  //////////////////////////////////////////////////////////////////////////
  // Constants
  //////////////////////////////////////////////////////////////////////////

  // definitions for the properties in the text file
  public static final String PROJECTION = "projection";
  
  // area layer (containing shapefiles for area boundary geometries)
  public static final String REGION_SHAPEFILE_BASE_NAME = "regionShapefileBaseName";
  public static final String LAYER_HIERARCHY = "layerHierarchy";
  public static final String LAYER_ID_COLUMNS = "layerIdColumns";
  // directory the basemap will use (i.e., $(CONTEXT_ROOT)/<DT-dir> - file 
  // directory will be customMapNAme
  public static final String OUTPUT_DIR = "outputDir";

  public static final String CUSTOM_MAP_NAME = "customMapName";
  
  public static final String PARENT_ID_COLUMNS = "parentIdColumns";
  public static final String SHORT_LABEL_COLUMNS = "shortLabelColumns";
  public static final String LONG_LABEL_COLUMNS = "longLabelColumns";

  // point layer (containing a CSV file with locations for point projection)
  public static final String POINT_CSV_BASE_NAME = "pointCsvBaseName";
  public static final String POINT_LAYER_NAME = "pointLayerName";

  // center point "lat,lon" for the orthographic and equal area projections
  public static final String PROJECTION_CENTER_LATLON = "projectionCenterLatLon";

  // equal area projection
  public static final String STANDARD_PARALLELS = "standardParallels";

  // prefix for dt file for each shapefile
  public static final String AREA_LAYER_RESOURCE_BUNDLE_PREFIXES = "areaLayerResourceBundlePrefixes";
  public static final String DT_REGION_LAYER_PREFIXES = "dtRegionLayerPrefixes";
  public static final String DT_POINT_LAYER_PREFIX = "dtPointLayerPrefix";

  public static final String POINT_LAYER_RESOURCE_BUNDLE_PREFIX = "pointLayerResourceBundlePrefix";

  public static final String BASEMAP_DT_PREFIX = "basemapDtPrefix";

  /**
   * Rotation in degrees, converted to radians by createProjection and applied after the bounds
   * step.
   */
  public static final String MAP_ROTATION = "mapRotation";
  /**
   * Comma-separated list of four numbers that createProjection passes in order to
   * updateViewportTransform; when absent, only a Y-flip is set for the types that take one.
   */
  public static final String PROJECTED_MAP_BOUNDS = "projectedMapBounds";
  public static final String MAP_MAX_ZOOM_PERCENTAGE = "mapMaxZoomPercentage";

  // make it easy to put the column number comment next to each dt resource key
  public static final String AREA_LAYER_RESOURCE_BUNDLE_LONG_LABEL_COMMENTS  = "areaLayerResourceBundleLongLabelComments";
  public static final String AREA_LAYER_RESOURCE_BUNDLE_SHORT_LABEL_COMMENTS = "areaLayerResourceBundleShortLabelComments";
  
  public static final String POINT_LAYER_RESOURCE_BUNDLE_LONG_LABEL_COMMENTS  = "pointLayerResourceBundleLongLabelComments";
  public static final String POINT_LAYER_RESOURCE_BUNDLE_SHORT_LABEL_COMMENTS = "pointLayerResourceBundleShortLabelComments";

  // Database input driver props
  public static final String DATABASE_REGION_ID_COLUMN_NAME = "databaseRegionIdColumnNames";
  public static final String DATABASE_GEOMETRY_COLUMN_NAME   = "databaseGeometryColumnName";
  public static final String DATABASE_HOST_NAME   = "databaseHostName";
  public static final String DATABASE_PORT_NUMBER = "databasePortNumber";
  public static final String DATABASE_SERVICE_NAME  = "databaseServiceName";
  public static final String DATABASE_USER        = "databaseUserName";
  public static final String DATABASE_PASSWORD    = "databasePassword";
  public static final String DATABASE_DRIVER_TYPE = "databaseDriverType";
  public static final String DATABASE_QUERIES_FILE = "databaseQueriesFile";
  public static final String GENERATE_PLACEMENT_METADATA = "generatePlacementMetadata";
  public static final String IMPORT_METADATA_FILE = "importMetadataFile";

  // Helper string for using projection as an config map key
  public static final String __PROJECTION_OBJECT__ = "__PROJECTION_OBJECT__";
  /**
   * Default maximum zoom kept as text so it can be used directly as a string value; the double
   * below parses this same text, giving 6400.0, so the two never disagree.
   */
  public static final String __DEFAULT_MAP_MAX_ZOOM_PERCENTAGE_STRING__ = "6400";
  public static final double __DEFAULT_MAP_MAX_ZOOM_PERCENTAGE_DOUBLE__ = Double.valueOf(__DEFAULT_MAP_MAX_ZOOM_PERCENTAGE_STRING__).doubleValue();
  public static final String __PARSED_DATABASE_QUERY_ARRAY__ = "__PARSED_DATABASE_QUERY_ARRAY__";
  
  // Basemap writing

  // The className is the same as the outputDir dir so use it to reference basemap
  // Xpath statements work well for this.
  //                                0 - outputDir
  //                                1 - className
  //                                2 - maxZoomPercentage
  private static final String BASEMAP_HEADER_MESSAGE = 
   " <mapdef id=\"{0}\" height=\"500\" width=\"800\"\n"+
   "  name=\"{1}_BASEMAP_NAME\" \n"+ 
   "  description=\"{1}_BASEMAP_DESCRIPTION\"\n"+ 
   "  thumbnail=\"{1}_BASEMAP_THUMBNAIL\" mapMaxZoom=\"{2}\" >\n"+
   "\n";

  /**
   * Arguments are {0} the basemap id, {1} the prefix for the name, description and thumbnail keys,
   * and {2} the maximum zoom; a numeric {2} would be formatted with locale grouping (6400 becomes
   * "6,400" in English locales), so passing the string form keeps the attribute plain.
   */
  public static final MessageFormat BASEMAP_HEADER =  new MessageFormat(BASEMAP_HEADER_MESSAGE);
  

  //////////////////////////////////////////////////////////////////////////
  //Utilities
  //////////////////////////////////////////////////////////////////////////
  
  public static String getBaseIdColumnName(String columnNames)
  {
     // Returns the last comma-separated entry, e.g. "STATE,COUNTY" gives "COUNTY"; split drops
     // trailing empty entries, so "STATE,COUNTY," also gives "COUNTY".
     return getLastElementInCommaDelimitedString (columnNames);
  }
  
  /**
   * Requires a PROJECTION entry; a missing one throws NullPointerException at the first
   * comparison. A type matching no branch gets no setProjection call here, but the bounds,
   * rotation and hemisphere steps still run.
   */
  public static MapProjection createProjection(Map propMap)
  {
    String projType = (String)propMap.get(PROJECTION);

    // The wrapped projection is supplied by the type branches below; the affine transform is
    // configured afterwards.
    AffineProjection affineProjection =
      new AffineProjection(null);
    if (projType.equals("mercator"))
    {    
      affineProjection.setProjection(
        new MercatorProjection(new Point2D.Double(0, 0)));
    }
    else if (projType.equals("robinson"))
    {
      affineProjection.setProjection(
        new WorldProjection());
    }
    else if (projType.equals("orthographic"))
    {
      // Expects "lat,lon", e.g. "40,-100" gives a point with x=40 and y=-100; fewer than two parts
      // throws ArrayIndexOutOfBoundsException, while parseDouble tolerates spaces around each
      // number.
      String centerPointString = (String)propMap.get(PROJECTION_CENTER_LATLON);
      String[] coord = centerPointString.split(",");

      Point2D centerPoint = 
        new Point2D.Double(Double.parseDouble(coord[0]), Double.parseDouble(coord[1]));
        
      affineProjection.setProjection(
        new OrthographicProjection(centerPoint));
    }
    else if (projType.equals("none"))
    {
      affineProjection.setProjection(
        new NullProjection());
    }
    else if (projType.equals("equalArea"))
    {
      // Same "lat,lon" format as the orthographic branch, passed as the first two constructor
      // arguments.
      String centerPointString = (String)propMap.get(PROJECTION_CENTER_LATLON);
      String[] coord = centerPointString.split(",");

      // Needs two comma-separated latitudes; "20,60" gives phi1=20 and phi2=60.
      String standardParallelsString = (String)propMap.get(STANDARD_PARALLELS);
      String[] standardParallels = standardParallelsString.split(",");
      
      affineProjection.setProjection(
          new AlbersEqualAreaConicProjection (
              Double.parseDouble(coord[0]),
              Double.parseDouble(coord[1]),
              Double.parseDouble(standardParallels[0]), // phi1
              Double.parseDouble(standardParallels[1]))); // phi2
    }
    else if (projType.equals("australia"))
    {
      affineProjection.setProjection(
        new AustraliaProjection());
    }
    else if (projType.equals("usa"))
    {
      affineProjection.setProjection(
        new USProjection());
    }

    String projectedBoundsString = (String)propMap.get(PROJECTED_MAP_BOUNDS);

    // Robinson, Australia and USA types get neither the viewport transform nor the Y-flip; every
    // other type, including unrecognised ones, gets exactly one of the two.
    if (!projType.equals("robinson")   &&
        !projType.equals("australia")  &&
        !projType.equals("usa"))
    {
      if (projectedBoundsString != null)
      {
        String[] boundsInfo = projectedBoundsString.split(",");
        // Values are passed in file order; only the first four are read, extra entries are
        // ignored, and fewer than four throw ArrayIndexOutOfBoundsException.
        affineProjection.updateViewportTransform(
          Double.parseDouble(boundsInfo[0]),  
          Double.parseDouble(boundsInfo[1]),
          Double.parseDouble(boundsInfo[2]),  
          Double.parseDouble(boundsInfo[3]));
      }
      else
      {
        // No bounds conversion - only a Y-flip
        affineProjection.setAffineTransform(
          AffineTransform.getScaleInstance (1, -1));
      }
    }

    String rotationString = (String)propMap.get(MAP_ROTATION);

    if (rotationString != null)
    {
      // Applied on top of whichever transform was set above; "90" becomes Math.PI/2 radians.
      affineProjection.concatenateTransform(
        AffineTransform.getRotateInstance(
            Math.toRadians(Double.parseDouble(rotationString))));
    }
    
    // Set to 0 for every projection type, whatever the configuration says.
    affineProjection.setHemisphere(0);

    return affineProjection;
  }
    
  /**
   * Returns null without reporting when the file is missing or cannot be read, so callers need a
   * null check before handing the result to createProjection.
   */
  public static Map parseConfigFile(String configFile)
  {
    try
    {
      BufferedReader in = new BufferedReader(new FileReader(configFile));
      // The reader overload already closes the stream after reading it; the close below then has
      // no further effect.
      Map propMap = parseConfigFile(in);
      in.close();    

      return propMap;
    }
    catch (FileNotFoundException fnfe)
    {
    }
    catch (IOException ioe)
    {
    }

    return null;
  }


  public static Map parseConfigFile(BufferedReader in)
  {
    Map propMap = new HashMap();
    String str;
    try
    {
      while ((str = in.readLine()) != null)
      {
        // Splits at the first colon only, so "databaseHostName:host:1521" yields key
        // "databaseHostName" and value "host:1521".
        int splitPoint = str.indexOf(":");
        
        // Lines without a colon, or beginning with one, are skipped, so blank lines and free text
        // can sit in the file.
        if (splitPoint > 0)
        {
          String prop = str.substring(0, splitPoint);
          // Neither side is trimmed: "projection: mercator" stores " mercator", which matches no
          // branch in createProjection.
          String value = str.substring(splitPoint+1);
          // When a key is repeated, the value from its last line is kept.
          propMap.put(prop, value);
        }
      }
      // Closes the caller's reader, so it cannot be read again after this call.
      in.close();
    } catch (IOException e)
    {
      // Read errors are only printed; the returned map holds the lines read before the failure.
      e.printStackTrace();
    }
    return propMap;
  }

  
  /**
   * An empty string yields "" because split returns one empty element. A string of only commas
   * yields an empty array and throws ArrayIndexOutOfBoundsException. A null argument throws
   * NullPointerException.
   */
  private static String getLastElementInCommaDelimitedString (String commaDelimitedString)
  {
     String list[] = commaDelimitedString.split(",");
     return list[(list.length - 1)];
  }


  
}
