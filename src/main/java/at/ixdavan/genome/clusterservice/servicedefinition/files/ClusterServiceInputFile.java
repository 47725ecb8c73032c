package at.ixdavan.genome.clusterservice.servicedefinition.files;

import javax.activation.DataHandler;

/**
 * An input file of a clusterservice: its label, its path and, on the client, its content
 */
public class ClusterServiceInputFile
{
  private String name_;
  private String path_;
  private DataHandler data_handler_;

  /**
   * @param name the label of the file
   */
  public ClusterServiceInputFile(String name)
  {
    this(name, null, null);
  }

  /**
   * @param name the label of the file
   * @param path
   * @param data_handler the content of the file
   */
  public ClusterServiceInputFile(String name, String path, DataHandler data_handler)
  {
    name_ = name;
    path_ = path;
    data_handler_ = data_handler;
  }

  public String getName()
  {
    return name_;
  }

  public DataHandler getDataHandler()
  {
    return data_handler_;
  }

  /**
   * Appends a chunk of the path's text
   * @param path
   */
  public void addPath(String path)
  {
    path_ = (path_ == null) ? path : path_ + path;
  }

  public String toString()
  {
    return "inputfile "+name_+": "+path_;
  }
}
