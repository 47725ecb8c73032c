package at.ixdavan.genome.clusterclient.soap;

/**
 * The status codes of a job that getJobStatus and getMultipleJobStatus give
 */
public interface JobStatus
{
    public static final int QUEUED = 0;
    public static final int RUNNING = 1;
    public static final int DONE = 2;
    /**
     * the job could not be run; its standard error tells why
     */
    public static final int ERROR = 3;
}
