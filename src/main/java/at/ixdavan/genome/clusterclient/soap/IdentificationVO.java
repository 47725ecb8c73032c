/*
 * Holds the user name and token returned by authenticateService so later calls can send them back.
 */
package at.ixdavan.genome.clusterclient.soap;

/**
 * The identification that authenticateService gives and every later call passes on
 */
public class IdentificationVO
    implements java.io.Serializable
{
    private String username_;
    private String authtoken_;

    /**
     * Axis's BeanDeserializer needs this no-argument constructor; it creates the bean first, then
     * fills it through the setters.
     */
    public IdentificationVO()
    {
    }

    public IdentificationVO(String username,
                            String authtoken)
    {
        username_ = username;
        authtoken_ = authtoken;
    }

    public String getUsername()
    {
        return username_;
    }

    public void setUsername(String username)
    {
        username_ = username;
    }

    public String getAuthtoken()
    {
        return authtoken_;
    }

    public void setAuthtoken(String authtoken)
    {
        authtoken_ = authtoken;
    }
}
