package oracle.adfinternal.view.faces.bi.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;

import oracle.adfinternal.share.util.SecureParserFactory;
import oracle.javatools.mt.annotation.CodeSharingSafe;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Helper class with Thematic Map utilities.
 */
  @CodeSharingSafe("StaticInitializer")
  public class ThematicMapBasemapUtils
  {

    /**  Constants used to determine what part of a basemap to search for. */
    public final static String BASEMAP_LAYER_REGION    = "regionLayer";
    /**
     * The region and point values are searched for directly as element names. The hierarchy value
     * only selects the hierarchy branch in getBasemapValues.
     */
    public final static String BASEMAP_LAYER_POINT     = "pointLayer";
    public final static String BASEMAP_LAYER_HIERARCHY = "hierarchyLayer";

    private final static String BASEMAP_ATTR_HIERARCHY = "hierarchy";
    private final static String BASEMAP_ATTR_ID        = "id";
    private final static String BASEMAP_ATTR_LAYER     = "layer";

    public final static String POINT_LAYER_NAME        = "cities";

    /**  The tag (identifier) used for US based basemap. */
    public final static String US_BASEMAP_TAG     = "usa";
    /** The US based basemap name. */
    public final static String US_BASEMAP_XML     = US_BASEMAP_TAG +".xml";

    /** The tag (identifier) used for WORLD based basemap. */
    public final static String WORLD_BASEMAP_TAG  = "world";
    /** The WORLD based basemap name. */
    public final static String WORLD_BASEMAP_XML  = WORLD_BASEMAP_TAG+".xml";

    /** The tag (identifier) used for Africa based basemap. */
    public final static String AFRICA_BASEMAP_TAG  = "africa";
    /** The Africa  based basemap name. */
    public final static String AFRICA_BASEMAP_XML  = AFRICA_BASEMAP_TAG+".xml";

    /** The tag (identifier) used for Asia based basemap. */
    public final static String ASIA_BASEMAP_TAG  = "asia";
    /** The Asia based  basemap name. */
    public final static String ASIA_BASEMAP_XML  = ASIA_BASEMAP_TAG+".xml";

    /** The tag (identifier) used for Australia based basemap. */
    public final static String AUSTRALIA_BASEMAP_TAG  = "australia";
    /** The Australia based basemap name. */
    public final static String AUSTRALIA_BASEMAP_XML  = AUSTRALIA_BASEMAP_TAG+".xml";
    
    /** The tag (identifier) used for Europe based basemap. */
    public final static String EUROPE_BASEMAP_TAG  = "europe";
    /** The Europe based basemap name. */
    public final static String EUROPE_BASEMAP_XML  = EUROPE_BASEMAP_TAG+".xml";

    /** The tag (identifier) used for North America based basemap. */
    public final static String NORTH_AMERICA_BASEMAP_TAG  = "northAmerica";
    /** The North America based basemap name. */
    public final static String NORTH_AMERICA_BASEMAP_XML  = NORTH_AMERICA_BASEMAP_TAG+".xml";
    
    /** The tag (identifier) used for South America based basemap. */
    public final static String SOUTH_AMERICA_BASEMAP_TAG  = "southAmerica";
    /** The South America based basemap name. */
    public final static String SOUTH_AMERICA_BASEMAP_XML  = SOUTH_AMERICA_BASEMAP_TAG+".xml";

    /** The tag (identifier) used for APAC based basemap. */
    public final static String APAC_BASEMAP_TAG  = "apac";
    /** The Apac based basemap name. */
    public final static String APAC_BASEMAP_XML  = APAC_BASEMAP_TAG+".xml";

    /** The tag (identifier) used for Emea based basemap. */
    public final static String EMEA_BASEMAP_TAG  = "emea";
    /** The Emea based basemap name. */
    public final static String EMEA_BASEMAP_XML  = EMEA_BASEMAP_TAG+".xml";
    
    /** The tag (identifier) used for Latin America based basemap. */
    public final static String LATIN_AMERICA_BASEMAP_TAG  = "latinAmerica";
    /** The Latin America based basemap name. */
    public final static String LATIN_AMERICA_BASEMAP_XML  = LATIN_AMERICA_BASEMAP_TAG+".xml";

    /** The tag (identifier) used for USA and Canada based basemap. */
    public final static String USA_AND_CANADA_BASEMAP_TAG  = "usaAndCanada";
    /** The USA and Canada based basemap name. */
    public final static String USA_AND_CANADA_BASEMAP_XML  = USA_AND_CANADA_BASEMAP_TAG+".xml";

    /** The tag (identifier) used for World Regions based basemap. */
    public final static String WORLD_REGIONS_BASEMAP_TAG  = "worldRegions";
    /** The World Regions based basemap name. */
    public final static String WORLD_REGIONS_BASEMAP_XML  = WORLD_REGIONS_BASEMAP_TAG +".xml";

    /**
     * Every tag listed here must also have an entry in TAG_TO_XML_MAP. Otherwise
     * getBasemapAsInputStream cannot resolve it.
     */
    @CodeSharingSafe("StaticField")
    private final static String [] BASEMAPS = new String[] {US_BASEMAP_TAG, WORLD_BASEMAP_TAG,
                                                           AFRICA_BASEMAP_TAG, ASIA_BASEMAP_TAG,
                                                           AUSTRALIA_BASEMAP_TAG, EUROPE_BASEMAP_TAG,
                                                           NORTH_AMERICA_BASEMAP_TAG, SOUTH_AMERICA_BASEMAP_TAG,
                                                           APAC_BASEMAP_TAG, EMEA_BASEMAP_TAG,
                                                           LATIN_AMERICA_BASEMAP_TAG, USA_AND_CANADA_BASEMAP_TAG,
                                                           WORLD_REGIONS_BASEMAP_TAG};

    /** Map of basemap tags and the XML file name used for the value. */
    @CodeSharingSafe("StaticField")
    private static final Map<String,String> TAG_TO_XML_MAP = new HashMap<String,String>();
    
    /**
     * Filled once during class initialization and only read afterwards. Class initialization
     * finishes before any other thread can use the map.
     */
    static
    {
      TAG_TO_XML_MAP.put(US_BASEMAP_TAG,             US_BASEMAP_XML);
      TAG_TO_XML_MAP.put(WORLD_BASEMAP_TAG,          WORLD_BASEMAP_XML);
      TAG_TO_XML_MAP.put(AFRICA_BASEMAP_TAG,         AFRICA_BASEMAP_XML);
      TAG_TO_XML_MAP.put(ASIA_BASEMAP_TAG,           ASIA_BASEMAP_XML);
      TAG_TO_XML_MAP.put(AUSTRALIA_BASEMAP_TAG,      AUSTRALIA_BASEMAP_XML);
      TAG_TO_XML_MAP.put(EUROPE_BASEMAP_TAG,         EUROPE_BASEMAP_XML);
      TAG_TO_XML_MAP.put(NORTH_AMERICA_BASEMAP_TAG,  NORTH_AMERICA_BASEMAP_XML);
      TAG_TO_XML_MAP.put(SOUTH_AMERICA_BASEMAP_TAG,  SOUTH_AMERICA_BASEMAP_XML);
      TAG_TO_XML_MAP.put(APAC_BASEMAP_TAG,           APAC_BASEMAP_XML);
      TAG_TO_XML_MAP.put(EMEA_BASEMAP_TAG,           EMEA_BASEMAP_XML);
      TAG_TO_XML_MAP.put(LATIN_AMERICA_BASEMAP_TAG,  LATIN_AMERICA_BASEMAP_XML);
      TAG_TO_XML_MAP.put(USA_AND_CANADA_BASEMAP_TAG, USA_AND_CANADA_BASEMAP_XML);
      TAG_TO_XML_MAP.put(WORLD_REGIONS_BASEMAP_TAG,  WORLD_REGIONS_BASEMAP_XML);
    }

    /** Get the basemaps supported.
     * 
     * @return the basemaps being supported.
     */
    public static String [] getBasemaps()
    {
      // Returns the internal array itself, so a caller that writes into it changes the list for
      // every other caller.
      return BASEMAPS;
    }

    /** Get the basemap as an input stream.
     *
     * @param basemap  The basemap specifying which map to get as an input stream
     *
     * @return InputStream for reading the basemap.
     * @throws Exception when there is a problem finding the basemap.
     */
    public static InputStream getBasemapAsInputStream(String basemap)
      throws Exception
    {
      String pathToMap = null;
      // An unknown or null tag leaves the path null, and Class.getResourceAsStream then throws
      // NullPointerException instead of returning null.
      if (TAG_TO_XML_MAP.containsKey(basemap))
        pathToMap = "/META-INF/bi/jsLibs/thematicMap/basemaps/xml/"+TAG_TO_XML_MAP.get(basemap);
      return getResourceAsStream(pathToMap);
    }
    
    
   //Start helper routines for basemap use     
   public static InputStream getResourceAsStream(String pResourceName) throws Exception
   {
       // A name starting with "/" is resolved from the classpath root rather than from this
       // class's package. The result is null when no such resource exists.
       return ThematicMapBasemapUtils.class.getResourceAsStream(pResourceName);
   }

    /** Get the basemap values for a given layer or hierarchy
     *  in a basemap
     *
     * @param strBasemapID The basemap id
     * @param strTagName The name of the layer or hierarchy
     *
     * @return The Id's associated with that layer or hierarchy
     * @throws Exception When there is a problem reading the basemap
     */    
    public static List<String> getBasemapValues(String strBasemapID, String strTagName) throws Exception
    {
       // Never returns null. A missing basemap or an unrecognised tag name gives an empty list.
       ArrayList<String> listBasemapValues = new ArrayList<String>();
       String strID = null;
       NodeList nodeListLayers = null;
       Element element = null;
       org.w3c.dom.Document documentBasemap = getBasemap(strBasemapID);
       if (documentBasemap != null)
       {       
          if ( BASEMAP_LAYER_REGION.equals(strTagName) ||
               BASEMAP_LAYER_POINT.equals(strTagName) )
          {
             // Collects the id of every matching element at any depth, in document order.
             nodeListLayers = documentBasemap.getElementsByTagName(strTagName);
             for (int nIndex = 0;  nIndex < nodeListLayers.getLength();  nIndex ++)
             {
                element = (Element)nodeListLayers.item(nIndex);
                if (element != null)
                {
                   strID = element.getAttribute(BASEMAP_ATTR_ID);
                   // Element.getAttribute returns an empty string, not null, for an absent
                   // attribute, so an element without an id adds "" to the list.
                   if (strID != null)
                      {
                      listBasemapValues.add(strID);
                      }
                }
             }
          }
          else if ( BASEMAP_LAYER_HIERARCHY.equals(strTagName))
          {
             // Get the hierarchy out of the document.
             NodeList nodeListHierarchy = documentBasemap.getElementsByTagName(BASEMAP_ATTR_HIERARCHY);
             // Only the first hierarchy element is read. getElementsByTagName then returns its
             // layer elements at any depth, in document order.
             if (nodeListHierarchy.getLength() >0)
             {
                Element elementHierachy = (Element)nodeListHierarchy.item(0);
                NodeList nodeListHierarchyLayers = elementHierachy.getElementsByTagName(BASEMAP_ATTR_LAYER);
                Element elementHierarchyLayer = null;
                for(int nIndex=0; nIndex < nodeListHierarchyLayers.getLength(); nIndex ++)
                {
                   elementHierarchyLayer = (Element)nodeListHierarchyLayers.item(nIndex);
                   if (elementHierarchyLayer != null)
                   {
                      strID = elementHierarchyLayer.getAttribute(BASEMAP_ATTR_ID);
                      if (strID != null)
                      {
                         listBasemapValues.add(strID);
                      }
                   }
                }
            }

          }
       }
       return listBasemapValues;
    }

    /** Get the basemap as a document.
     *
     * @param strBasemapID The basemap id
     *
     * @return The document that represents the xml of the file as a document.
     * @throws Exception When there is a problem parsing the document
     */    
    public static org.w3c.dom.Document getBasemap(String strBasemapID) throws Exception
    {
       // Get the basemap as a document
       org.w3c.dom.Document documentBasemap = null;
       if (strBasemapID != null)
       {
          if (strBasemapID != null)
          {
             InputStream inputStream = null;
             DocumentBuilder documentBuilder = null;
             try
             {
                 // A missing resource yields a null stream, and DocumentBuilder.parse rejects that
                 // with IllegalArgumentException. Parse errors propagate to the caller.
                 inputStream = getBasemapAsInputStream(strBasemapID);
                 documentBuilder = SecureParserFactory.getDocumentBuilder();
                 // A null builder leaves the result null instead of throwing.
                 if (documentBuilder != null)
                    documentBasemap = documentBuilder.parse(inputStream);
             }
             finally
             {
                // The stream is closed even when parsing fails. A failure to close is ignored, so
                // it cannot hide an earlier exception.
                if (inputStream != null)
                {
                   try
                   {
                     inputStream.close();
                   } catch (IOException e) {} 
                }
             }  // end finally
          }
          
       }  // end if BasemapID

       return documentBasemap;
    }


    }
