package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class EndState extends ClusterServiceDefinitionBaseState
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
  throws SAXException{
    // The root element has already closed, so no further start tag is accepted.
    throw new ClusterServiceDefinitionParseException("Unknown tag "+qName+" in state "+handler.getCurrentStatus());
  }

  /**
   * End Element
   * @param uri
   * @param localName
   * @param qName
   * @param handler
   * @throws SAXException
   */
  public void endElement(String uri, String localName, String qName, ClusterServiceDefinitionHandler handler)
  throws SAXException{
    // For the same reason, no end tag is accepted either. Text reaching this state falls through
    // to the inherited characters method, which does nothing.
    throw new ClusterServiceDefinitionParseException("Unknown tag "+qName+" in state "+handler.getCurrentStatus());
  }

  /**
   * Characters
   * @param ch
   * @param start
   * @param length
   * @throws SAXException
   */
  public void characters(char[] ch, int start, int length)
  throws SAXException{

  }
}
