package at.ixdavan.genome.clusterclient.test.mcluster;

import at.ixdavan.genome.clusterclient.test.ClusterClientWithComplexParametersTest;

/**
 * Test mcluster access through apache axis
 */
public class MclusterClusterClientWithComplexParametersTest extends ClusterClientWithComplexParametersTest {

	/**
	 * Test on the mcluster defaults
	 */
	public MclusterClusterClientWithComplexParametersTest() {
		super();
		// These run after super(), so the remote setting and the job count of three replace the
		// base constructor's values.
		setLocalTest(false);
		setJobAmount(3);
	}
}
