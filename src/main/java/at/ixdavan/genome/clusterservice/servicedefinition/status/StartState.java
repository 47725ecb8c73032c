package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This is the initial state of the cluster service parsing. It expects a tag called
 * "clusterservice-definition" at the moment.
 *
 */
public class StartState extends ClusterServiceDefinitionBaseState {
    /**
     * @param uri
     * @param localName
     * @param qName
     * @param attributes
     * @param def_handler
     * @throws SAXException
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes,
                             ClusterServiceDefinitionHandler def_handler) throws SAXException {
        // This is a prefix match on the root tag. It is the only way out of the initial state.
        if (qName.startsWith("clusterservice-definition")) {
            def_handler.setStatus(ClusterServiceDefinitionHandler.CLUSTERSERVICEDEFINITION_STATE);
        } else {
            // Any other opening tag means the document does not start with a cluster service
            // definition.
            throw new ClusterServiceDefinitionParseException("Unknown tag " + qName + " in state " +
                def_handler.getCurrentStatus());
        }
    }

    /**
     * No end tag can be valid before the root element has opened, so every end tag is rejected.
     */
    public void endElement(String uri, String localName, String qName,
                           ClusterServiceDefinitionHandler def_handler) throws SAXException {
        throw new ClusterServiceDefinitionParseException("Unknown tag " + qName + " in state " +
            def_handler.getCurrentStatus());
    }
}
