package at.ixdavan.genome.clusterclient.soap;

/**
 * One parameter of a job: its name, the type of its value (as ParameterValueFactory knows it) and
 * the value's serialization, null for a flag without a value
 */
public class JClusterJobParameterVO
    implements java.io.Serializable
{
    private String name_;
    private int type_;
    private String value_;

    public JClusterJobParameterVO()
    {
    }

    public JClusterJobParameterVO(String name,
                                  int type,
                                  String value)
    {
        name_ = name;
        type_ = type;
        value_ = value;
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name)
    {
        name_ = name;
    }

    public int getType()
    {
        return type_;
    }

    public void setType(int type)
    {
        type_ = type;
    }

    public String getValue()
    {
        return value_;
    }

    public void setValue(String value)
    {
        value_ = value;
    }
}
