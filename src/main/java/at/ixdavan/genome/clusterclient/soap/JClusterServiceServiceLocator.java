package at.ixdavan.genome.clusterclient.soap;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Gives the client of the Cluster service at an endpoint
 */
public class JClusterServiceServiceLocator
    extends org.apache.axis.client.Service
{
    public JClusterService getCluster(URL endpoint) throws ServiceException
    {
        return new ClusterSoapBindingStub(endpoint,
                                          this);
    }
}
