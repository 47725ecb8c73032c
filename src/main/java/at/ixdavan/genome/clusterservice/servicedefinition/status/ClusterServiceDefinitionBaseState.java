package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 * This is the parent state of all other states
 * It defines methods for all possible end tags and parse
 * errors in states are handled at this place
 */
public class ClusterServiceDefinitionBaseState implements ClusterServiceDefinitionStatusInterface
{
  /**
   * Characters
   * @param ch
   * @param start
   * @param length
   * @param handler
   * @throws SAXException
   */
  public void characters(char[] ch, int start, int length, ClusterServiceDefinitionHandler handler)
  throws SAXException{

  }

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
    // Every tag is rejected unless a subclass overrides this. Subclasses accept only the tags
    // valid in their own state, so any unexpected start tag stops parsing with the handler's
    // current status in the message.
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
    // End tags are rejected the same way. Character data is ignored unless a state overrides
    // characters.
    throw new ClusterServiceDefinitionParseException("Unknown tag "+qName+" in state "+handler.getCurrentStatus());
  }
}
