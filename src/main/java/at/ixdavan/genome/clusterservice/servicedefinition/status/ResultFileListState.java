package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;
import at.ixdavan.genome.clusterservice.servicedefinition.files.ClusterServiceResultFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class ResultFileListState extends ClusterServiceState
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
    // This is a prefix match. The file is added immediately, before the result file state handles
    // its content.
    if(qName.startsWith("resultfile")){
      handler.setStatus(ClusterServiceDefinitionHandler.RESULTFILE_STATE);
      // A missing name attribute is passed on as null.
      String filename = attributes.getValue("name");
      ClusterServiceResultFile resultfile = new ClusterServiceResultFile(filename);
      handler.addResultfileToCurrentService(resultfile);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown start tag "+qName+" in state "+handler.getCurrentStatus());
    }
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
    // Only the list's closing tag returns to the service state, where other sections or the
    // service's end tag may follow.
    if(qName.startsWith("resultfilelist")){
      handler.setStatus(ClusterServiceDefinitionHandler.CLUSTERSERVICE_STATE);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown end tag "+qName+" in state "+handler.getCurrentStatus());
    }
  }
}
