package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class InputFileState extends ClusterServiceState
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
    // An input file holds only text, so any nested start tag is rejected.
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
    // This is a prefix match that returns to the list state, where further input files or the
    // list's own closing tag may follow.
    if(qName.startsWith("inputfile")){
      handler.setStatus(ClusterServiceDefinitionHandler.INPUTFILELIST_STATE);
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
    // The text is the path of the most recently added input file. It may arrive in several chunks,
    // and each chunk is passed on separately.
    String path = new String(ch);
    if(length == 0 || path == null){
      return;
    }
    // Only the slice from start to start plus length is valid text.
    path = path.substring(start, start+length);
    handler.addPathToCurrentInputfile(path);
  }
}
