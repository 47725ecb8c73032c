/*
 * Drives ClusterSoapBindingStub directly: setUp adds a client on the URL of the server that
 * StandInTestCase starts, and an identification from authenticateService that every call passes.
 * submitAndWait polls isDone every 100 ms. text reads a returned attachment and clears the stub's
 * attachments. The tests cover a finished LS job with its output and kept input, an unknown job
 * type that ends in ERROR, and ClusterClientBackendTest run with and without a running server.
 */
package at.ixdavan.genome.clusterclient.soap;

import at.ixdavan.genome.cluster.utils.FileUtils;
import at.ixdavan.genome.cluster.utils.datasource.ByteArrayDataSource;
import at.ixdavan.genome.clusterclient.StandInTestCase;
import at.ixdavan.genome.clusterclient.test.local.ClusterClientBackendTest;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinition;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueFactory;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.activation.DataHandler;

import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The client against the stand-in Cluster service, started for each test
 */
public class ClusterSoapBindingStubTest extends StandInTestCase
{
    private ClusterSoapBindingStub cluster_;
    private IdentificationVO id_;

    protected void setUp() throws Exception
    {
        // super.setUp must come first, because authenticateService already calls the server.
        super.setUp();
        cluster_ = (ClusterSoapBindingStub)new JClusterServiceServiceLocator().getCluster(new URL("http://localhost:8080/csaxis/services/Cluster"));
        id_ = cluster_.authenticateService("cluster", "PASSWORD");
    }

    private String submitAndWait(JClusterJobVO job, DataHandler[] inputs) throws Exception
    {
        String jobid = cluster_.submit(job, inputs, id_);
        // Polls with no limit, so a job that never finishes leaves the test waiting.
        while (!cluster_.isDone(jobid, id_))
        {
            Thread.sleep(100);
        }
        return jobid;
    }

    private String text(DataHandler data_handler)
    {
        cluster_.clearAttachments();
        return new String(FileUtils.getDataHandlerContentAsByteArray(data_handler));
    }

    public void testLsJobListsDirectoryAndKeepsInput() throws Exception
    {
        File directory = Files.createTempDirectory("listed").toFile();
        new File(directory, "first.txt").createNewFile();
        new File(directory, "second.txt").createNewFile();
        JClusterJobVO job = new JClusterJobVO();
        job.setJobType("LS");
        // The listing of directory must include the two empty files created above, which the
        // stdout check looks for.
        job.setParameters(new JClusterJobParameterVO[] { new JClusterJobParameterVO("-a", ParameterValueFactory.STRING_TYPE, null),
                                                         new JClusterJobParameterVO(directory.getPath(), ParameterValueFactory.STRING_TYPE, null) });
        // One label per DataHandler passed to submit, in the same order; the single input goes
        // under the default label and is read back by that label after the job.
        job.setInputLabels(new String[] { ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL });
        String jobid = submitAndWait(job, new DataHandler[] { new DataHandler(new ByteArrayDataSource("input", "some input".getBytes())) });
        assertEquals(JobStatus.DONE, cluster_.getJobStatus(jobid, id_));
        assertEquals(0, cluster_.getJobExitCode(jobid, id_));
        String stdout = text(cluster_.getJobStdOutput(jobid, id_));
        assertTrue(stdout, stdout.contains("first.txt\n") && stdout.contains("second.txt\n"));
        assertEquals("some input", text(cluster_.getJobInputByName(jobid, ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL, id_)));
        cluster_.delete(jobid, id_);
    }

    public void testJobTypeWithoutServiceEndsInError() throws Exception
    {
        JClusterJobVO job = new JClusterJobVO();
        job.setJobType("NO-SUCH-SERVICE");
        String jobid = submitAndWait(job, new DataHandler[0]);
        assertEquals(JobStatus.ERROR, cluster_.getJobStatus(jobid, id_));
        // The error text is compared exactly, trailing newline included.
        assertEquals("No service for job type NO-SUCH-SERVICE\n", text(cluster_.getJobStdError(jobid, id_)));
        // deleteAllJobsFromUser removes this job along with any other job of the identification.
        cluster_.deleteAllJobsFromUser(id_);
    }

    /**
     * What the suite printed shows that both tests ran to their end
     */
    public void testClusterClientBackendTest()
    {
        String printed = runSuite(ClusterClientBackendTest.class);
        assertTrue(printed.contains("Job: ") && printed.contains("Job fetched (9)"));
    }

    public void testClusterClientBackendTestFailsWithoutService()
    {
        // Stops the server before the suite runs, so both of its tests must fail to reach the
        // service.
        tearDown();
        // JUnit's failureCount counts assertion failures, not errors, so the two tests must fail
        // by assertion rather than by an uncaught exception.
        assertEquals(2, TestRunner.run(new TestSuite(ClusterClientBackendTest.class)).failureCount());
    }
}
