package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;
import at.ixdavan.genome.clusterservice.servicedefinition.files.ClusterServiceInputFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class InputFileListState extends ClusterServiceState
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
    // This is a prefix match. The file is added immediately, so its path text can be attached
    // while in the input file state.
    if(qName.startsWith("inputfile")){
      handler.setStatus(ClusterServiceDefinitionHandler.INPUTFILE_STATE);
      // The name is passed on even when the attribute is missing, in which case it is null.
      String filename = attributes.getValue("name");
      ClusterServiceInputFile inputfile = new ClusterServiceInputFile(filename);
      handler.addInputfileToCurrentService(inputfile);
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
    // Only the list's closing tag leaves this state. A single file's end tag is handled by the
    // input file state.
    if(qName.startsWith("inputfilelist")){
      handler.setStatus(ClusterServiceDefinitionHandler.CLUSTERSERVICE_STATE);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown end tag "+qName+" in state "+handler.getCurrentStatus());
    }
  }
}
