package wt10g;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splitta un file di WT10G e ne ricava i documenti estraendo i token testuali.
 * 
 */
public class Parser implements Iterable<WT10GDocument> {
	
	/**
	 * Reluctant .*? makes each match stop at the first </DOC>, and DOTALL lets it span newlines.
	 * The outer \s* absorbs whitespace between documents, so one whole document string also
	 * matches().
	 */
	private Pattern p = Pattern.compile("\\s*<DOC>.*?</DOC>\\s*",Pattern.DOTALL);
	// Matcher di attuale interesse
	private Matcher matcher;
	
	/**
	 * Il parser si occupa di ricavare i documenti, 
	 * per accedervi o è necessario un parsing con Parser.parse()
	 * oppure passare un file nel costruttore.
	 */
	public Parser() {
	}
	
	/**
	 * Ricava i documenti dal file passato come parametro
	 * e permette l'accesso ad essi mediante un iteratore
	 * (tramite Iterable).
	 * @param input	file di input
	 * @throws IOException
	 */
	public Parser(File input) throws IOException {
		parse(input);
	}
	
	/**
	 * Setta un nuovo file di input
	 * @param input file di input
	 * @throws IOException
	 */
	public void parse(File input) throws IOException {
		 matcher = p.matcher(fromFile(input));
	}
	
	/**
	 * Esegue il parsing di una stringa come se fosse 
	 * un documento intero
	 * @param input stringa da cui fare il parsing
	 */
	public void parse(String input) {
		matcher = p.matcher(input);
	}
	
	/**
	 * Mappa in memoria un file e lo carica come una
	 * sequenza di caratteri.
	 * @param file file da cui caricare il testo.
	 * @return il contenuto del file
	 * @throws IOException
	 */
	private CharSequence fromFile(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		FileChannel fc = fis.getChannel();
		ByteBuffer bbuf = fc.map(FileChannel.MapMode.READ_ONLY, 0, (int)fc.size());
		// ISO-8859-1 maps every byte to one char, so any byte sequence decodes without a charset
		// error.
		CharBuffer cbuf = Charset.forName("8859_1").newDecoder().decode(bbuf);
		fis.close();
		return cbuf;
	}
	
	@Override
	public Iterator<WT10GDocument> iterator() {
		// Needs a prior parse(). Every iterator shares this one matcher, so a second iterator
		// resumes where the first stopped.
		return new WT10GDocument.WT10GDocumentIterator(matcher);
	}


	public static void main(String[] args) {
		// "-ss" as the second argument turns on stopword removal and stemming.
		boolean stopAndStem = args.length>1 && args[1].equals("-ss");
		Parser parser = new Parser();
		File input = new File(args[0]);
		try {
			parser.parse(input);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}
		for(WT10GDocument doc:parser) {
			// debug
			System.out.println("\n-------");
			System.out.println(doc.getDocID()+"\n");
			String[] list = doc.getText();
			if(stopAndStem) {
				Stopper stopper;
				try {
					// If the stopword list fails to load, the unfiltered tokens are printed.
					stopper = new Stopper();
					list = stopper.removeStopwordsAndStem(list);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			for(String token:list) {
				System.out.println(token);
			}
			System.out.println("-------");
		}
	}
}
