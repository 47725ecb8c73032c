/*
 * Handles the events inside one parameter element. Each parameter-value start tag gets a value
 * object from the factory by its type attribute and applies the isdefault flag. For the input and
 * result file types, it requires a name and optionally takes an external service. The value then
 * goes to the handler for the current parameter, where ParameterValueState appends its text and
 * finalises it. The closing parameter tag returns to the parameter list state and finalises the
 * parameter.
 */
package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.FileParameterValue;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueFactory;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueInterface;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * States of the Definition XML parser for clusterservice
 */
public class ParameterState extends ClusterServiceDefinitionBaseState
{
  /**
   * A single factory is kept per state object and reused for every parameter-value tag this state
   * handles.
   */
  private ParameterValueFactory parametervalue_factory_ = new ParameterValueFactory();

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
    if(qName.startsWith("parameter-value")){
      // Switching here routes the element's text to ParameterValueState.characters, which appends
      // it to this value through the handler.
      handler.setStatus(ClusterServiceDefinitionHandler.PARAMETERVALUE_STATE);
      ParameterValueInterface parametervalue = null;
      // If type is absent, the factory is asked for the string type.
      if(attributes.getValue("type") != null){
        parametervalue = parametervalue_factory_.getInstance(attributes.getValue("type"));
      }
      else{
        parametervalue = parametervalue_factory_.getInstance(ParameterValueFactory.STRING_TYPE);
      }
      String isdefault_str = attributes.getValue("isdefault");
      if(isdefault_str != null){
        try{
          // Only "true", in any case, marks the value as default. "false" or "yes" leave the flag
          // as the factory created it.
          if(Boolean.valueOf(isdefault_str).booleanValue()){
            parametervalue.setDefault(true);
          }
        }
        catch(Exception e){
          throw new ClusterServiceDefinitionParseException("Invalid value for isdefault attribute "+isdefault_str+"for service in state "+handler.getCurrentStatus(), e);
        }
      }
      // these value types are file parameter values and need a name
      if(parametervalue.getType() == ParameterValueFactory.INPUTFILE_TYPE || parametervalue.getType() == ParameterValueFactory.RESULTFILE_TYPE){
        // For file types the name is mandatory; a missing name throws below.
        String name = attributes.getValue("name");
        if(name != null){
          // The cast relies on the factory returning a FileParameterValue for the file types.
          FileParameterValue fileparametervalue = (FileParameterValue)parametervalue;
          fileparametervalue.setName(name);
          // The external service is optional. Any exception from setting it is rethrown with its
          // message only, without keeping the cause.
          String external_service = attributes.getValue("externalservice");
          if(external_service != null){
            try{
              fileparametervalue.setParameterValue(external_service);
            }
            catch(Exception e){
              throw new ClusterServiceDefinitionParseException("An external named FILE parameter value must have specified a servicetype ["+qName+" in state "+handler.getCurrentStatus()+"] "+e.getMessage());
            }
          }
          // This is the same object, because the cast copies nothing.
          parametervalue = fileparametervalue;
        }
        else{
          throw new ClusterServiceDefinitionParseException("A named FILE parameter value must have specified a name ["+qName+" in state "+handler.getCurrentStatus()+"]");
        }
      }
      // The value is added only after all attributes are applied, so the handler receives it fully
      // configured.
      handler.addNewParameterValueToCurrentParameter(parametervalue);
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
    // A prefix match, so an end tag named "parameterlist" or "parameter-value" would also close
    // the parameter here.
    if(qName.startsWith("parameter")){
      handler.setStatus(ClusterServiceDefinitionHandler.PARAMETERLIST_STATE);
      // The status is set back to the list before the parameter is finalised, so the next
      // parameter start tag is handled by ParameterListState.
      handler.finalizeNewParameter();
    }
    else{
      throw new ClusterServiceDefinitionParseException("Unknown end tag "+qName+" in state "+handler.getCurrentStatus());
    }
  }
}
