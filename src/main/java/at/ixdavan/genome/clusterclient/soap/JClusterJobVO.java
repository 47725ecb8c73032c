package at.ixdavan.genome.clusterclient.soap;

/**
 * A job as submit sends it: the name of the service that runs it, its parameters and the labels
 * of its inputs, in the order of the data handlers sent with it
 */
public class JClusterJobVO
    implements java.io.Serializable
{
    private String job_type_;
    private JClusterJobParameterVO[] parameters_;
    private String[] input_labels_;

    public String getJobType()
    {
        return job_type_;
    }

    public void setJobType(String job_type)
    {
        job_type_ = job_type;
    }

    public JClusterJobParameterVO[] getParameters()
    {
        return parameters_;
    }

    public void setParameters(JClusterJobParameterVO[] parameters)
    {
        parameters_ = parameters;
    }

    public String[] getInputLabels()
    {
        return input_labels_;
    }

    public void setInputLabels(String[] input_labels)
    {
        input_labels_ = input_labels;
    }
}
