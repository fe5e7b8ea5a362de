/*
 * Tests the built-in basemap catalogue: each listed tag must open as a stream and parse into a
 * document whose root id equals the tag. Layer lookups on the usa basemap must return ids in
 * document order.
 */
package oracle.adfinternal.view.faces.bi.util;

import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ThematicMapBasemapUtilsTest
{
  @Test
  public void everyBasemapOpensAndParses() throws Exception
  {
    String[] tags = ThematicMapBasemapUtils.getBasemaps();
    // The catalogue is expected to list exactly 13 tags.
    assertEquals(13, tags.length);
    for (int i = 0; i < tags.length; i++)
    {
      InputStream stream = ThematicMapBasemapUtils.getBasemapAsInputStream(tags[i]);
      assertNotNull(tags[i], stream);
      // Each stream is closed before the same tag is parsed again through getBasemap.
      stream.close();
      assertEquals(tags[i],
                   ThematicMapBasemapUtils.getBasemap(tags[i]).getDocumentElement().getAttribute("id"));
    }
  }

  @Test
  public void readsLayerIdsInDocumentOrder() throws Exception
  {
    assertEquals(Arrays.asList("country", "states", "counties"),
                 ThematicMapBasemapUtils.getBasemapValues("usa", ThematicMapBasemapUtils.BASEMAP_LAYER_REGION));
    assertEquals(Arrays.asList(ThematicMapBasemapUtils.POINT_LAYER_NAME),
                 ThematicMapBasemapUtils.getBasemapValues("usa", ThematicMapBasemapUtils.BASEMAP_LAYER_POINT));
    assertEquals(Arrays.asList("country", "states", "counties"),
                 ThematicMapBasemapUtils.getBasemapValues("usa", ThematicMapBasemapUtils.BASEMAP_LAYER_HIERARCHY));
    // An unknown layer name yields an empty list, not null.
    assertTrue(ThematicMapBasemapUtils.getBasemapValues("usa", "unknownLayer").isEmpty());
  }
}
