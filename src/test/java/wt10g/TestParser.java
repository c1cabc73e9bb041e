/*
 * Tests check that the parser splits the sample file B01 into 11 documents, reads their IDs and
 * lowercased tokens, and that main with "-ss" prints stemmed tokens without stopwords. JUnit
 * builds a new instance for each test, so setup gives each test its own parser with a fresh
 * matcher on B01.
 */
package wt10g;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestParser {
	private Parser parser = new Parser();
	
	@Before
	public void setup() {		
		File input = new File("B01");
		try {
			parser.parse(input);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Test
	public void testGetDocID() {
		String id = "";
		int counter = 1;
		String prefix = "WTX001-B01-";
		// IDs are expected in file order with suffixes 1, 2, 3 and so on.
		for(WT10GDocument doc:parser) {
			id = doc.getDocID();
			Assert.assertEquals(prefix+counter,id);
			counter++;
		}
	}
	
	@Test
	public void testGetText() {
		// ottieni il primo documento
		WT10GDocument doc = parser.iterator().next(); 
		String[] list = doc.getText();
		// controlla il numero e il contenuto della prima parola del primo documento
		Assert.assertTrue(list!=null && list.length>0); 
		String first = list[0];
		Assert.assertEquals("Jimmy".toLowerCase(),first);
	}
	
	@Test
	public void testGetTextBundle() {
		// contenuto della prima parola di ogni documento
		String[] titleInitials = 
			{"Jimmy","Quirks","SDTech","SDTech","San","San","San","Ms","Mr","Mr","Societies"};
		int counter = titleInitials.length;
		for(WT10GDocument doc:parser) {
			// ottieni la lista di parole del documento
			String[] list = doc.getText();
			// controlla il numero di parole nel documento
			Assert.assertTrue(list!=null && list.length>0); 
			// prendi la prima parola e controlla che sia uguale a quella attesa
			String first = list[0]; 
			// counter starts at 11 and falls by one per document, so the index goes 0, 1, …, 10;
			// the break at 0 stops before it could go negative.
			Assert.assertEquals(titleInitials[titleInitials.length-counter].toLowerCase(), first);
			counter--;
			if(counter==0) 
				break;
		}
	}
	
	@Test
	public void testNumberDocs() {
		int count = 0;
		Iterator<WT10GDocument> it = parser.iterator();
		// hasNext is false only once the matcher has hit the end of the input, so this counts
		// every document found; 11 is also the count expected in Splitter.
		while (it.hasNext()) {
			count++;
			it.next();
		}
		Assert.assertEquals(11, count);
	}
	
	@Test
	public void testParseString() {
		parser.parse("<DOC><DOCNO>WTX002-B03-7</DOCNO><DOCHDR>http://example.org/</DOCHDR><PRE></PRE><P>Hello, World</P></DOC>");
		WT10GDocument doc = parser.iterator().next();
		Assert.assertEquals("WTX002-B03-7", doc.getDocID());
		// The body text "Hello, World" is lowercased and split on each non-word character, so the
		// comma and the space each cut once and leave an empty token between them.
		Assert.assertArrayEquals(new String[] {"hello","","world"}, doc.getText());
	}
	
	@Test
	public void testMainStopAndStem() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			Parser.main(new String[] {"B01","-ss"});
		} finally {
			// Restoring System.out in finally keeps later tests printing to the console even if
			// main throws.
			System.setOut(out);
		}
		List<String> lines = Arrays.asList(buf.toString().split("\n"));
		Assert.assertTrue(lines.contains("WTX001-B01-1"));
		// "plai" is the stemmed form produced when stemming is on, as TestStopper also expects for
		// "plays".
		Assert.assertTrue(lines.contains("plai"));
		Assert.assertFalse(lines.contains("he"));
	}
}
