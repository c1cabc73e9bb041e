/*
 * Tests load the stopword list and check filtering alone, filtering plus stemming, and the same
 * steps on the first document of B01. The last test turns the filtered tokens into a
 * term-frequency map scaled to unit length.
 */
package wt10g;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestStopper {
	private Stopper stopper;

	@Before
	public void setup() {
		try {
			stopper = new Stopper();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Test
	public void testRemoveStopwords() {
		System.out.println("\n---- TEST REMOVE STOP WORD ----\n");
		// "to", "from" and "he" are stopwords, so only "uncle" survives.
		String[] res = stopper.removeStopwords(new String[] {"to","uncle","from","he"});
		Assert.assertTrue(stopper.contains("to"));
		Assert.assertTrue(stopper.contains("from"));
		Assert.assertTrue(stopper.contains("he"));
		Assert.assertEquals(1, res.length);
		Assert.assertEquals("uncle", res[0]);
	}
	
	@Test
	public void testRemoveStopwordsAndStem() {
		// "x" and "" are dropped by the length rule, "the" and "he" as stopwords, and the
		// remaining words are stemmed in order.
		String[] res = stopper.removeStopwordsAndStem(new String[] {"the","plays","x","","talking","he","ponies"});
		Assert.assertArrayEquals(new String[] {"plai","talk","poni"}, res);
	}
	
	@Test
	public void testParseAndStop() {
		System.out.println("\n---- TEST STOP WORD AND STEM ----\n");
		Parser parser = setupParser("B01");
		String[] list = parser.iterator().next().getText();
		String[] cleanList = stopper.removeStopwordsAndStem(list);
		// b becomes true if any token equals the stopword, and it stays true.
		boolean b = false;
		String sw = "he";
		for(String s: cleanList)
			b |= s.equals(sw);
		Assert.assertTrue(stopper.contains(sw));
		Assert.assertFalse(b);
		// debug
		for(String w:cleanList)
			System.out.println(w);
	}
	
	@Test
	public void testVectorize() {
		System.out.println("\n---- TEST VECTORIZE ----\n");
		Parser parser = setupParser("B01");
		String[] list = parser.iterator().next().getText();
		String[] cleanList = stopper.removeStopwordsAndStem(list);
		Map<String, Double> vector = new HashMap<>();
		for(String w:cleanList) {
			Double count = vector.get(w);
			if(count==null)
				vector.put(w, 1d);
			else
				vector.put(w, count+1);
		}
		// normalizza il documento trasformandolo in un vettore lungo 1
		// calucolo lunghezza del vettore
		double magnitude = 0d;
		// The magnitude is the Euclidean norm; for example, counts 3 and 4 give a magnitude of 5,
		// so the values become 0.6 and 0.8.
		for(Double d:vector.values())
			magnitude+=Math.pow(d, 2);
		magnitude = Math.sqrt(magnitude);
		// normalizza
		for(Map.Entry<String, Double> e:vector.entrySet())
			e.setValue(e.getValue()/magnitude);
		for(Map.Entry<String, Double> e:vector.entrySet())
			System.out.println(e.getKey()+"\t"+e.getValue());
	}
	
	/**
	 * If reading the file fails, the error is only printed and the parser is still returned.
	 */
	private Parser setupParser(String path) {
		File input = new File(path);
		Parser parser = new Parser();
		try {
			parser.parse(input);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return parser;
	}
}
