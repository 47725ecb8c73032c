package at.ixdavan.genome.clusterclient;

import at.ixdavan.genome.cluster.utils.FileUtils;
import at.ixdavan.genome.cluster.utils.datasource.ByteArrayDataSource;
import at.ixdavan.genome.clusterclient.exception.ClusterJobException;
import at.ixdavan.genome.clusterclient.soap.JClusterJobParameterVO;
import at.ixdavan.genome.clusterclient.soap.JClusterJobVO;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinition;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueFactory;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.ParameterValueInterface;
import at.ixdavan.genome.clusterservice.servicedefinition.parametervalues.StringParameterValue;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.activation.DataHandler;

/**
 * A job for the Cluster service: the service that runs it, its parameters and its inputs by label
 */
public class ClusterJob
{
    private String job_type_;
    private JClusterJobParameterVO[] parameters_ = new JClusterJobParameterVO[0];
    private LinkedHashMap<String, DataHandler> inputs_ = new LinkedHashMap<String, DataHandler>();

    /**
     * @param job_type the name of the service that runs the job
     */
    public void setJobType(String job_type)
    {
        job_type_ = job_type;
    }

    /**
     * @param parameters each parameter's value by its name: a String, null for a flag without a
     *        value, or a ParameterValueInterface such as a FileParameterValue
     * @throws ClusterJobException for a value of another class
     */
    public void setParameters(HashMap parameters) throws ClusterJobException
    {
        JClusterJobParameterVO[] converted = new JClusterJobParameterVO[parameters.size()];
        Iterator it = parameters.entrySet().iterator();
        for(int i=0;it.hasNext();i++)
        {
            Map.Entry entry = (Map.Entry)it.next();
            Object value = entry.getValue();
            if(value instanceof String)
            {
                value = new StringParameterValue((String)value);
            }
            if(value == null)
            {
                converted[i] = new JClusterJobParameterVO((String)entry.getKey(),ParameterValueFactory.STRING_TYPE,null);
            }
            else if(value instanceof ParameterValueInterface)
            {
                ParameterValueInterface parameter_value = (ParameterValueInterface)value;
                converted[i] = new JClusterJobParameterVO((String)entry.getKey(),
                                                          parameter_value.getType(),
                                                          parameter_value.performStringSerialization());
            }
            else
            {
                throw new ClusterJobException("The value of parameter " + entry.getKey() + " is a " + value.getClass().getName(),null);
            }
        }
        parameters_ = converted;
    }

    /**
     * Sets the standard input, the input labelled ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL
     */
    public void setStdInput(byte[] input) throws IOException
    {
        setInputDataHandlerByName(ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL,
                                  new DataHandler(new ByteArrayDataSource(ClusterServiceDefinition.DEFAULT_INPUT_FILELABEL,input)));
    }

    public void setStdInputFromFile(String path) throws IOException
    {
        setStdInput(FileUtils.getFileContentAsByteArray(path));
    }

    public void setInputDataHandlerByName(String label,
                                          DataHandler data_handler) throws IOException
    {
        inputs_.put(label,data_handler);
    }

    /**
     * @return the job as the Cluster service's submit takes it, its input labels in the order of
     *         getInputDataHandlers()
     */
    public JClusterJobVO getJobVO()
    {
        JClusterJobVO job = new JClusterJobVO();
        job.setJobType(job_type_);
        job.setParameters(parameters_);
        job.setInputLabels(inputs_.keySet().toArray(new String[0]));
        return job;
    }

    public DataHandler[] getInputDataHandlers()
    {
        return inputs_.values().toArray(new DataHandler[0]);
    }
}
