/*
 * Fetches the cluster service definitions from the reader's shared instance and prints each one's
 * name and string form to standard output. It makes no assertions, so it fails only if an
 * exception is thrown.
 */
package at.ixdavan.genome.clusterservice.test;

import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinition;
import at.ixdavan.genome.clusterservice.servicedefinition.ClusterServiceDefinitionReader;

import java.util.ArrayList;
import java.util.Iterator;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public class ClusterServiceDefinitionTest extends TestCase {
    public static void main(String[] args) {
        TestRunner.run(ClusterServiceDefinitionTest.class);
    }

    public void testReadXMLFile() {
        ClusterServiceDefinitionReader service_reader = ClusterServiceDefinitionReader.getInstance();

        ArrayList services = service_reader.getClusterServiceDefinitions();
        Iterator it = services.iterator();
        ClusterServiceDefinition def;

        System.out.println("Available Services:");
        while (it.hasNext()) {
            // The raw list is cast per element, so any element that is not a
            // ClusterServiceDefinition throws ClassCastException.
            def = (ClusterServiceDefinition)it.next();
            System.out.println("\t\t"+def.getName()+"\n"+def.toString());
        }
        System.out.println("\t\tEND");
    }
}
