package at.ixdavan.genome.clusterclient.test.treebeard;

import at.ixdavan.genome.clusterclient.test.ClusterAlgorithmsTest;

/**
 * Extension to test all algorithms which are installed for treebeard
 */
public class TreebeardAlgorithmsTest extends ClusterAlgorithmsTest {

	/**
	 * Runs the inherited algorithm tests remotely, with the endpoint and account set below
	 * replacing the base values.
	 */
	public TreebeardAlgorithmsTest() {
		local_test_ = false;
		axis_mcluster_endpoint_ = "http://10.2.0.75:8080/csaxis/services/Cluster";
		axis_user_ = "clusteruser";
		axis_pwd_ = "PASSWORD_PLACEHOLDER";
	}

}
