/*
 * Handles the events directly inside one clusterservice element. Each recognised child start tag
 * only switches the handler to the matching sub-state, where the real work happens. The closing
 * clusterservice tag finalises the service through the handler and returns to the definition-level
 * state. Any other tag raises a parse exception that names the current service.
 */
package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class ClusterServiceState extends ClusterServiceDefinitionBaseState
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
    // All checks are prefix matches, so "inputfile" does not match "inputfilelist", but a longer
    // name such as "descriptions" does match "description".
    if(qName.startsWith("parameterlist")){
      handler.setStatus(ClusterServiceDefinitionHandler.PARAMETERLIST_STATE);
    }
    else if(qName.startsWith("description")){
      handler.setStatus(ClusterServiceDefinitionHandler.DESCRIPTION_STATE);
    }
    else if(qName.startsWith("inputfilelist")){
      handler.setStatus(ClusterServiceDefinitionHandler.INPUTFILELIST_STATE);
    }
    else if(qName.startsWith("resultfilelist")){
      handler.setStatus(ClusterServiceDefinitionHandler.RESULTFILELIST_STATE);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown start tag "+qName+" in state "+handler.getCurrentStatus()+" of service "+handler.getCurrentService().getName());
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
    if(qName.startsWith("clusterservice")){
      // The service is finalised while still in this state, and only then does control return to
      // the definition level, where the next clusterservice can start.
      handler.finalizeNewService();
      handler.setStatus(ClusterServiceDefinitionHandler.CLUSTERSERVICEDEFINITION_STATE);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown end tag "+qName+" in state "+handler.getCurrentStatus()+" of service "+handler.getCurrentService().getName());
    }
  }
}
