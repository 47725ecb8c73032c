/*
 * Builds clusterservice definitions from SAX events through a state machine: each startElement,
 * endElement and characters call goes to the state object at states_[status_]. That state decides
 * what to build and calls setStatus to move on. The states build through the add and finalize
 * methods, which keep one object of each kind under construction in the current_ fields. Services
 * and parameters join their owner only when finalized, while input and result files join the
 * service at once and receive their path text afterwards. Finished services collect in services_,
 * which the reader returns.
 */
package at.ixdavan.genome.clusterservice.servicedefinition;

import at.ixdavan.genome.clusterservice.servicedefinition.files.ClusterServiceInputFile;
import at.ixdavan.genome.clusterservice.servicedefinition.files.ClusterServiceResultFile;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueInterface;
import at.ixdavan.genome.clusterservice.servicedefinition.status.ClusterServiceDefinitionState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.ClusterServiceDefinitionStatusInterface;
import at.ixdavan.genome.clusterservice.servicedefinition.status.ClusterServiceState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.DescriptionState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.EndState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.InputFileListState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.InputFileState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.ParameterListState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.ParameterState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.ParameterValueState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.ResultFileListState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.ResultFileState;
import at.ixdavan.genome.clusterservice.servicedefinition.status.StartState;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for clusterservice definitions. It hands every event to the state object of the
 * current status and builds the definitions from the calls that the states make.
 * Where a state skips a service or a parameter, the calls that follow for it are ignored.
 */
public class ClusterServiceDefinitionHandler extends DefaultHandler
{
  /**
   * These values index states_, so they must follow its order: setStatus(PARAMETER_STATE) selects
   * states_[5], a ParameterState.
   */
  public static final int START_STATE = 0;
  public static final int CLUSTERSERVICEDEFINITION_STATE = 1;
  public static final int CLUSTERSERVICE_STATE = 2;
  public static final int DESCRIPTION_STATE = 3;
  public static final int PARAMETERLIST_STATE = 4;
  public static final int PARAMETER_STATE = 5;
  public static final int PARAMETERVALUE_STATE = 6;
  public static final int INPUTFILELIST_STATE = 7;
  public static final int INPUTFILE_STATE = 8;
  public static final int RESULTFILELIST_STATE = 9;
  public static final int RESULTFILE_STATE = 10;
  public static final int END_STATE = 11;

  /**
   * One state object for each status, indexed by the status constants
   */
  private ClusterServiceDefinitionStatusInterface[] states_ = {
    new StartState(), new ClusterServiceDefinitionState(), new ClusterServiceState(), new DescriptionState(),
    new ParameterListState(), new ParameterState(), new ParameterValueState(), new InputFileListState(),
    new InputFileState(), new ResultFileListState(), new ResultFileState(), new EndState()};

  /**
   * Nothing in this class resets status_ or services_, so each document needs a new handler, as
   * the reader makes one per call.
   */
  private int status_ = START_STATE;

  /**
   * The finalized services by name, in the order of the document
   */
  private HashMap<String, ClusterServiceDefinition> services_ = new LinkedHashMap<String, ClusterServiceDefinition>();

  /**
   * finalizeNewService and finalizeNewParameter clear the first two fields; the other three keep
   * their last object until replaced.
   */
  private ClusterServiceDefinition current_service_;
  private ClusterServiceDefinitionParameter current_parameter_;
  private ParameterValueInterface current_parametervalue_;
  private ClusterServiceInputFile current_inputfile_;
  private ClusterServiceResultFile current_resultfile_;

  public void startElement(String uri, String localName, String qName, Attributes attributes)
  throws SAXException{
    states_[status_].startElement(uri, localName, qName, attributes, this);
  }

  public void endElement(String uri, String localName, String qName)
  throws SAXException{
    states_[status_].endElement(uri, localName, qName, this);
  }

  public void characters(char[] ch, int start, int length)
  throws SAXException{
    states_[status_].characters(ch, start, length, this);
  }

  public void setStatus(int status)
  {
    status_ = status;
  }

  public int getCurrentStatus()
  {
    return status_;
  }

  /**
   * @return the services read so far, by name
   */
  public HashMap<String, ClusterServiceDefinition> getServices()
  {
    return services_;
  }

  public ClusterServiceDefinition getCurrentService()
  {
    return current_service_;
  }

  public void addNewService(ClusterServiceDefinition service)
  {
    current_service_ = service;
  }

  public void finalizeNewService()
  {
    if(current_service_ != null){
      // A second service with an existing name replaces the first definition but keeps that name's
      // first place, as LinkedHashMap does when a key is put again: A, B, A gives the order A, B
      // with the later A.
      services_.put(current_service_.getName(), current_service_);
    }
    // With the field null, description, parameter and file calls up to the next addNewService
    // attach nothing.
    current_service_ = null;
  }

  public void addDescriptionToCurrentService(String description)
  {
    if(current_service_ != null){
      current_service_.addDescription(description);
    }
  }

  public void addNewParameterToCurrentService(ClusterServiceDefinitionParameter parameter)
  {
    // A null parameter, or one arriving while no service is current, is never attached by
    // finalizeNewParameter.
    current_parameter_ = parameter;
  }

  public void finalizeNewParameter()
  {
    if(current_service_ != null && current_parameter_ != null){
      current_service_.addParameter(current_parameter_);
    }
    current_parameter_ = null;
  }

  public void addNewParameterValueToCurrentParameter(ParameterValueInterface parametervalue)
  {
    current_parametervalue_ = parametervalue;
  }

  public void addStringValueToCurrentParameterValue(String value)
  {
    // No null check: it needs addNewParameterValueToCurrentParameter first, or the null field
    // throws NullPointerException. Chunks of one text are joined by the value's addValue.
    current_parametervalue_.addValue(value);
  }

  public void finalizeNewParameterValue()
  {
    // The value goes to the parameter even in a skipped service; finalizeNewParameter then drops
    // the parameter together with its values.
    if(current_parameter_ != null){
      current_parameter_.addValue(current_parametervalue_);
    }
  }

  public void addInputfileToCurrentService(ClusterServiceInputFile inputfile)
  {
    // Set even when no service is current, so path text of a file in a skipped service still has
    // an object to append to.
    current_inputfile_ = inputfile;
    if(current_service_ != null){
      current_service_.addInputfile(inputfile);
    }
  }

  public void addPathToCurrentInputfile(String path)
  {
    current_inputfile_.addPath(path);
  }

  public void addResultfileToCurrentService(ClusterServiceResultFile resultfile)
  {
    // Same as for input files: attached before its path text arrives.
    current_resultfile_ = resultfile;
    if(current_service_ != null){
      current_service_.addResultfile(resultfile);
    }
  }

  public void addPathToCurrentResultfile(String path)
  {
    current_resultfile_.addPath(path);
  }
}
