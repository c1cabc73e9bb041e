package wt10g;

import opennlp.tools.stemmer.PorterStemmer;

/**
 * Stemmer di Porter (quello di OpenNLP) che accetta una parola
 * intera da un buffer di caratteri.
 */
public class Stemmer extends PorterStemmer {

	/**
	 * Inserisce una nuova parola, formata dai primi wLen caratteri
	 * del buffer, da ridurre poi con stem().
	 * @param w buffer dei caratteri
	 * @param wLen numero di caratteri della parola
	 */
	public void add(char[] w, int wLen) {
		reset();
		for(int i=0;i<wLen;i++)
			add(w[i]);
	}
}
