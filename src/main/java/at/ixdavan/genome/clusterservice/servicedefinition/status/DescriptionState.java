package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class DescriptionState extends ClusterServiceState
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
    // A description holds only text, so any nested start tag is an error.
    throw new ClusterServiceDefinitionParseException("Unknown start tag "+qName+" in state "+handler.getCurrentStatus());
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
    // Closing the description returns to the service state, so further sections of the same
    // service can follow.
    if(qName.startsWith("description")){
      handler.setStatus(ClusterServiceDefinitionHandler.CLUSTERSERVICE_STATE);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown end tag "+qName+" in state "+handler.getCurrentStatus());
    }
  }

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
    // SAX may deliver one text node in several chunks. Each chunk is passed on separately.
    String description = new String(ch);
    if(length == 0 || description == null){
      return;
    }
    // Only the valid slice of the buffer is used. For example, start 4 and length 6 take chars 4
    // to 9.
    description = description.substring(start, start+length);
    handler.addDescriptionToCurrentService(description);
  }
}
