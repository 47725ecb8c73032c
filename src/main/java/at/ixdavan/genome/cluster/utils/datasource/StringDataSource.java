package at.ixdavan.genome.cluster.utils.datasource;

/**
 * A data source holding a text in memory
 */
public class StringDataSource extends ByteArrayDataSource
{
  public StringDataSource(String content)
  {
    super("text", content.getBytes());
  }
}
