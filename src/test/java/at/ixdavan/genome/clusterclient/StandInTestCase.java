package at.ixdavan.genome.clusterclient;

import at.ixdavan.genome.clusterservice.standin.ClusterStandIn;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Starts the stand-in Cluster service at localhost:8080, where the suites look for it, for each test
 */
public abstract class StandInTestCase extends TestCase
{
    private HttpServer server_;

    protected void setUp() throws Exception
    {
        server_ = ClusterStandIn.start(8080);
    }

    protected void tearDown()
    {
        server_.stop(0);
    }

    /**
     * Runs a suite with JUnit's text runner and fails if it fails
     * @return what the suite printed
     */
    protected static String runSuite(Class suite)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            assertTrue(suite.getName(), junit.textui.TestRunner.run(new TestSuite(suite)).wasSuccessful());
        }
        finally
        {
            System.setOut(out);
            System.out.print(printed);
        }
        return printed.toString();
    }
}
