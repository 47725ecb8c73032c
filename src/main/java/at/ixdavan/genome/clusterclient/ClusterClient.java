package at.ixdavan.genome.clusterclient;

import at.ixdavan.genome.clusterclient.soap.IdentificationVO;
import at.ixdavan.genome.clusterclient.soap.JClusterService;
import at.ixdavan.genome.clusterclient.soap.JClusterServiceServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * Submits ClusterJobs to the Cluster service under one user and waits for them
 */
public class ClusterClient
{
    private JClusterService cluster_;
    private IdentificationVO id_;

    /**
     * Authenticates the user at the service's endpoint
     */
    public ClusterClient(String endpoint,
                         String user,
                         String password) throws MalformedURLException, ServiceException, RemoteException
    {
        cluster_ = new JClusterServiceServiceLocator().getCluster(new URL(endpoint));
        id_ = cluster_.authenticateService(user,password);
    }

    public JClusterService getCluster()
    {
        return cluster_;
    }

    public IdentificationVO getIdentification()
    {
        return id_;
    }

    /**
     * @return the job's id
     */
    public String submit(ClusterJob job) throws RemoteException
    {
        return cluster_.submit(job.getJobVO(),job.getInputDataHandlers(),id_);
    }

    /**
     * Polls once a second until the job has ended
     */
    public void waitForJob(String jobid) throws RemoteException
    {
        while(cluster_.isDone(jobid,id_) == false)
        {
            try
            {
                Thread.sleep(1000);
            }
            catch(InterruptedException e)
            {
            }
        }
    }
}
