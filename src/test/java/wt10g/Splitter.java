package wt10g;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.Test;

public class Splitter {

	@Test
	public void testRegEx() {
		Pattern p = Pattern.compile("\\s*<DOC>.*?</DOC>\\s*", Pattern.DOTALL);
		Matcher m = p.matcher("<DOC> prova <TAG> </DOC>");
		Assert.assertTrue(m.matches());
		StringBuilder sb = null;
		try {
			sb = new StringBuilder(fromFile("B01"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The first 342 characters of B01 hold exactly the first document, so the whole string
		// must match.
		String s = sb.substring(0, 342); //342 caratteri corrispondono al primo documento <DOC>
		m = p.matcher(s);
		Assert.assertTrue(m.matches());
		try {
			// A fresh matcher makes find() counting start from the beginning of the file.
			m = p.matcher(fromFile("B01"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		int count = 0;
		while(m.find()) {
			count++;
		}
		// The same 11 is expected in TestParser.testNumberDocs.
		Assert.assertEquals(11,count); // documenti separati dall'espressione regolare
	}
	
	public CharSequence fromFile(String filename) throws IOException {
		FileInputStream fis = new FileInputStream(filename);
		FileChannel fc = fis.getChannel();
		ByteBuffer bbuf = fc.map(FileChannel.MapMode.READ_ONLY, 0, (int)fc.size());
		 CharBuffer cbuf =
			       Charset.forName("8859_1").newDecoder().decode(bbuf);
		 fis.close();
		 return cbuf;
	}
}
