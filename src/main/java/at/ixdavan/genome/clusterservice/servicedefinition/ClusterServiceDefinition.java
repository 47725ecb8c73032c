package at.ixdavan.genome.clusterservice.servicedefinition;

import at.ixdavan.genome.clusterservice.servicedefinition.files.ClusterServiceInputFile;
import at.ixdavan.genome.clusterservice.servicedefinition.files.ClusterServiceResultFile;

import java.util.ArrayList;

/**
 * The definition of one service installed on the cluster: the program it runs, its parameters,
 * its input files and its result files
 */
public class ClusterServiceDefinition
{
  /**
   * The label of the standard input; a job names its path as "##-STD_INPUTFILE-##"
   */
  public static final String DEFAULT_INPUT_FILELABEL = "STD_INPUTFILE";

  /**
   * The label of the default result; a job names its path as "##-RESULTFILE-##"
   */
  public static final String DEFAULT_RESULT_FILELABEL = "RESULTFILE";

  private String name_;
  private String command_;
  private int nodes_;
  private String queuetype_;
  private boolean validate_ = false;
  private String description_;
  private ArrayList<ClusterServiceDefinitionParameter> parameters_ = new ArrayList<ClusterServiceDefinitionParameter>();
  private ArrayList<ClusterServiceInputFile> inputfiles_ = new ArrayList<ClusterServiceInputFile>();
  private ArrayList<ClusterServiceResultFile> resultfiles_ = new ArrayList<ClusterServiceResultFile>();

  /**
   * @param name the name that jobs give as their job type
   */
  public ClusterServiceDefinition(String name)
  {
    name_ = name;
  }

  public String getName()
  {
    return name_;
  }

  /**
   * @return the path of the program that the service runs
   */
  public String getCommand()
  {
    return command_;
  }

  public void setCommand(String command)
  {
    command_ = command;
  }

  public void setNodes(int nodes)
  {
    nodes_ = nodes;
  }

  public void setQueuetype(String queuetype)
  {
    queuetype_ = queuetype;
  }

  public void setValidate(boolean validate)
  {
    validate_ = validate;
  }

  /**
   * Appends a chunk of the description's text
   * @param description
   */
  public void addDescription(String description)
  {
    description_ = (description_ == null) ? description : description_ + description;
  }

  public void addParameter(ClusterServiceDefinitionParameter parameter)
  {
    parameters_.add(parameter);
  }

  public void addInputfile(ClusterServiceInputFile inputfile)
  {
    inputfiles_.add(inputfile);
  }

  public void addResultfile(ClusterServiceResultFile resultfile)
  {
    resultfiles_.add(resultfile);
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("name: "+name_+"\n");
    buffer.append("command: "+command_+"\n");
    buffer.append("nodes: "+nodes_+"\n");
    buffer.append("queuetype: "+queuetype_+"\n");
    buffer.append("validate: "+validate_+"\n");
    buffer.append("description: "+description_+"\n");
    for(int i = 0; i < parameters_.size(); i++){
      buffer.append(parameters_.get(i).toString());
    }
    for(int i = 0; i < inputfiles_.size(); i++){
      buffer.append(inputfiles_.get(i).toString()+"\n");
    }
    for(int i = 0; i < resultfiles_.size(); i++){
      buffer.append(resultfiles_.get(i).toString()+"\n");
    }
    return buffer.toString();
  }
}
