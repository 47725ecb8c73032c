package at.ixdavan.genome.clusterservice.servicedefinition.parametervalues;

import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

/**
 * Makes the parameter value that belongs to a type
 */
public class ParameterValueFactory
{
  public static final int STRING_TYPE = 0;
  public static final int INPUTFILE_TYPE = 1;
  public static final int RESULTFILE_TYPE = 2;

  /**
   * @param type the type as text, e.g. "1"
   * @return the value of that type
   * @throws ClusterServiceDefinitionParseException for a type that is unknown or not a number
   */
  public ParameterValueInterface getInstance(String type)
  throws ClusterServiceDefinitionParseException{
    try{
      return getInstance(Integer.parseInt(type.trim()));
    }
    catch(NumberFormatException e){
      throw new ClusterServiceDefinitionParseException("Invalid parameter value type "+type, e);
    }
  }

  /**
   * @param type
   * @return the value of that type
   * @throws ClusterServiceDefinitionParseException for an unknown type
   */
  public ParameterValueInterface getInstance(int type)
  throws ClusterServiceDefinitionParseException{
    if(type == STRING_TYPE){
      return new StringParameterValue();
    }
    if(type == INPUTFILE_TYPE || type == RESULTFILE_TYPE){
      return new FileParameterValue(type);
    }
    throw new ClusterServiceDefinitionParseException("Unknown parameter value type "+type);
  }
}
