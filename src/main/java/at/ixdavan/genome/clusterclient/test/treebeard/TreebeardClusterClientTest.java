package at.ixdavan.genome.clusterclient.test.treebeard;

import at.ixdavan.genome.clusterclient.test.ClusterClientTest;

/**
 * Test treebeard cluster user access through apache axis
 */
public class TreebeardClusterClientTest extends ClusterClientTest {

	/**
	 * Test on the treebeard defaults
	 */
	public TreebeardClusterClientTest() {
		// Runs after super(), so the remote setting, ten jobs, and the endpoint and account below
		// replace the base defaults.
		super();
		setLocalTest(false);
		setJobAmount(10);
		axis_mcluster_endpoint_ = "http://10.2.0.75:8080/csaxis/services/Cluster";
		axis_user_ = "clusteruser";
		axis_pwd_ = "PASSWORD_PLACEHOLDER";
	}
	
	
}
