package at.ixdavan.genome.cluster.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.activation.DataHandler;

/**
 * Reads files, the contents of data handlers and the project's settings (cluster.properties)
 */
public class FileUtils
{
  private Properties properties_ = new Properties();

  /**
   * Loads the settings from cluster.properties on the class path
   */
  public FileUtils()
  {
    try(InputStream input_stream = FileUtils.class.getClassLoader().getResourceAsStream("cluster.properties")){
      properties_.load(input_stream);
    }
    catch(IOException e){
      throw new UncheckedIOException(e);
    }
  }

  /**
   * @param key
   * @return the setting's value, or null where there is none
   */
  public String getProperty(String key)
  {
    return properties_.getProperty(key);
  }

  public static byte[] getFileContentAsByteArray(String path) throws IOException
  {
    return Files.readAllBytes(Paths.get(path));
  }

  /**
   * @param data_handler
   * @return its whole content
   * @throws UncheckedIOException if it can't be read
   */
  public static byte[] getDataHandlerContentAsByteArray(DataHandler data_handler)
  {
    try(InputStream input_stream = data_handler.getInputStream()){
      return input_stream.readAllBytes();
    }
    catch(IOException e){
      throw new UncheckedIOException(e);
    }
  }
}
