package at.ixdavan.genome.clusterservice.servicedefinition.status;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionHandler;
import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class represents the status after the definition of one single resultfile.
 *
 */
public class ResultFileState extends ClusterServiceState {
    /**
     * <p>
     * Description: no tag is allowed at this status
     * </p>
     *
     * @param uri
     * @param localName
     * @param qName
     * @param attributes
     * @param def_handler
     * @throws SAXException
     */

    public void startElement(String uri, String localName, String qName, Attributes attributes,
                             ClusterServiceDefinitionHandler def_handler) throws SAXException {
        // A single result file entry has no child elements, so any opening tag here ends parsing
        // with an error.
        throw new ClusterServiceDefinitionParseException("Unknown start tag " + qName + " in state " +
            def_handler.getCurrentStatus());
    }

    /**
     * is directly followed by an XML-endtag, so according to the definition we can move to the level of a
     * complete resultfile-entry that ends with this tag.
     *
     * @param uri
     * @param localName
     * @param qName
     * @param def_handler
     * @throws SAXException
     */
    public void endElement(String uri, String localName, String qName,
                           ClusterServiceDefinitionHandler def_handler) throws SAXException {
        // This is a prefix match, so any end tag whose name begins with "resultfile" closes the
        // entry and returns to the list state.
        if (qName.startsWith("resultfile")) {
            def_handler.setStatus(ClusterServiceDefinitionHandler.RESULTFILELIST_STATE);
        } else {
            throw new ClusterServiceDefinitionParseException("Unknown end tag " + qName + " in state " +
                def_handler.getCurrentStatus());
        }
    }

    /**
     * declares characters as a part of the current path of the current resultfile object
     *
     * @param ch
     * @param start
     * @param length
     * @param def_handler
     * @throws SAXException
     */
    public void characters(char[] ch, int start, int length, ClusterServiceDefinitionHandler def_handler)
                    throws SAXException {
        //chars refer to the path of the resultfile in the current status, so set it as part of this resultfile
        String chars = new String(ch);

        // Empty chunks are skipped. A SAX parser may split one element's text over several calls,
        // so each chunk is passed on separately.
        if (length != 0 && chars != null) {
            // Only the slice the parser points to is used. For example, start 12 and length 8 give
            // characters 12 to 19 of the buffer.
            chars = chars.substring(start, start + length);

            //chars are desired as part of this resultfile
            def_handler.addPathToCurrentResultfile(chars);
        }
    }
}
