package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class ParameterValueState extends ClusterServiceDefinitionBaseState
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
    // A parameter value holds only text, so nested tags are rejected.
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
    // The value is finalized before control returns to the parameter state, where more values or
    // the parameter's end tag may follow.
    if(qName.startsWith("parameter-value")){
      handler.finalizeNewParameterValue();
      handler.setStatus(ClusterServiceDefinitionHandler.PARAMETER_STATE);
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
    // Text for one value may arrive in several chunks. Each chunk is passed to the current
    // parameter value separately.
    String value = new String(ch);
    if(length == 0 || value == null){
      return;
    }
    // Only the slice from start to start plus length is used. For example, start 0 and length 3
    // take chars 0 to 2.
    value = value.substring(start, start+length);
    handler.addStringValueToCurrentParameterValue(value);
  }
}
