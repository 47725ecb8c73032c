/*
 * STAND-IN, not part of the product: the service class of the stand-in Cluster service
 * (see ClusterStandIn). It keeps the jobs in memory and runs each in its own thread as a local
 * process: the program-path of the job type's service, then each parameter's name and value.
 * Axis reads this class's bytecode, so it holds no lambdas or method references.
 */
package at.ixdavan.genome.clusterservice.standin;

import at.ixdavan.genome.cluster.utils.FileUtils;
import at.ixdavan.genome.cluster.utils.datasource.ByteArrayDataSource;
import at.ixdavan.genome.clusterclient.soap.IdentificationVO;
import at.ixdavan.genome.clusterclient.soap.JClusterJobParameterVO;
import at.ixdavan.genome.clusterclient.soap.JClusterJobVO;
import at.ixdavan.genome.clusterclient.soap.JClusterService;
import at.ixdavan.genome.clusterclient.soap.JobStatus;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinition;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionReader;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;

public class JClusterServiceStandIn implements JClusterService
{
    /**
     * "##-LABEL-##" in a parameter value stands for the path of the file with that label
     */
    private static final Pattern LABEL = Pattern.compile("##-(\\w[\\w.-]*)-##");

    private static final Map<String, Job> jobs_ = new ConcurrentHashMap<String, Job>();

    /**
     * A submitted job: its inputs and results lie in work_, its stdout and stderr beside it in dir_
     */
    static class Job implements Runnable
    {
        JClusterJobVO vo_;
        String user_;
        File dir_;
        File work_;
        volatile int status_ = JobStatus.QUEUED;
        volatile int exit_code_ = -1;

        public void run()
        {
            status_ = JobStatus.RUNNING;
            File stderr = new File(dir_, "stderr");
            try
            {
                ClusterServiceDefinition service = (ClusterServiceDefinition)ClusterServiceDefinitionReader.getInstance()
                    .getClusterServiceDefinitionFromInputStream(new ByteArrayInputStream(definitions())).get(vo_.getJobType());
                if (service == null)
                {
                    Files.write(stderr.toPath(), ("No service for job type " + vo_.getJobType() + "\n").getBytes());
                    status_ = JobStatus.ERROR;
                    return;
                }
                ArrayList<String> command = new ArrayList<String>();
                command.add(service.getCommand());
                JClusterJobParameterVO[] parameters = vo_.getParameters() == null ? new JClusterJobParameterVO[0] : vo_.getParameters();
                for (JClusterJobParameterVO parameter : parameters)
                {
                    command.add(parameter.getName());
                    if (parameter.getValue() != null)
                    {
                        command.add(parameter.getType() == ParameterValueFactory.STRING_TYPE ? substitute(parameter.getValue()) : new File(work_, parameter.getValue()).getPath());
                    }
                }
                File stdin = new File(work_, ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL);
                ProcessBuilder builder = new ProcessBuilder(command).directory(work_)
                    .redirectInput(stdin.exists() ? stdin : new File("/dev/null"))
                    .redirectOutput(new File(dir_, "stdout")).redirectError(stderr);
                try
                {
                    exit_code_ = builder.start().waitFor();
                }
                catch (IOException e)
                {
                    // as a shell does for a program that can't be started
                    Files.write(stderr.toPath(), (e.getMessage() + "\n").getBytes());
                    exit_code_ = 127;
                }
                status_ = JobStatus.DONE;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                status_ = JobStatus.ERROR;
            }
        }

