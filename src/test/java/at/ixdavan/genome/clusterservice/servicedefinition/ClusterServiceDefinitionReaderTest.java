/*
 * Checks the definition reader and its SAX handler on small documents built in the test. service
 * wraps one clusterservice element in the root element, and read parses through the reader.
 * parseError runs the handler directly to reach the ClusterServiceDefinitionParseException that
 * the reader only prints. The tests compare the toString of the definitions built, check the
 * messages of rule errors, check that a service or parameter missing a required attribute is
 * dropped, and check that text split at entity references is joined.
 */
package at.ixdavan.genome.clusterservice.servicedefinition;

import at.ixdavan.genome.clusterservice.servicedefinition.exception.ClusterServiceDefinitionParseException;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import junit.framework.TestCase;

public class ClusterServiceDefinitionReaderTest extends TestCase
{
  private static String service(String attributes, String body)
  {
    return "<clusterservice-definition><clusterservice "+attributes+">"+body+"</clusterservice></clusterservice-definition>";
  }

  private static HashMap read(String xml)
  {
    return ClusterServiceDefinitionReader.getInstance().getClusterServiceDefinitionFromInputStream(new ByteArrayInputStream(xml.getBytes()));
  }

  /**
   * @return the message of the parse error that the document gives
   */
  private static String parseError(String xml) throws Exception
  {
    try{
      // Parsing directly, not through read, keeps the exception, since the reader catches it,
      // prints it and returns null.
      SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes()), new ClusterServiceDefinitionHandler());
    }
    catch(ClusterServiceDefinitionParseException e){
      return e.getMessage();
    }
    // fail throws, so the return after it only completes the method.
    fail("no parse error: "+xml);
    return null;
  }

  public void testReadsDefinitions()
  {
    HashMap services = read(service("name=\"BLAST\" program-path=\"/bin/blastall\" nodes=\"4\" queuetype=\" long \" validate=\"false\"",
      "<description>Search</description><parameterlist>"
      +"<parameter name=\"-p\" position=\"1\" mandatory=\"true\" user-defineable=\"true\" switch=\"-p\">"
      +"<parameter-value isdefault=\"true\">blastn</parameter-value><parameter-value type=\"0\">blastx</parameter-value></parameter>"
      +"<parameter name=\"-i\" position=\"2\" mandatory=\"false\"><parameter-value type=\"1\" name=\"query\" externalservice=\"SRS\"/></parameter>"
      +"</parameterlist><inputfilelist><inputfile name=\"query\">in.fa</inputfile></inputfilelist>"
      +"<resultfilelist><resultfile name=\"RESULTFILE\">out.txt</resultfile></resultfilelist>"));
    assertEquals(1, services.size());
    ClusterServiceDefinition definition = (ClusterServiceDefinition)services.get("BLAST");
    assertEquals("/bin/blastall", definition.getCommand());
    // Worked through: queuetype " long " comes out trimmed as long; the first parameter-value,
    // with no type attribute, reads as a plain text value; and -i, without user-defineable or
    // switch, shows false and null.
    assertEquals("name: BLAST\ncommand: /bin/blastall\nnodes: 4\nqueuetype: long\nvalidate: false\ndescription: Search\n"
      +"parameter -p: position 1, mandatory true, user-defineable true, switch -p\n  value: blastn (default)\n  value: blastx\n"
      +"parameter -i: position 2, mandatory false, user-defineable false, switch null\n  input file value: query from service SRS\n"
      +"inputfile query: in.fa\nresultfile RESULTFILE: out.txt\n", definition.toString());
  }

  public void testRejectsBrokenRules() throws Exception
  {
    // An unknown element name stops the parse, whereas a missing required attribute only skips the
    // element.
    assertTrue(parseError("<clusterservice-definition><service/></clusterservice-definition>").startsWith("Unknown tag service"));
    // nodes must be a whole number, so 2.5 is an error.
    assertTrue(parseError(service("name=\"A\" program-path=\"/bin/a\" nodes=\"2.5\"", "")).startsWith("Invalid amount of Nodes 2.5"));
    String parameter = "<parameterlist><parameter name=\"-i\" position=\"1\" mandatory=\"true\">%s</parameter></parameterlist>";
    // A file value, here type 2 for a result file, without a name attribute is an error, not a
    // skip.
    assertTrue(parseError(service("name=\"A\" program-path=\"/bin/a\" nodes=\"1\"", String.format(parameter, "<parameter-value type=\"2\"/>")))
               .startsWith("A named FILE parameter value must have specified a name"));
    // The parse error's message ends with the text that FileParameterValue.setParameterValue
    // throws for a blank service type, hence endsWith.
    assertTrue(parseError(service("name=\"A\" program-path=\"/bin/a\" nodes=\"1\"", String.format(parameter, "<parameter-value type=\"1\" name=\"in\" externalservice=\" \"/>")))
               .endsWith("Empty service type for file in"));
    // The same broken document through the reader gives null instead of an exception.
    assertNull(read("<clusterservice-definition><service/></clusterservice-definition>"));
  }

  public void testSkipsServiceOrParameterWithoutRequiredAttribute()
  {
    String body = "<description>text</description><parameterlist>"
      +"<parameter name=\"-x\" mandatory=\"true\"><parameter-value>skipped</parameter-value></parameter>"
      +"<parameter name=\"-y\" position=\"2\" mandatory=\"false\"/></parameterlist>"
      +"<inputfilelist><inputfile name=\"in\">in.fa</inputfile></inputfilelist>";
    // NONODES lacks nodes, so the whole service is dropped; in B, -x lacks position and is dropped
    // with its value, while -y stays.
    HashMap services = read("<clusterservice-definition><clusterservice name=\"NONODES\" program-path=\"/bin/a\">"+body+"</clusterservice>"
                            +"<clusterservice name=\"B\" program-path=\"/bin/b\" nodes=\"1\">"+body+"</clusterservice></clusterservice-definition>");
    assertEquals(1, services.size());
    String b = services.get("B").toString();
    // Only B is left, and its text goes straight from the description to -y with no -x.
    assertTrue(b, b.endsWith("description: text\nparameter -y: position 2, mandatory false, user-defineable false, switch null\ninputfile in: in.fa\n"));
  }

  public void testAppendsTextDeliveredInChunks()
  {
    // A SAX parser may hand the text on each side of an entity reference in separate characters
    // calls; the checks below show every chunk was appended, e.g. one, &, two making "one & two".
    HashMap services = read(service("name=\"A\" program-path=\"/bin/a\" nodes=\"1\"",
      "<description>one &amp; two</description><parameterlist><parameter name=\"-q\" position=\"1\" mandatory=\"true\">"
      +"<parameter-value>x&lt;y</parameter-value></parameter></parameterlist>"
      +"<inputfilelist><inputfile name=\"in\">a&amp;b</inputfile></inputfilelist>"
      +"<resultfilelist><resultfile name=\"out\">c&amp;d</resultfile></resultfilelist>"));
    String a = services.get("A").toString();
    assertTrue(a, a.contains("description: one & two\n") && a.contains("  value: x<y\n") && a.contains("inputfile in: a&b\n")
               && a.contains("resultfile out: c&d\n"));
  }
}
