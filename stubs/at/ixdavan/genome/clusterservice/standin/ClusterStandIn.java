/*
 * STAND-IN, not part of the product: it stands in for the cluster's "Cluster" SOAP service, a
 * server that commands the cluster's machines. It serves JClusterService with the Axis 1.4 engine
 * behind the JDK's HTTP server and runs each job as a local process on this machine
 * (see JClusterServiceStandIn).
 */
package at.ixdavan.genome.clusterservice.standin;

import at.ixdavan.genome.clusterclient.soap.ClusterSoapBindingStub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.xml.soap.SOAPException;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.server.AxisServer;

public class ClusterStandIn
{
    /**
     * Starts the stand-in at http://localhost:PORT/csaxis/services/Cluster, the port given or 8080
     */
    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Cluster stand-in at http://localhost:" + port + "/csaxis/services/Cluster");
    }

    public static HttpServer start(int port) throws IOException
    {
        StringBuffer wsdd = new StringBuffer("<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\""
            + " xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\" xmlns:ns=\"" + ClusterSoapBindingStub.NAMESPACE + "\">"
            + "<service name=\"Cluster\" provider=\"java:RPC\">"
            + "<parameter name=\"className\" value=\"" + JClusterServiceStandIn.class.getName() + "\"/>"
            + "<parameter name=\"allowedMethods\" value=\"*\"/>");
        for (Class bean : ClusterSoapBindingStub.BEANS)
        {
            wsdd.append("<beanMapping qname=\"ns:" + bean.getSimpleName() + "\" languageSpecificType=\"java:" + bean.getName() + "\"/>");
        }
        wsdd.append("</service></deployment>");
        AxisServer engine = new AxisServer(new XMLStringProvider(wsdd.toString()));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/csaxis/services/", exchange -> handle(engine, exchange));
        server.start();
        return server;
    }

    private static void handle(AxisServer engine, HttpExchange exchange) throws IOException
    {
        MessageContext context = new MessageContext(engine);
        Message request = new Message(exchange.getRequestBody(), false, exchange.getRequestHeaders().getFirst("Content-Type"), null);
        context.setRequestMessage(request);
        Message response;
        int code = 200;
        try
        {
            context.setTargetService("Cluster");
            engine.invoke(context);
            response = context.getResponseMessage();
        }
        catch (AxisFault fault)
        {
            response = new Message(fault);
            code = 500;
        }
        try
        {
            exchange.getResponseHeaders().set("Content-Type", response.getContentType(context.getSOAPConstants()));
            exchange.sendResponseHeaders(code, 0);
            response.writeTo(exchange.getResponseBody());
        }
        catch (SOAPException e)
        {
            throw new IOException(e);
        }
        finally
        {
            request.dispose();
            exchange.close();
        }
    }
}
