package at.ixdavan.genome.cluster.utils;

/**
 * Prints contents for reading by eye
 */
public class OutputUtils
{
  /**
   * Prints the label and at most max bytes of the content as text
   * @param label
   * @param bytes
   * @param max
   */
  public static void printByteArray(String label, byte[] bytes, int max)
  {
    System.out.println(label+"\n"+new String(bytes, 0, Math.min(max, bytes.length)));
  }

  /**
   * Prints the label and the whole content as text
   * @param label
   * @param bytes
   */
  public static void printByteArray(String label, byte[] bytes)
  {
    printByteArray(label, bytes, bytes.length);
  }
}