        private String substitute(String value)
        {
            Matcher matcher = LABEL.matcher(value);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find())
            {
                matcher.appendReplacement(buffer, Matcher.quoteReplacement(new File(work_, matcher.group(1)).getPath()));
            }
            matcher.appendTail(buffer);
            return buffer.toString();
        }
    }

    /**
     * @return the project's definitions document, which the setting cluster_service_definitions names
     */
    static byte[] definitions() throws IOException
    {
        InputStream input_stream = JClusterServiceStandIn.class.getClassLoader()
            .getResourceAsStream(new FileUtils().getProperty("cluster_service_definitions"));
        try
        {
            return input_stream.readAllBytes();
        }
        finally
        {
            input_stream.close();
        }
    }

    private static Job job(String jobid) throws RemoteException
    {
        Job job = jobs_.get(jobid);
        if (job == null)
        {
            throw new RemoteException("Unknown job " + jobid);
        }
        return job;
    }

    private static DataHandler content(File file) throws RemoteException
    {
        try
        {
            return new DataHandler(new ByteArrayDataSource(file.getName(), file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0]));
        }
        catch (IOException e)
        {
            throw new RemoteException("Can't read " + file, e);
        }
    }

    private static void deleteFiles(File file)
    {
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    /**
     * Stands in for the sign-in too: any user gets a fresh token
     */
    public IdentificationVO authenticateService(String user, String password)
    {
        return new IdentificationVO(user, UUID.randomUUID().toString());
    }

    public String testAvailability()
    {
        return "Cluster stand-in available";
    }

    public byte[] getAllClusterServiceDefinitions(IdentificationVO id) throws RemoteException
    {
        try
        {
            return definitions();
        }
        catch (IOException e)
        {
            throw new RemoteException("Can't read the definitions", e);
        }
    }

    public String submit(JClusterJobVO vo, DataHandler[] inputs, IdentificationVO id) throws RemoteException
    {
        Job job = new Job();
        job.vo_ = vo;
        job.user_ = id.getUsername();
        try
        {
            job.dir_ = Files.createTempDirectory("cluster-job").toFile();
            job.work_ = new File(job.dir_, "work");
            job.work_.mkdir();
            String[] labels = vo.getInputLabels() == null ? new String[0] : vo.getInputLabels();
            for (int i = 0; i < labels.length; i++)
            {
                Files.write(new File(job.work_, labels[i]).toPath(), FileUtils.getDataHandlerContentAsByteArray(inputs[i]));
            }
        }
        catch (IOException e)
        {
            throw new RemoteException("Can't keep the job's inputs", e);
        }
        String jobid = UUID.randomUUID().toString();
        jobs_.put(jobid, job);
        new Thread(job).start();
        return jobid;
    }

    public boolean isDone(String jobid, IdentificationVO id) throws RemoteException
    {
        int status = job(jobid).status_;
        return status == JobStatus.DONE || status == JobStatus.ERROR;
    }

    public boolean isRunning(String jobid, IdentificationVO id) throws RemoteException
    {
        return job(jobid).status_ == JobStatus.RUNNING;
    }

    public boolean isQueued(String jobid, IdentificationVO id) throws RemoteException
    {
        return job(jobid).status_ == JobStatus.QUEUED;
    }

    public int getJobStatus(String jobid, IdentificationVO id) throws RemoteException
    {
        return job(jobid).status_;
    }

    public JClusterJobVO getJob(String jobid, IdentificationVO id) throws RemoteException
    {
        return job(jobid).vo_;
    }

    public DataHandler getJobResultByName(String jobid, String label, IdentificationVO id) throws RemoteException
    {
        return content(new File(job(jobid).work_, label));
    }

    public DataHandler getJobInputByName(String jobid, String label, IdentificationVO id) throws RemoteException
    {
        return content(new File(job(jobid).work_, label));
    }

    public DataHandler getJobStdOutput(String jobid, IdentificationVO id) throws RemoteException
    {
        return content(new File(job(jobid).dir_, "stdout"));
    }

    public DataHandler getJobStdError(String jobid, IdentificationVO id) throws RemoteException
    {
        return content(new File(job(jobid).dir_, "stderr"));
    }

    public int getJobExitCode(String jobid, IdentificationVO id) throws RemoteException
    {
        return job(jobid).exit_code_;
    }

    public int[] getMultipleJobStatus(String[] jobids, IdentificationVO id) throws RemoteException
    {
        int[] status = new int[jobids.length];
        for (int i = 0; i < jobids.length; i++)
        {
            status[i] = job(jobids[i]).status_;
        }
        return status;
    }

    public void delete(String jobid, IdentificationVO id) throws RemoteException
    {
        deleteFiles(job(jobid).dir_);
        jobs_.remove(jobid);
    }

    public void deleteMultipleJobs(String[] jobids, IdentificationVO id) throws RemoteException
    {
        for (String jobid : jobids)
        {
            delete(jobid, id);
        }
    }

    public void deleteAllJobsFromUser(IdentificationVO id)
    {
        Iterator<Map.Entry<String, Job>> it = jobs_.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<String, Job> entry = it.next();
            if (entry.getValue().user_.equals(id.getUsername()))
            {
                deleteFiles(entry.getValue().dir_);
                it.remove();
            }
        }
    }
}
