package at.ixdavan.genome.clusterclient.exception;

/**
 * Thrown when a ClusterJob can't take what it is given
 */
public class ClusterJobException
    extends Exception
{
    public ClusterJobException(String message,
                               Throwable cause)
    {
        super(message,cause);
    }
}
