package at.ixdavan.genome.clusterservice.servicedefinition.parametervalues;

/**
 * Interface for the values of a parameter of a clusterservice
 */
public interface ParameterValueInterface
{
  /**
   * @return the type of the value, as ParameterValueFactory knows it
   */
  public int getType();

  /**
   * @param is_default whether this is the parameter's default value
   */
  public void setDefault(boolean is_default);

  /**
   * Appends a chunk of the value's text
   * @param value
   */
  public void addValue(String value);

  /**
   * @return the text that a job parameter carries for this value
   */
  public String performStringSerialization();
}
