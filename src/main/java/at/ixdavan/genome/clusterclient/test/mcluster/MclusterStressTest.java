/*
 * Runs the inherited client tests against the remote cluster with a larger job count and its own
 * BLAST job: a blastn search of the test sequence. The constructor sets remote mode and the job
 * amount after super(), so these values replace any the superclass set.
 */
package at.ixdavan.genome.clusterclient.test.mcluster;

import at.ixdavan.genome.clusterclient.ClusterJob;
import at.ixdavan.genome.clusterclient.exception.ClusterJobException;
import at.ixdavan.genome.clusterclient.test.ClusterClientTest;

import java.io.IOException;
import java.util.HashMap;

/**
 * Test mcluster access through apache axis
 */
public class MclusterStressTest extends ClusterClientTest {

	/**
	 * Static and not final, and read only in the constructor, so a change affects only instances
	 * created afterwards.
	 */
	protected static int job_stress_amount_ = 20;

	/**
	 * Test on the mcluster defaults
	 */
	public MclusterStressTest() {
		super();
		setLocalTest(false);
		setJobAmount(job_stress_amount_);
	}

	@Override
	protected ClusterJob createBlastJob() {
		ClusterJob job = new ClusterJob();
		job.setJobType("NCBI-BLAST");
		HashMap parameters = new HashMap();
		parameters.put("-p", "blastn");
		parameters.put("-i", "##-STD_INPUTFILE-##");
		parameters.put("-d", "/netapp/BioInfo/data/blast/est/est");
		parameters.put("-e", "1e-20");
		parameters.put("-F", "T");
		parameters.put("-M","blosum62");
		parameters.put("-a", "1");
		parameters.put("-m", "7");
		parameters.put("-o", "##-RESULTFILE-##");
		try {
			job.setParameters(parameters);
		} catch(ClusterJobException e) {
			e.printStackTrace();
			// The caught exception is never null, so assertNull always fails here, turning any
			// setup error into a test failure.
			assertNull(e);
		}
		try {
			job.setStdInput(fasta_seq.getBytes());
		} catch(IOException e) {
			e.printStackTrace();
			assertNull(e);
		}
		return job;
	}
	
}
