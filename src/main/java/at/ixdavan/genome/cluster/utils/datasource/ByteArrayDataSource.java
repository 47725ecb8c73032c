package at.ixdavan.genome.cluster.utils.datasource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * A data source holding its content in memory
 */
public class ByteArrayDataSource implements DataSource
{
  private String name_;
  private byte[] bytes_;

  /**
   * @param name
   * @param bytes the content
   */
  public ByteArrayDataSource(String name, byte[] bytes)
  {
    name_ = name;
    bytes_ = bytes;
  }

  public InputStream getInputStream()
  {
    return new ByteArrayInputStream(bytes_);
  }

  /**
   * The content can't be written
   */
  public OutputStream getOutputStream() throws IOException
  {
    throw new IOException("read only data source "+name_);
  }

  public String getContentType()
  {
    return "application/octet-stream";
  }

  public String getName()
  {
    return name_;
  }
}
