package at.ixdavan.genome.clusterservice.servicedefinition.files;

/**
 * A result file of a clusterservice: its label and its path
 */
public class ClusterServiceResultFile
{
  private String name_;
  private String path_;

  /**
   * @param name the label of the file
   */
  public ClusterServiceResultFile(String name)
  {
    name_ = name;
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
    return "resultfile "+name_+": "+path_;
  }
}
