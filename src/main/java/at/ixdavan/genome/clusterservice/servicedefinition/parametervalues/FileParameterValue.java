package at.ixdavan.genome.clusterservice.servicedefinition.parametervalues;

/**
 * A value that names a file of the job: an input file (type 1) or a result file (type 2)
 */
public class FileParameterValue implements ParameterValueInterface
{
  private int type_;
  private String name_;
  private String external_service_;
  private String value_;
  private boolean is_default_ = false;

  /**
   * @param type ParameterValueFactory.INPUTFILE_TYPE or ParameterValueFactory.RESULTFILE_TYPE
   */
  public FileParameterValue(int type)
  {
    type_ = type;
  }

  public int getType()
  {
    return type_;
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
   * @param name the label of the file that the value names
   */
  public void setName(String name)
  {
    name_ = name;
  }

  /**
   * Marks the file as one that an external service provides
   * @param external_service the type of that service
   * @throws IllegalArgumentException if the service type is empty
   */
  public void setParameterValue(String external_service)
  {
    if(external_service.trim().length() == 0){
      throw new IllegalArgumentException("Empty service type for file "+name_);
    }
    external_service_ = external_service;
  }

  /**
   * @return the label of the file, which the cluster service replaces by the file's path
   */
  public String performStringSerialization()
  {
    return name_;
  }

  public String toString()
  {
    return (type_ == ParameterValueFactory.INPUTFILE_TYPE ? "input" : "result")+" file value: "+name_
      +(external_service_ != null ? " from service "+external_service_ : "")
      +(value_ != null ? " "+value_ : "")+(is_default_ ? " (default)" : "");
  }
}
