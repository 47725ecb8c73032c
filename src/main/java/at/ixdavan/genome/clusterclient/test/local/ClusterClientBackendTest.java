/*
 * Runs two JUnit 3 tests against a cluster job service reached through a SOAP stub at localhost
 * port 8080. Each test sets SSL and XML system properties, authenticates, checks availability, and
 * fetches and parses the service definitions. It then submits one NCBI-BLAST job with nine string
 * parameters and one in-memory FASTA input, and polls once per second until the job is done.
 * testAllFunctions then fetches each job file once, checks the exit code, and submits, queries and
 * deletes three more jobs. testStressTestGetJob fetches the files ten times and deletes the single
 * job.
 */
package at.ixdavan.genome.clusterclient.test.local;

import at.ixdavan.genome.cluster.utils.FileUtils;
import at.ixdavan.genome.cluster.utils.OutputUtils;
import at.ixdavan.genome.cluster.utils.datasource.ByteArrayDataSource;
import at.ixdavan.genome.clusterclient.soap.ClusterSoapBindingStub;
import at.ixdavan.genome.clusterclient.soap.IdentificationVO;
import at.ixdavan.genome.clusterclient.soap.JClusterJobParameterVO;
import at.ixdavan.genome.clusterclient.soap.JClusterJobVO;
import at.ixdavan.genome.clusterclient.soap.JClusterService;
import at.ixdavan.genome.clusterclient.soap.JClusterServiceServiceLocator;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinition;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionReader;
import at.ixdavan.genome.clusterservice.servicedefinition.files.ClusterServiceInputFile;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueFactory;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.StringParameterValue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.activation.DataHandler;
import javax.xml.rpc.ServiceException;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public class ClusterClientBackendTest
    extends TestCase
{
    /**
     * Covers the whole client call set in one pass, so a failing step stops everything after it.
     */
    public void testAllFunctions()
    {
        try
        {
            // The trust store name comes from the FileUtils properties and is resolved relative to
            // the working directory under src/certs, so the path only resolves when the test
            // starts from the project root.
            String truststore = new FileUtils().getProperty("ssl_trust_store");
            String truststore_path = "src/certs/" + truststore;
            
            // All three properties are set before the locator builds the stub and before any
            // remote call is made.
            System.setProperty("javax.net.ssl.trustStore",truststore_path);
            // System.setProperty throws NullPointerException on a null value, so if getProperty
            // returns null for a missing key the test aborts here, outside the three caught
            // exception types.
            System.setProperty("javax.net.ssl.keyStorePassword",new FileUtils().getProperty("ssl_key_store_password"));
            System.setProperty("entityExpansionLimit",new FileUtils().getProperty("entityExpansionLimit"));
            
            JClusterServiceServiceLocator service_locator = new JClusterServiceServiceLocator();
            // new URL can throw MalformedURLException and getCluster can throw ServiceException;
            // both are only printed by the catch blocks below.
            JClusterService cluster = service_locator.getCluster(new URL("http://localhost:8080/csaxis/services/Cluster"));
            
            // The returned IdentificationVO is passed to every later call except testAvailability,
            // so authentication must come first.
            IdentificationVO id = cluster.authenticateService("cluster","PASSWORD");
            assertNotNull("authenticateService failed",id);
            System.out.println("IDU: " + id.getUsername() + " IDT: " + id.getAuthtoken());
            
            String availability = cluster.testAvailability();
            System.out.println("Availability: " + availability);
            assertNotNull("testAvailability failed",availability);
            
            byte[] definitions = cluster.getAllClusterServiceDefinitions(id);
            assertNotNull("getAllClusterServiceDefinitions failed",definitions);
            
            InputStream input_stream = new ByteArrayInputStream(definitions);
            // The definitions arrive as raw bytes and are parsed from memory; only a non-null map
            // is checked, and no entry is looked up.
            HashMap parsed_definitions = ClusterServiceDefinitionReader.getInstance().getClusterServiceDefinitionFromInputStream(input_stream);
            assertNotNull("parsing of Definitions failed",parsed_definitions);

            JClusterJobVO job = new JClusterJobVO();
            String type = "NCBI-BLAST";
            
            job.setJobType(type);

            // The length must match the nine assignments below: one more parameter without growing
            // the array throws ArrayIndexOutOfBoundsException, and an unfilled slot stays null.
            JClusterJobParameterVO[] parameters = new JClusterJobParameterVO[9];
            // Each entry pairs a command-line flag with its string value through convertParameter.
            parameters[0] = convertParameter("-p","blastx");
            parameters[1] = convertParameter("-i","##-STD_INPUTFILE-##");
            parameters[2] = convertParameter("-e","1e-20");
            parameters[3] = convertParameter("-F","T");
            parameters[4] = convertParameter("-M","blosum62");
            parameters[5] = convertParameter("-a","2");
            parameters[6] = convertParameter("-m","7");
            parameters[7] = convertParameter("-o","##-RESULTFILE-##");
            parameters[8] = convertParameter("-d","/usr/local/bioinf/db/drosoph.aa/drosoph.aa");
            
            job.setParameters(parameters);
            
            // The FASTA text is plain ASCII, so getBytes with any ASCII-compatible default charset
            // yields the same bytes.
            String input = ">ri|4930578N11|PX00036E06|AK019817|712 contigs=12 ver=1 seqid=24862\nGAACCGCCGCGCAGCGTCTTCCTGAGGGAGCCTTTTCTGTCAGCCCGCGG\nATCCCACCGCTCGCTCCCCACTGCCCGGTGGTTTTTGCGTGGGCTCATTG\nACTGACGGACAACAAAAATGGCGGAGCGGAGCCAGACAGCGCCAGAGGCA\nGGCAATGATACAGGAAATGAGGATGCCATTGGAGGGAATGTGAACAAATA\nCATAGTGCTTCCAAATGGATACTCTGGACAGCCCAAGAAAGGACATCTTA\nCCTTTGATGCTTGCTTTGAAAGTGGTAACCTCGGCCGGGTTGAGCAAGTC\nTCTGATTTTGAGTATGATCTGTTCATTAGGCCGGACACCTGTAATCCACG\nCTTCCGAGTCTGGTTCAACTTTACTGTTGAAAATGTGAAAGAATTGCAGG\nTAACCTCGGCCGGGTTGAGCAAGTCTCTGATTTTGAGTATGATCTGTTCA\nTTAGGCCGGACACCTGTAATCCACGCTTCCGAGTCTGGTTCAACTTTACT\nGTTGAAAATGTGAAAGAATTGCAGGANNNNNNNNNNNNNNNNNNNNNNNN\nNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN\nNNNNNNNNNNNNNNCACTACCTTGCAGAAAGATGAAATCTGGTAATAGAG\nGGAAGCTCTGACATGAATGATATTTGCAAATAATAAGTTCCTGTTGTGGG\nCTCTAAAATCTT\n";

            // The input is labelled with the definition's default input label and wraps the bytes
            // in an in-memory DataHandler; the second argument is passed as null.
            ClusterServiceInputFile inputfile = new ClusterServiceInputFile(ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL,
                                                                            null,
                                                                            new DataHandler(new ByteArrayDataSource("input",input.getBytes())));
            
            // Labels and DataHandlers are built as parallel one-element arrays, so index 0 of each
            // refers to the same input file.
            String input_file_labels[] = new String[1];
            input_file_labels[0] = inputfile.getName();
            job.setInputLabels(input_file_labels);
            DataHandler[] dhs = new DataHandler[1];
            dhs[0] = inputfile.getDataHandler();
            
            // submit sends the job description together with the attachments and returns the id
            // that all later queries use.
            String jobid = cluster.submit(job,dhs,id);
            assertNotNull("submit failed",jobid);
            
            // --------------------------- WAIT FOR JOB TO BE FINISHED ---------------------------------
            while(cluster.isDone(jobid,id) == false)
            {
                // The loop ends only when isDone returns true, checked once per second. Each pass
                // makes three extra remote calls just to print the running, queued and status
                // values.
                System.out.println("Running?:" + cluster.isRunning(jobid,id));
                System.out.println("Queued? :" + cluster.isQueued(jobid,id));
                System.out.println("Waiting for " + jobid + " Status:" + cluster.getJobStatus(jobid,id) + " to be finished\n");
                try
                {
                    // An interrupted sleep is ignored and polling simply continues.
                    Thread.sleep(1000);
                }
                catch(Exception ex)
                {

                }
            }

            // These fetches run only after isDone has returned true.
            JClusterJobVO result = cluster.getJob(jobid,id);
            assertNotNull("getJob failed",result);
            
            // Result and input are fetched by the definition's default labels; the input label is
            // the same one used when the file was submitted.
            DataHandler result_dh = cluster.getJobResultByName(jobid,ClusterServiceDefinition.DEFAULT_RESULT_FILELABEL,id);
            byte[] result_bytes = FileUtils.getDataHandlerContentAsByteArray(result_dh);
            
            // After printing, the stub is cast to ClusterSoapBindingStub to clear its attachments
            // before the next fetch; any other JClusterService implementation would throw
            // ClassCastException at that cast.
            OutputUtils.printByteArray("JobResult:",result_bytes,500);
            
            ((ClusterSoapBindingStub)cluster).clearAttachments();
            
            DataHandler error_dh = cluster.getJobStdError(jobid,id);
            byte[] error_bytes = FileUtils.getDataHandlerContentAsByteArray(error_dh);
            OutputUtils.printByteArray("JobError:",error_bytes,500);  
            
            ((ClusterSoapBindingStub)cluster).clearAttachments();
            
            DataHandler stdout_dh = cluster.getJobStdOutput(jobid,id);
            byte[] stdout_bytes = FileUtils.getDataHandlerContentAsByteArray(stdout_dh);
            OutputUtils.printByteArray("JobOutput:",stdout_bytes,500);      
            
            ((ClusterSoapBindingStub)cluster).clearAttachments();
            
            DataHandler input_dh = cluster.getJobInputByName(jobid,ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL,id);
            byte[] input_bytes = FileUtils.getDataHandlerContentAsByteArray(input_dh);
            OutputUtils.printByteArray("JobInput:",input_bytes,500);         
            
            ((ClusterSoapBindingStub)cluster).clearAttachments();
            
            // A negative exit code fails the assertion; zero and positive codes pass.
            int exitcode = cluster.getJobExitCode(jobid,id);
            assertTrue("getJobExitCode failed",exitcode >= 0);
            
            // The three extra jobs reuse the same job object and DataHandler array; jobid is not
            // among them.
            String[] j = new String[3];
            
            j[0] = cluster.submit(job,dhs,id);
            j[1] = cluster.submit(job,dhs,id);
            j[2] = cluster.submit(job,dhs,id);
            
            // The loop bounds on the returned array and prints entry k next to j[k], so it relies
            // on one status per id, in request order.
            int[] jobs = cluster.getMultipleJobStatus(j,id);
            
            for(int k=0;k<jobs.length;k++)
            {
                System.out.println("Job: " + j[k] + " Status:" + jobs[k]);
            }
            
            // deleteMultipleJobs names only the three ids in j, and deleteAllJobsFromUser then
            // runs for the authenticated user.
            cluster.deleteMultipleJobs(j,id);
            cluster.deleteAllJobsFromUser(id);
        }
        catch(ServiceException e)
        {
            // ServiceException and MalformedURLException are printed without failing, so the test
            // still passes when either occurs; only a RemoteException calls fail.
            e.printStackTrace();
        }
        catch(MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
            fail("remote call failed: " + e);
        }
    }
    
    /**
     * Repeats the setup, submission and wait of testAllFunctions, then fetches the same finished
     * job's metadata and all four files ten times in a row.
     */
    public void testStressTestGetJob()
    {
        try
        {
            String truststore = new FileUtils().getProperty("ssl_trust_store");
            String truststore_path = "src/certs/" + truststore;
            
            System.setProperty("javax.net.ssl.trustStore",truststore_path);
            System.setProperty("javax.net.ssl.keyStorePassword",new FileUtils().getProperty("ssl_key_store_password"));
            System.setProperty("entityExpansionLimit",new FileUtils().getProperty("entityExpansionLimit"));
            
            JClusterServiceServiceLocator service_locator = new JClusterServiceServiceLocator();
            JClusterService cluster = service_locator.getCluster(new URL("http://localhost:8080/csaxis/services/Cluster"));
            
            IdentificationVO id = cluster.authenticateService("cluster","PASSWORD");
            assertNotNull("authenticateService failed",id);
            System.out.println("IDU: " + id.getUsername() + " IDT: " + id.getAuthtoken());
            
            String availability = cluster.testAvailability();
            System.out.println("Availability: " + availability);
            assertNotNull("testAvailability failed",availability);
            
            byte[] definitions = cluster.getAllClusterServiceDefinitions(id);
            assertNotNull("getAllClusterServiceDefinitions failed",definitions);
            
            InputStream input_stream = new ByteArrayInputStream(definitions);
            HashMap parsed_definitions = ClusterServiceDefinitionReader.getInstance().getClusterServiceDefinitionFromInputStream(input_stream);
            assertNotNull("parsing of Definitions failed",parsed_definitions);

            JClusterJobVO job = new JClusterJobVO();
            String type = "NCBI-BLAST";
            
            job.setJobType(type);

            JClusterJobParameterVO[] parameters = new JClusterJobParameterVO[9];
            parameters[0] = convertParameter("-p","blastx");
            parameters[1] = convertParameter("-i","##-STD_INPUTFILE-##");
            parameters[2] = convertParameter("-e","1e-20");
            parameters[3] = convertParameter("-F","T");
            parameters[4] = convertParameter("-M","blosum62");
            parameters[5] = convertParameter("-a","2");
            parameters[6] = convertParameter("-m","7");
            parameters[7] = convertParameter("-o","##-RESULTFILE-##");
            parameters[8] = convertParameter("-d","/usr/local/bioinf/db/drosoph.aa/drosoph.aa");
            
            job.setParameters(parameters);
            
            String input = ">ri|4930578N11|PX00036E06|AK019817|712 contigs=12 ver=1 seqid=24862\nGAACCGCCGCGCAGCGTCTTCCTGAGGGAGCCTTTTCTGTCAGCCCGCGG\nATCCCACCGCTCGCTCCCCACTGCCCGGTGGTTTTTGCGTGGGCTCATTG\nACTGACGGACAACAAAAATGGCGGAGCGGAGCCAGACAGCGCCAGAGGCA\nGGCAATGATACAGGAAATGAGGATGCCATTGGAGGGAATGTGAACAAATA\nCATAGTGCTTCCAAATGGATACTCTGGACAGCCCAAGAAAGGACATCTTA\nCCTTTGATGCTTGCTTTGAAAGTGGTAACCTCGGCCGGGTTGAGCAAGTC\nTCTGATTTTGAGTATGATCTGTTCATTAGGCCGGACACCTGTAATCCACG\nCTTCCGAGTCTGGTTCAACTTTACTGTTGAAAATGTGAAAGAATTGCAGG\nTAACCTCGGCCGGGTTGAGCAAGTCTCTGATTTTGAGTATGATCTGTTCA\nTTAGGCCGGACACCTGTAATCCACGCTTCCGAGTCTGGTTCAACTTTACT\nGTTGAAAATGTGAAAGAATTGCAGGANNNNNNNNNNNNNNNNNNNNNNNN\nNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN\nNNNNNNNNNNNNNNCACTACCTTGCAGAAAGATGAAATCTGGTAATAGAG\nGGAAGCTCTGACATGAATGATATTTGCAAATAATAAGTTCCTGTTGTGGG\nCTCTAAAATCTT\n";

            ClusterServiceInputFile inputfile = new ClusterServiceInputFile(ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL,
                                                                            null,
                                                                            new DataHandler(new ByteArrayDataSource("input",input.getBytes())));
            
            String input_file_labels[] = new String[1];
            input_file_labels[0] = inputfile.getName();
            job.setInputLabels(input_file_labels);
            DataHandler[] dhs = new DataHandler[1];
            dhs[0] = inputfile.getDataHandler();
            
            String jobid = cluster.submit(job,dhs,id);
            assertNotNull("submit failed",jobid);
            
            // --------------------------- WAIT FOR JOB TO BE FINISHED ---------------------------------
            while(cluster.isDone(jobid,id) == false)
            {
                System.out.println("Running?:" + cluster.isRunning(jobid,id));
                System.out.println("Queued? :" + cluster.isQueued(jobid,id));
                System.out.println("Waiting for " + jobid + " Status:" + cluster.getJobStatus(jobid,id) + " to be finished\n");
                try
                {
                    Thread.sleep(1000);
                }
                catch(Exception ex)
                {

                }
            }
            
            // Each of the ten passes fetches the result, input, standard output and standard error
            // in that order, clearing the stub attachments after each one.
            for(int z=0;z<10;z++)
            {
            JClusterJobVO result = cluster.getJob(jobid,id);
            assertNotNull("getJob failed",result);
            System.out.println("Job fetched ("+z+")");
            DataHandler result_dh = cluster.getJobResultByName(jobid,ClusterServiceDefinition.DEFAULT_RESULT_FILELABEL,id);
            byte[] result_bytes = FileUtils.getDataHandlerContentAsByteArray(result_dh);
            
            // The two-argument printByteArray overload is used here, with the job id in the label.
            OutputUtils.printByteArray("JobResult ("+jobid+")",result_bytes);
            
            ((ClusterSoapBindingStub)cluster).clearAttachments();
            
            DataHandler input_dh = cluster.getJobInputByName(jobid,ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL,id);
            byte[] input_bytes = FileUtils.getDataHandlerContentAsByteArray(input_dh);
            OutputUtils.printByteArray("JobInput ("+jobid+")",input_bytes);         
            
            ((ClusterSoapBindingStub)cluster).clearAttachments();
            
            DataHandler stdout_dh = cluster.getJobStdOutput(jobid,id);
            byte[] stdout_bytes = FileUtils.getDataHandlerContentAsByteArray(stdout_dh);
            OutputUtils.printByteArray("JobStdOutput ("+jobid+")",stdout_bytes);      
            
            ((ClusterSoapBindingStub)cluster).clearAttachments();
            
            DataHandler error_dh = cluster.getJobStdError(jobid,id);
            byte[] error_bytes = FileUtils.getDataHandlerContentAsByteArray(error_dh);
            OutputUtils.printByteArray("JobStdError ("+jobid+")",error_bytes);  
            
            ((ClusterSoapBindingStub)cluster).clearAttachments();
            }
            
            // The exit code is checked once, after all ten passes; only this one job is then
            // deleted.
            int exitcode = cluster.getJobExitCode(jobid,id);
            assertTrue("getJobExitCode failed",exitcode >= 0);
            
            cluster.delete(jobid,id);
        }
        catch(ServiceException e)
        {
            e.printStackTrace();
        }
        catch(MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
            fail("remote call failed: " + e);
        }
    }
    
    public static void main(String[] args) throws InterruptedException
    {
        // Runs this class in the JUnit Swing runner, which opens a window rather than printing
        // results to the console.
        TestRunner.run(ClusterClientBackendTest.class);
    }
    
    /**
     * Wraps a flag and its value into a parameter VO typed STRING_TYPE, storing the value in the
     * serialized string form produced by StringParameterValue; both tests build all nine
     * parameters through it.
     */
    private JClusterJobParameterVO convertParameter(String name,
                                                    String string_value)
    {
        return new JClusterJobParameterVO(name,
                                          ParameterValueFactory.STRING_TYPE,
                                          new StringParameterValue(string_value).performStringSerialization());
    }
}
