package at.ixdavan.genome.clusterservice.servicedefinition;

import at.ixdavan.genome.cluster.utils.FileUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads clusterservice definitions from their XML document
 */
public class ClusterServiceDefinitionReader
{
  private static ClusterServiceDefinitionReader instance_ = new ClusterServiceDefinitionReader();

  private ClusterServiceDefinitionReader()
  {
  }

  public static ClusterServiceDefinitionReader getInstance()
  {
    return instance_;
  }

  /**
   * @param input_stream a definitions document
   * @return the definitions by name, or null, with the error printed, if the document is not valid
   */
  public HashMap getClusterServiceDefinitionFromInputStream(InputStream input_stream)
  {
    ClusterServiceDefinitionHandler handler = new ClusterServiceDefinitionHandler();
    try{
      SAXParserFactory.newInstance().newSAXParser().parse(input_stream, handler);
    }
    catch(Exception e){
      e.printStackTrace();
      return null;
    }
    return handler.getServices();
  }

  /**
   * @return the definitions in the document that the setting cluster_service_definitions names
   */
  public ArrayList getClusterServiceDefinitions()
  {
    InputStream input_stream = getClass().getClassLoader().getResourceAsStream(new FileUtils().getProperty("cluster_service_definitions"));
    return new ArrayList(getClusterServiceDefinitionFromInputStream(input_stream).values());
  }
}
