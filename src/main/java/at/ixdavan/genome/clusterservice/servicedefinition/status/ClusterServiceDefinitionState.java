/*
 * Handles the SAX events seen directly inside the definition root. A start tag beginning with
 * "clusterservice" builds a ClusterServiceDefinition from its attributes, registers it with the
 * handler and moves the handler into the clusterservice state. An end tag beginning with
 * "clusterservice-definition" moves it to the end state. Any other tag raises a parse exception
 * naming the current status, and text falls through to the base class, which ignores it.
 */
package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinition;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class ClusterServiceDefinitionState extends ClusterServiceDefinitionBaseState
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
    // This is a prefix match, so any tag starting with "clusterservice" enters this branch.
    if(qName.startsWith("clusterservice")){
      String name               = attributes.getValue("name");
      String command            = attributes.getValue("program-path");
      String nodes_str          = attributes.getValue("nodes");
      String queuetype          = attributes.getValue("queuetype");
      // A service is built only when name, program-path and nodes are all present, while queuetype
      // stays optional. If any of the three is missing, nothing is added, yet the state still
      // changes below.
      if(name != null && command != null && nodes_str != null){
        ClusterServiceDefinition service = new ClusterServiceDefinition(name);
        service.setCommand(command);
        try{
          // A value such as "4" gives 4 nodes; text such as "4x" fails to parse and is rethrown as
          // a parse exception with the cause kept.
          service.setNodes(Integer.parseInt(nodes_str));
        }
        catch(Exception e){
          throw new ClusterServiceDefinitionParseException("Invalid amount of Nodes "+nodes_str+"for service"+name+" in state "+handler.getCurrentStatus(), e);
        }
        if(queuetype != null){
          service.setQueuetype(queuetype.trim());
        }
        // If validate is absent, it is set to true. If the trimmed value starts with "true", it is
        // also true. Any other value, such as "false" or "yes", leaves the service's own setting
        // untouched.
        if(attributes.getValue("validate") != null){
          if(attributes.getValue("validate").trim().startsWith("true")){
            service.setValidate(true);
          }
        }
        else{
          service.setValidate(true);
        }
        // The service is registered before the state switch, so the child elements that follow
        // reach it through the handler.
        handler.addNewService(service);
      }
      handler.setStatus(ClusterServiceDefinitionHandler.CLUSTERSERVICE_STATE);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown tag "+qName+" in state "+handler.getCurrentStatus());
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
    // A prefix match, so any end tag starting with "clusterservice-definition" ends parsing here.
    if(qName.startsWith("clusterservice-definition")){
      handler.setStatus(ClusterServiceDefinitionHandler.END_STATE);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown tag "+qName+" in state "+handler.getCurrentStatus());
    }
  }
}
