package at.ixdavan.genome.clusterservice.servicedefinition;

import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueInterface;

import java.util.ArrayList;

/**
 * A parameter of a clusterservice with the values it may take
 */
public class ClusterServiceDefinitionParameter
{
  private String name_;
  private int position_;
  private boolean mandatory_;
  private boolean userdefineable_;
  private String parameter_switch_;
  private ArrayList<ParameterValueInterface> values_ = new ArrayList<ParameterValueInterface>();

  /**
   * @param name
   * @param position the place of the parameter on the command line
   * @param mandatory
   * @param userdefineable whether a job may give its own value
   */
  public ClusterServiceDefinitionParameter(String name, int position, boolean mandatory, boolean userdefineable)
  {
    name_ = name;
    position_ = position;
    mandatory_ = mandatory;
    userdefineable_ = userdefineable;
  }

  public void setParameterSwitch(String parameter_switch)
  {
    parameter_switch_ = parameter_switch;
  }

  public void addValue(ParameterValueInterface value)
  {
    values_.add(value);
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer("parameter "+name_+": position "+position_+", mandatory "+mandatory_
                                           +", user-defineable "+userdefineable_+", switch "+parameter_switch_+"\n");
    for(int i = 0; i < values_.size(); i++){
      buffer.append("  "+values_.get(i).toString()+"\n");
    }
    return buffer.toString();
  }
}
