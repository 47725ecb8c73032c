/*
 * Replaces the BLAST job of ClusterClientTest with one built by hand: the query and the result are
 * FileParameterValue objects, and the query's content is attached under a matching label.
 */
package at.ixdavan.genome.clusterclient.test;

import at.ixdavan.genome.cluster.utils.datasource.StringDataSource;
import at.ixdavan.genome.clusterclient.ClusterJob;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.FileParameterValue;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueFactory;

import java.util.HashMap;

import javax.activation.DataHandler;

/**
 * Runs the BLAST jobs with their query and their result passed as file parameter values
 */
public class ClusterClientWithComplexParametersTest extends ClusterClientTest {

	/**
	 * This name is used both for the result parameter and as the label runJobs downloads, so the
	 * two always agree.
	 */
	protected String getResultLabel() {
		return "blastresult";
	}

	@Override
	protected ClusterJob createBlastJob() {
		ClusterJob job = new ClusterJob();
		job.setJobType("NCBI-BLAST");
		FileParameterValue query = new FileParameterValue(ParameterValueFactory.INPUTFILE_TYPE);
		// "query" must equal the label of the data handler attached below, so that the input
		// reaches this parameter.
		query.setName("query");
		FileParameterValue result = new FileParameterValue(ParameterValueFactory.RESULTFILE_TYPE);
		result.setName(getResultLabel());
		// HashMap keeps no order, so the parameters follow its iteration order when setParameters
		// converts them.
		HashMap parameters = new HashMap();
		// Plain strings are wrapped as StringParameterValue by setParameters.
		parameters.put("-p", "blastx");
		parameters.put("-i", query);
		parameters.put("-d", "/netapp/BioInfo/data/blast/nr/nr");
		parameters.put("-e", "1e-20");
		parameters.put("-m", "7");
		parameters.put("-o", result);
		try {
			job.setParameters(parameters);
			job.setInputDataHandlerByName("query", new DataHandler(new StringDataSource(fasta_seq)));
		} catch(Exception e) {
			e.printStackTrace();
			// Any exception fails the test here.
			assertNull(e);
		}
		return job;
	}
}
