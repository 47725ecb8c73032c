/*
 * One test per algorithm: each looks up a sample job by name in ClusterAlgorithmTestJobFactory and
 * passes it alone to ClusterClientTest.runJobs, which submits it, waits for it, prints its
 * outputs, checks its exit code and deletes it.
 */
package at.ixdavan.genome.clusterclient.test;

import at.ixdavan.genome.clusterclient.ClusterJob;
import at.ixdavan.genome.clusterclient.test.utils.ClusterAlgorithmTestJobFactory;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinition;

import junit.framework.TestCase;

/**
 * Runs the sample job of each algorithm that ClusterAlgorithmTestJobFactory knows, as
 * ClusterClientTest runs its jobs
 */
public class ClusterAlgorithmsTest extends TestCase {

	/**
	 * While true, runJobs connects to LOCAL_ENDPOINT and ignores axis_mcluster_endpoint_.
	 */
	protected boolean local_test_ = true;

	protected String axis_mcluster_endpoint_ = ClusterClientTest.MCLUSTER_ENDPOINT;

	protected String axis_user_ = "cluster";

	/**
	 * Sent to authenticateService when the ClusterClient is built in runJobs.
	 */
	protected String axis_pwd_ = "PASSWORD";

	private void runAlgorithm(String algorithm) throws Exception {
		ClusterJob job = ClusterAlgorithmTestJobFactory.getInstance(algorithm);
		// getInstance returning null means the factory has no sample for that name, and the test
		// fails with this message before contacting the service.
		assertNotNull("no job for " + algorithm, job);
		// Every algorithm's result is read under DEFAULT_RESULT_FILELABEL, so a sample job must
		// write its result there for the download to succeed.
		ClusterClientTest.runJobs(local_test_, axis_mcluster_endpoint_, axis_user_, axis_pwd_, new ClusterJob[] { job }, ClusterServiceDefinition.DEFAULT_RESULT_FILELABEL);
	}

	/**
	 * The string passed must match the factory's name exactly, hyphens included: testNCBIBLAST
	 * uses "NCBI-BLAST".
	 */
	public void testSRS() throws Exception { runAlgorithm("SRS"); }

	public void testBLAT() throws Exception { runAlgorithm("BLAT"); }

	public void testGETFASTAFROMGB() throws Exception { runAlgorithm("GETFASTAFROMGB"); }

	public void testNCBIBLAST() throws Exception { runAlgorithm("NCBI-BLAST"); }

	public void testLS() throws Exception { runAlgorithm("LS"); }

	public void testJMSLS() throws Exception { runAlgorithm("JMSLS"); }

	public void testGETENTRYFROMGBREFSEQ() throws Exception { runAlgorithm("GETENTRYFROMGBREFSEQ"); }

	public void testRepeatMasker() throws Exception { runAlgorithm("RepeatMasker"); }

	public void testNCBIMEGABLAST() throws Exception { runAlgorithm("NCBI-MEGABLAST"); }

	public void testSRSBATCH() throws Exception { runAlgorithm("SRSBATCH"); }

	public void testSRSBATCHWITHFIELDS() throws Exception { runAlgorithm("SRSBATCHWITHFIELDS"); }

	public void testWISEDBA() throws Exception { runAlgorithm("WISEDBA"); }

	public void testCHROMOMAPPER() throws Exception { runAlgorithm("CHROMOMAPPER"); }

	public void testGITOPROTEINSEQUENCE() throws Exception { runAlgorithm("GITOPROTEINSEQUENCE"); }

	public void testMSDBIDTOPROTEINSEQUENCE() throws Exception { runAlgorithm("MSDBIDTOPROTEINSEQUENCE"); }

	public void testMULTIPLEINPUTOUTPUT() throws Exception { runAlgorithm("MULTIPLE-INPUT-OUTPUT"); }

	public void testNCBIFORMATANDBLAST() throws Exception { runAlgorithm("NCBI-FORMATANDBLAST"); }

	public void testPROF() throws Exception { runAlgorithm("PROF"); }
}
