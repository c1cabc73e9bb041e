package wt10g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Permette di rimuovere le stopword da un insieme di token. 
 */
public class Stopper implements Iterable<String> {
	private Set<String> stopwords = new HashSet<>();
	private Stemmer stemmer;
	private static final int BUF_LENGTH = 501;
	
	/**
	 * Apre il file contenente le stopword
	 * @throws IOException
	 */
	public Stopper() throws IOException {
		InputStream input = getClass().getResourceAsStream("/stop.txt");
		BufferedReader in = new BufferedReader(new InputStreamReader(input));
		String word;
		while((word=in.readLine())!=null)
			stopwords.add(word.toLowerCase().trim());
		in.close();
		stemmer = new Stemmer();
	}
	
	/**
	 * Rimuove le stopword e applica lo stemmer su ogni parola.
	 * @param text il testo da cui rimuovere le stopword
	 * @param stem se applicare o meno lo stemming
	 * @return il nuovo testo senza stopword
	 */
	private String[] removeStopwords(String[] text, boolean stem) {
		char[] wca = null;
		if(stem)
			wca = new char[BUF_LENGTH];
		// Surviving tokens keep their input order.
		List<String> list = new LinkedList<>();
		for(String w:text) {
			// Drops tokens of length 0 or 1, which includes the empty strings left by splitting.
			if(w.length()>1 && !stopwords.contains(w)) { // controlla sia la stopword sia che sia abbastanza lunga da aver senso
				if(stem) {
					assert w.length()<BUF_LENGTH;
					char[] tmp = w.toCharArray();
					// Caps the copy at the 501-char buffer. With assertions off, a longer word is
					// stemmed from its first 501 chars only.
					int length = Math.min(tmp.length,wca.length);
					System.arraycopy(tmp, 0, wca, 0, length);
					stemmer.add(wca, length);
					stemmer.stem();
					w = stemmer.toString();
				}
				list.add(w);
			}
		}
		String[] res = new String[list.size()];
		list.toArray(res);
		return res;
	}
	
	/**
	 * Rimuove le stopwords dal testo ma non applica lo
	 * stemmer alle parole.
	 * @param text testo da cui rimuovere le parole
	 * @return il testo senza stopword
	 */
	public String[] removeStopwords(String[] text) {
		return removeStopwords(text,false);
	}
	
	/**
	 * Rimuove le stopwords dal testo e applica lo
	 * stemmer ad ogni parola.
	 * @param text testo da cui rimuovere le parole
	 * @return il testo senza stopword
	 */
	public String[] removeStopwordsAndStem(String[] text) {
		return removeStopwords(text,true);
	}
	
	/**
	 * Controlla l'apparteneza di una parola all'insieme
	 * delle stopword.
	 * @param s la parola da verificare
	 * @return true se la parola è una stopword, false altrimenti
	 */
	public boolean contains(String s) {
		return stopwords.contains(s);
	}

	@Override
	public Iterator<String> iterator() {
		return stopwords.iterator();
	}
}
