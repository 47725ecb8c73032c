package at.ixdavan.genome.clusterservice.servicedefinition.exception;

import org.xml.sax.SAXException;

/**
 * Thrown by the states of the parser for clusterservice definitions when a document breaks
 * the definition's rules
 */
public class ClusterServiceDefinitionParseException extends SAXException
{
  /**
   * @param message
   */
  public ClusterServiceDefinitionParseException(String message)
  {
    super(message);
  }

  /**
   * @param message
   * @param cause
   */
  public ClusterServiceDefinitionParseException(String message, Exception cause)
  {
    super(message, cause);
  }
}
