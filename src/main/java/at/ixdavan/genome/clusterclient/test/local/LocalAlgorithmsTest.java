/*
 * Runs the inherited ClusterAlgorithmsTest cases with the inherited local_test_ flag set true.
 */
package at.ixdavan.genome.clusterclient.test.local;

import at.ixdavan.genome.clusterclient.test.ClusterAlgorithmsTest;

public class LocalAlgorithmsTest extends ClusterAlgorithmsTest
{
    public LocalAlgorithmsTest()
    {
        local_test_ = true;
    }
}
