/*
 * Exercises ClusterClient and ClusterJob against the Cluster service that StandInTestCase starts
 * on localhost port 8080 before each test and stops after it. One test runs other suites through
 * runSuite and checks their printed output. One submits an LS job whose file parameter names an
 * attached input. One checks that ClusterJob refuses a parameter value and a standard input it
 * can't take.
 */
package at.ixdavan.genome.clusterclient;

import at.ixdavan.genome.cluster.utils.FileUtils;
import at.ixdavan.genome.cluster.utils.datasource.StringDataSource;
import at.ixdavan.genome.clusterclient.exception.ClusterJobException;
import at.ixdavan.genome.clusterclient.test.local.LocalAlgorithmsTest;
import at.ixdavan.genome.clusterclient.test.local.LocalClientTest;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.FileParameterValue;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueFactory;

import java.io.IOException;
import java.util.HashMap;

import javax.activation.DataHandler;

public class ClusterJobTest extends StandInTestCase
{
    public void testLocalSuites()
    {
        // runSuite itself fails this test when the suite fails, so its return value needs no check
        // here.
        runSuite(LocalClientTest.class);
        // the LS and JMSLS jobs list the directory that they name with -a
        assertTrue(runSuite(LocalAlgorithmsTest.class).contains("\n.\n..\n"));
    }

    public void testFileParameterValueNamesAttachedInput() throws Exception
    {
        ClusterJob job = new ClusterJob();
        job.setJobType("LS");
        FileParameterValue listed = new FileParameterValue(ParameterValueFactory.INPUTFILE_TYPE);
        listed.setName("listed");
        HashMap parameters = new HashMap();
        // The value carries only the label, which performStringSerialization gives; the input
        // attached below under the same label is what the service puts in its place.
        parameters.put("-d", listed);
        job.setParameters(parameters);
        job.setInputDataHandlerByName("listed", new DataHandler(new StringDataSource("content")));
        ClusterClient client = new ClusterClient("http://localhost:8080/csaxis/services/Cluster", "cluster", "PASSWORD");
        String jobid = client.submit(job);
        client.waitForJob(jobid);
        assertEquals(0, client.getCluster().getJobExitCode(jobid, client.getIdentification()));
        String stdout = new String(FileUtils.getDataHandlerContentAsByteArray(client.getCluster().getJobStdOutput(jobid, client.getIdentification())));
        // Output ending in /listed shows that the label was replaced by a path whose last part is
        // that label.
        assertTrue(stdout, stdout.endsWith("/listed\n"));
        client.getCluster().delete(jobid, client.getIdentification());
    }

    public void testRefusesWhatItCantTake()
    {
        ClusterJob job = new ClusterJob();
        HashMap parameters = new HashMap();
        parameters.put("-n", Integer.valueOf(3));
        try
        {
            // setParameters must throw ClusterJobException for an Integer value; the empty catch
            // is the passing path.
            job.setParameters(parameters);
            fail("an Integer value was taken");
        }
        catch (ClusterJobException e)
        {
        }
        try
        {
            // The file must not exist under testdata, so the read has to fail with IOException.
            job.setStdInputFromFile("testdata/no-such-file");
            fail("a missing file was read");
        }
        catch (IOException e)
        {
        }
    }
}
