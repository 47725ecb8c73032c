package at.ixdavan.genome.clusterclient.test.mcluster;

import at.ixdavan.genome.clusterclient.test.ClusterAlgorithmsTest;

/**
 * Extension to test all algorithms which are installed for mcluster
 */
public class MclusterAlgorithmsTest extends ClusterAlgorithmsTest {

	/**
	 * Runs the inherited algorithm tests against the remote axis endpoint below instead of a local
	 * run.
	 */
	public MclusterAlgorithmsTest() {
		local_test_ = false;
		axis_mcluster_endpoint_ = "https://cluster-host.example/csaxistest/services/Cluster";
	}

}
