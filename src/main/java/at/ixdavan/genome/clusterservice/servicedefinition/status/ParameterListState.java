/*
 * Handles the events inside a parameterlist element. Each start tag beginning with "parameter"
 * reads name, position, mandatory, user-defineable and switch. When the required attributes are
 * present, it builds a ClusterServiceDefinitionParameter and hands it to the handler for the
 * current service. It then moves to the parameter state, whose closing tag brings control back
 * here. The closing parameterlist tag returns to the clusterservice state.
 */
package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionParameter;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class ParameterListState extends ClusterServiceDefinitionBaseState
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
    // A prefix match, so a start tag named "parameterlist" would also take this branch.
    if(qName.startsWith("parameter")){
      String  name            = attributes.getValue("name");
      // This is overwritten before use, because a failed parse throws instead of reaching the
      // constructor.
      int     position        = -1;
      String  position_str    = attributes.getValue("position");
      String  mandatory_str   = attributes.getValue("mandatory");
      String  userdefineable_str   = attributes.getValue("user-defineable");
      boolean mandatory       = false;
      boolean userdefineable       = false;

      // Name, position and mandatory are required, while user-defineable and switch are optional.
      // If any required attribute is missing, no parameter is added, but the state still moves on
      // below.
      if(name != null && position_str != null && mandatory_str != null){
        try{
          // Only "true", in any case, gives true; any other text, such as "yes", gives false.
          mandatory = Boolean.valueOf(mandatory_str).booleanValue();
        }
        catch(Exception e){
          throw new ClusterServiceDefinitionParseException("Invalid value for mandatory attribute "+mandatory_str+"for service in state "+handler.getCurrentStatus(), e);
        }
        try{
          // The attribute may be absent: Boolean.valueOf(null) returns false, so a missing
          // attribute means the parameter is not user-defineable.
          userdefineable = Boolean.valueOf(userdefineable_str).booleanValue();
        }
        catch(Exception e){
          throw new ClusterServiceDefinitionParseException("Invalid value for userdefineable attribute "+userdefineable_str+"for service in state "+handler.getCurrentStatus(), e);
        }
        try{
          // "2" gives position 2, while "two" throws a NumberFormatException that is rethrown with
          // its cause.
          position = Integer.parseInt(position_str);
        }
        catch(Exception e){
          throw new ClusterServiceDefinitionParseException("Invalid value for position attribute "+position_str+"for service in state "+handler.getCurrentStatus(), e);
        }
        ClusterServiceDefinitionParameter parameter = new ClusterServiceDefinitionParameter(name, position, mandatory,userdefineable);
        // When switch is absent, getValue returns null, and that null is passed on unchanged.
        parameter.setParameterSwitch(attributes.getValue("switch"));
        handler.addNewParameterToCurrentService(parameter);
      }
      // The state switches even when no parameter was created, so the parameter-value tags that
      // follow are still handled by the parameter state.
      handler.setStatus(ClusterServiceDefinitionHandler.PARAMETER_STATE);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown tag "+qName+" in state "+handler.getCurrentStatus()+" of service "+handler.getCurrentService().getName());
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
    // Any end tag starting with "parameterlist" closes the list.
    if(qName.startsWith("parameterlist")){
      handler.setStatus(ClusterServiceDefinitionHandler.CLUSTERSERVICE_STATE);
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown tag "+qName+" in state "+handler.getCurrentStatus()+" of service "+handler.getCurrentService().getName());
    }
  }
}
