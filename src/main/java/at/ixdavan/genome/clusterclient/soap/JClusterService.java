package at.ixdavan.genome.clusterclient.soap;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * The Cluster SOAP service: it runs jobs of the services that its definitions name
 */
public interface JClusterService
    extends java.rmi.Remote
{
    public IdentificationVO authenticateService(String user,
                                                String password) throws RemoteException;

    public String testAvailability() throws RemoteException;

    /**
     * @return the definitions document of the installed services
     */
    public byte[] getAllClusterServiceDefinitions(IdentificationVO id) throws RemoteException;

    /**
     * @param inputs the contents of the inputs, in the order of the job's input labels
     * @return the job's id
     */
    public String submit(JClusterJobVO job,
                         DataHandler[] inputs,
                         IdentificationVO id) throws RemoteException;

    /**
     * @return whether the job has ended, done or in error
     */
    public boolean isDone(String jobid,
                          IdentificationVO id) throws RemoteException;

    public boolean isRunning(String jobid,
                             IdentificationVO id) throws RemoteException;

    public boolean isQueued(String jobid,
                            IdentificationVO id) throws RemoteException;

    /**
     * @return one of the JobStatus codes
     */
    public int getJobStatus(String jobid,
                            IdentificationVO id) throws RemoteException;

    public JClusterJobVO getJob(String jobid,
                                IdentificationVO id) throws RemoteException;

    public DataHandler getJobResultByName(String jobid,
                                          String label,
                                          IdentificationVO id) throws RemoteException;

    public DataHandler getJobInputByName(String jobid,
                                         String label,
                                         IdentificationVO id) throws RemoteException;

    public DataHandler getJobStdOutput(String jobid,
                                       IdentificationVO id) throws RemoteException;

    public DataHandler getJobStdError(String jobid,
                                      IdentificationVO id) throws RemoteException;

    public int getJobExitCode(String jobid,
                              IdentificationVO id) throws RemoteException;

    /**
     * @return the JobStatus codes of the jobs, in their order
     */
    public int[] getMultipleJobStatus(String[] jobids,
                                      IdentificationVO id) throws RemoteException;

    public void delete(String jobid,
                       IdentificationVO id) throws RemoteException;

    public void deleteMultipleJobs(String[] jobids,
                                   IdentificationVO id) throws RemoteException;

    /**
     * Deletes every job submitted under the identification's user name
     */
    public void deleteAllJobsFromUser(IdentificationVO id) throws RemoteException;
}
