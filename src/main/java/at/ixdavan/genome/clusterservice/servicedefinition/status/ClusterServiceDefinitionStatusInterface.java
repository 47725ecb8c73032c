package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Interface for states of the parser for clusterservice definitions
 */
public interface ClusterServiceDefinitionStatusInterface
{
  /**
   * Start Element
   * @param uri
   * @param localName
   * @param qName
   * @param attributes
   * @param handler
   * @throws SAXException
   */
  public void startElement(String uri, String localName, String qName, Attributes attributes, ClusterServiceDefinitionHandler handler)
  throws SAXException;

  /**
   * End Element
   * @param uri
   * @param localName
   * @param qName
   * @param handler
   * @throws SAXException
   */
  public void endElement(String uri, String localName, String qName, ClusterServiceDefinitionHandler handler)
  throws SAXException;

  /**
   * Characters
   * @param ch
   * @param start
   * @param length
   * @param handler
   * @throws SAXException
   */
  public void characters(char[] ch, int start, int length, ClusterServiceDefinitionHandler handler)
  throws SAXException;
}
