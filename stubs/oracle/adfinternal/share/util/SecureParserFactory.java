/*
 * Stand-in for the outside SecureParserFactory, which no registry serves: it hands on to the
 * JDK's DocumentBuilderFactory, set up to refuse DOCTYPE declarations and external entities.
 */
package oracle.adfinternal.share.util;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Creates XML parsers that are safe to use on untrusted input.
 */
public class SecureParserFactory
{
  /**
   * Returns a new DocumentBuilder with secure processing on, DOCTYPE declarations refused and
   * external entities off, or null when the JDK's factory cannot be set up that way.
   */
  public static DocumentBuilder getDocumentBuilder()
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
      return factory.newDocumentBuilder();
    }
    catch (ParserConfigurationException e)
    {
      return null;
    }
  }
}
