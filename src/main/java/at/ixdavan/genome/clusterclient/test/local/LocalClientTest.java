/*
 * Runs the inherited ClusterClientTest cases in local mode with a job amount of three. It replaces
 * the SRS job test with one that only prints a message.
 */
package at.ixdavan.genome.clusterclient.test.local;

import at.ixdavan.genome.clusterclient.test.ClusterClientTest;

public class LocalClientTest extends ClusterClientTest
{
    @Override
    public void testSRSJob()
    {
        System.out.println("SRSTEST disabled");
    }

    public LocalClientTest()
    {
        setLocalTest(true);
        setJobAmount(3);
    }
}
