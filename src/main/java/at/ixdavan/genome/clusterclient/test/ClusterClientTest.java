/*
 * Drives the whole client against a live Cluster service. runJobs authenticates, submits every
 * job, then waits for each in turn, downloads its result, standard output and standard error,
 * checks its exit code and deletes it. The test methods build their jobs through createBlastJob or
 * the factory, and subclasses can replace createBlastJob and getResultLabel to vary the job and
 * the label its result is read from.
 */
package at.ixdavan.genome.clusterclient.test;

import at.ixdavan.genome.cluster.utils.FileUtils;
import at.ixdavan.genome.cluster.utils.OutputUtils;
import at.ixdavan.genome.clusterclient.ClusterClient;
import at.ixdavan.genome.clusterclient.ClusterJob;
import at.ixdavan.genome.clusterclient.exception.ClusterJobException;
import at.ixdavan.genome.clusterclient.soap.ClusterSoapBindingStub;
import at.ixdavan.genome.clusterclient.soap.IdentificationVO;
import at.ixdavan.genome.clusterclient.test.utils.ClusterAlgorithmTestJobFactory;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinition;

import junit.framework.TestCase;

/**
 * Runs BLAST jobs and an SRS job on a Cluster service: the local one at localhost:8080, or the
 * one at axis_mcluster_endpoint_
 */
public class ClusterClientTest extends TestCase
{
	public static final String LOCAL_ENDPOINT = "http://localhost:8080/csaxis/services/Cluster";

	public static final String MCLUSTER_ENDPOINT = "https://cluster-host.example/csaxistest/services/Cluster";

	protected static String fasta_seq = ClusterAlgorithmTestJobFactory.fasta_seq;

	/**
	 * Decides which endpoint runJobs uses: LOCAL_ENDPOINT when true, axis_mcluster_endpoint_ when
	 * false.
	 */
	protected boolean local_test_ = true;

	/**
	 * How many identical BLAST jobs testBlastJobs submits together.
	 */
	protected int job_amount_ = 1;

	protected String axis_mcluster_endpoint_ = MCLUSTER_ENDPOINT;

	protected String axis_user_ = "cluster";

	protected String axis_pwd_ = "PASSWORD";

	public void setLocalTest(boolean local_test) {
		local_test_ = local_test;
	}

	public void setJobAmount(int job_amount) {
		job_amount_ = job_amount;
	}

	/**
	 * The label of the result that the BLAST job writes
	 */
	protected String getResultLabel() {
		return ClusterServiceDefinition.DEFAULT_RESULT_FILELABEL;
	}

	protected ClusterJob createBlastJob() {
		try {
			return ClusterAlgorithmTestJobFactory.getInstance("NCBI-BLAST");
		} catch(ClusterJobException e) {
			e.printStackTrace();
			// e is never null here, so this assertion always fails the test, after the stack trace
			// has been printed.
			assertNull(e);
			return null;
		}
	}

	/**
	 * Submits all jobs, then waits for each to end, prints its result, stdout and stderr, checks
	 * its exit code and deletes it
	 */
	public static void runJobs(boolean local_test, String endpoint, String user, String pwd, ClusterJob[] jobs, String result_label) throws Exception {
		// Authentication happens in this constructor, so wrong credentials or an unreachable
		// endpoint fail here, before anything is submitted.
		ClusterClient client = new ClusterClient(local_test ? LOCAL_ENDPOINT : endpoint, user, pwd);
		// The cast is needed because clearAttachments belongs to the Axis stub, not to
		// JClusterService; it holds because the locator always returns a ClusterSoapBindingStub.
		ClusterSoapBindingStub cluster = (ClusterSoapBindingStub)client.getCluster();
		IdentificationVO id = client.getIdentification();
		String[] jobids = new String[jobs.length];
		// Every job is submitted before any wait, so the service can run them at the same time;
		// the second loop then waits for them in submission order.
		for (int i = 0; i < jobs.length; i++) {
			jobids[i] = client.submit(jobs[i]);
		}
		for (int i = 0; i < jobs.length; i++) {
			client.waitForJob(jobids[i]);
			// Only the first 500 bytes are printed; the whole content is still read from the data
			// handler.
			OutputUtils.printByteArray("JobResult (" + jobids[i] + ")", FileUtils.getDataHandlerContentAsByteArray(cluster.getJobResultByName(jobids[i], result_label, id)), 500);
			// The content has already been read, so clearing now keeps this attachment out of the
			// next request.
			cluster.clearAttachments();
			OutputUtils.printByteArray("JobStdOutput (" + jobids[i] + ")", FileUtils.getDataHandlerContentAsByteArray(cluster.getJobStdOutput(jobids[i], id)), 500);
			cluster.clearAttachments();
			OutputUtils.printByteArray("JobStdError (" + jobids[i] + ")", FileUtils.getDataHandlerContentAsByteArray(cluster.getJobStdError(jobids[i], id)), 500);
			cluster.clearAttachments();
			// An exit code below zero fails the test; delete then does not run for this job, and
			// later jobs are not processed.
			assertTrue("getJobExitCode failed", cluster.getJobExitCode(jobids[i], id) >= 0);
			cluster.delete(jobids[i], id);
		}
	}

	public void testBlastJobs() throws Exception {
		ClusterJob[] jobs = new ClusterJob[job_amount_];
		for (int i = 0; i < job_amount_; i++) {
			jobs[i] = createBlastJob();
		}
		// getResultLabel is called here so a subclass's label decides which result is downloaded.
		runJobs(local_test_, axis_mcluster_endpoint_, axis_user_, axis_pwd_, jobs, getResultLabel());
	}

	public void testSRSJob() throws Exception {
		// getInstance may throw ClusterJobException; it propagates and fails the test.
		runJobs(local_test_, axis_mcluster_endpoint_, axis_user_, axis_pwd_, new ClusterJob[] { ClusterAlgorithmTestJobFactory.getInstance("SRS") }, ClusterServiceDefinition.DEFAULT_RESULT_FILELABEL);
	}
}
