/*
 * Holds a plain text parameter value whose text may arrive in several chunks, which addValue
 * joins; performStringSerialization gives that text back for the job parameter. With the
 * no-argument constructor and no addValue call the value stays null.
 */
package at.ixdavan.genome.clusterservice.servicedefinition.parametervalues;

/**
 * A plain text value (type 0)
 */
public class StringParameterValue implements ParameterValueInterface
{
  private String value_;
  private boolean is_default_ = false;

  public StringParameterValue()
  {
  }

  /**
   * @param value
   */
  public StringParameterValue(String value)
  {
    value_ = value;
  }

  public int getType()
  {
    return ParameterValueFactory.STRING_TYPE;
  }

  public void setDefault(boolean is_default)
  {
    is_default_ = is_default;
  }

  public void addValue(String value)
  {
    value_ = (value_ == null) ? value : value_ + value;
  }

  /**
   * @return the text itself
   */
  public String performStringSerialization()
  {
    return value_;
  }

  public String toString()
  {
    return "value: "+value_+(is_default_ ? " (default)" : "");
  }
}
