/*
 * Sends each JClusterService operation as a SOAP call through Axis: every public method packs its
 * arguments into an array and passes them to invoke, with the operation's name and the class it
 * expects back. invoke builds a new Call for each request, registers the bean mappings, sends the
 * stub's pending attachments, invokes, keeps the response's attachments and converts the result.
 * The state one call leaves for the next is that attachment list, which is why runJobs clears it
 * after each download.
 */
package at.ixdavan.genome.clusterclient.soap;

import java.net.URL;
import java.rmi.RemoteException;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * The client of the Cluster service. Attachments that a call sends or receives stay with the stub
 * until clearAttachments() is called: what one call received is sent again with the next one.
 */
public class ClusterSoapBindingStub
    extends org.apache.axis.client.Stub
    implements JClusterService
{
    /**
     * The namespace of the service's operations and of the beans' types
     */
    public static final String NAMESPACE = "urn:Cluster";

    /**
     * The beans, each registered under its class's short name in NAMESPACE
     */
    public static final Class[] BEANS = { IdentificationVO.class, JClusterJobVO.class, JClusterJobParameterVO.class };

    public ClusterSoapBindingStub(URL endpoint,
                                  javax.xml.rpc.Service service)
    {
        // The Axis Stub's own fields: _createCall builds its calls from this service, and invoke
        // aims each call at this endpoint.
        super.cachedEndpoint = endpoint;
        super.service = service;
    }

    /**
     * Calls an operation of the service with the stub's attachments and keeps the attachments of
     * its response
     */
    private Object invoke(String operation,
                          Object[] arguments,
                          Class return_type) throws RemoteException
    {
        Call call;
        try
        {
            // A new Call per request, so the operation name and type mappings set below never
            // carry over between operations.
            call = _createCall();
        }
        catch(ServiceException e)
        {
            // makeFault wraps the ServiceException in an AxisFault, a RemoteException, so invoke
            // only throws what its signature declares.
            throw AxisFault.makeFault(e);
        }
        call.setTargetEndpointAddress(cachedEndpoint);
        call.setOperationName(new QName(NAMESPACE,operation));
        // Mappings are registered on every call because each Call is new; without them Axis could
        // not serialize or deserialize the beans in NAMESPACE.
        for(int i=0;i<BEANS.length;i++)
        {
            QName qname = new QName(NAMESPACE,BEANS[i].getSimpleName());
            call.registerTypeMapping(BEANS[i],
                                     qname,
                                     new BeanSerializerFactory(BEANS[i],qname),
                                     new BeanDeserializerFactory(BEANS[i],qname));
        }
        // These three steps must stay in this order: pending attachments go out with this request,
        // and the response's attachments are stored only after it returns.
        setAttachments(call);
        Object response = call.invoke(arguments);
        extractAttachments(call);
        // convert coerces the reply to return_type; for boolean.class or int.class the result
        // comes back boxed, since a method returning Object cannot return a primitive, hence the
        // casts to Boolean and Integer below.
        return JavaUtils.convert(response,return_type);
    }

    public IdentificationVO authenticateService(String user,
                                                String password) throws RemoteException
    {
        return (IdentificationVO)invoke("authenticateService",new Object[] { user, password },IdentificationVO.class);
    }

    public String testAvailability() throws RemoteException
    {
        return (String)invoke("testAvailability",new Object[0],String.class);
    }

    public byte[] getAllClusterServiceDefinitions(IdentificationVO id) throws RemoteException
    {
        return (byte[])invoke("getAllClusterServiceDefinitions",new Object[] { id },byte[].class);
    }

    public String submit(JClusterJobVO job,
                         DataHandler[] inputs,
                         IdentificationVO id) throws RemoteException
    {
        // The inputs array travels as one argument; its data handlers must be in the same order as
        // job's input labels, which ClusterJob keeps by building both from one LinkedHashMap.
        return (String)invoke("submit",new Object[] { job, inputs, id },String.class);
    }

    public boolean isDone(String jobid,
                          IdentificationVO id) throws RemoteException
    {
        // The Boolean is unboxed here; the same pattern gives isRunning and isQueued their
        // results.
        return ((Boolean)invoke("isDone",new Object[] { jobid, id },boolean.class)).booleanValue();
    }

    public boolean isRunning(String jobid,
                             IdentificationVO id) throws RemoteException
    {
        return ((Boolean)invoke("isRunning",new Object[] { jobid, id },boolean.class)).booleanValue();
    }

    public boolean isQueued(String jobid,
                            IdentificationVO id) throws RemoteException
    {
        return ((Boolean)invoke("isQueued",new Object[] { jobid, id },boolean.class)).booleanValue();
    }

    public int getJobStatus(String jobid,
                            IdentificationVO id) throws RemoteException
    {
        return ((Integer)invoke("getJobStatus",new Object[] { jobid, id },int.class)).intValue();
    }

    public JClusterJobVO getJob(String jobid,
                                IdentificationVO id) throws RemoteException
    {
        return (JClusterJobVO)invoke("getJob",new Object[] { jobid, id },JClusterJobVO.class);
    }

    public DataHandler getJobResultByName(String jobid,
                                          String label,
                                          IdentificationVO id) throws RemoteException
    {
        return (DataHandler)invoke("getJobResultByName",new Object[] { jobid, label, id },DataHandler.class);
    }

    public DataHandler getJobInputByName(String jobid,
                                         String label,
                                         IdentificationVO id) throws RemoteException
    {
        return (DataHandler)invoke("getJobInputByName",new Object[] { jobid, label, id },DataHandler.class);
    }

    public DataHandler getJobStdOutput(String jobid,
                                       IdentificationVO id) throws RemoteException
    {
        return (DataHandler)invoke("getJobStdOutput",new Object[] { jobid, id },DataHandler.class);
    }

    public DataHandler getJobStdError(String jobid,
                                      IdentificationVO id) throws RemoteException
    {
        return (DataHandler)invoke("getJobStdError",new Object[] { jobid, id },DataHandler.class);
    }

    public int getJobExitCode(String jobid,
                              IdentificationVO id) throws RemoteException
    {
        return ((Integer)invoke("getJobExitCode",new Object[] { jobid, id },int.class)).intValue();
    }

    public int[] getMultipleJobStatus(String[] jobids,
                                      IdentificationVO id) throws RemoteException
    {
        return (int[])invoke("getMultipleJobStatus",new Object[] { jobids, id },int[].class);
    }

    public void delete(String jobid,
                       IdentificationVO id) throws RemoteException
    {
        // Object.class accepts whatever the reply holds; the value is dropped, as in
        // deleteMultipleJobs and deleteAllJobsFromUser.
        invoke("delete",new Object[] { jobid, id },Object.class);
    }

    public void deleteMultipleJobs(String[] jobids,
                                   IdentificationVO id) throws RemoteException
    {
        invoke("deleteMultipleJobs",new Object[] { jobids, id },Object.class);
    }

    public void deleteAllJobsFromUser(IdentificationVO id) throws RemoteException
    {
        invoke("deleteAllJobsFromUser",new Object[] { id },Object.class);
    }
}
