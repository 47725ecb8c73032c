package at.ixdavan.genome.clusterclient.test.mcluster;

import at.ixdavan.genome.clusterclient.test.ClusterClientTest;

/**
 * Test mcluster access through apache axis
 */
public class MclusterClientTest extends ClusterClientTest {

	/**
	 * Test on the mcluster defaults
	 */
	public MclusterClientTest() {
		// These run after super(), so they replace whatever the base constructor set: a remote run
		// with three jobs.
		super();
		setLocalTest(false);
		setJobAmount(3);
	}
}
