package wt10g;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Un singolo documento.
 * 
 */
public class WT10GDocument {
	private String docID;
	private String[] text;
	
	/**
	 * Classe contenente un iteratore dei documenti
	 * 
	 */
	static class WT10GDocumentIterator implements Iterator<WT10GDocument> {
		private Matcher matcher;
		private String previousDocID;
		
		/**
		 * Noto il matcher dei riusltati costruisce un nuovo iteratore delle parti
		 * delle regioni che soddisfano il pattern.
		 * @param m il matcher dei risultati
		 */
		public WT10GDocumentIterator(Matcher m) {
			matcher = m;
		}
		@Override
		public boolean hasNext() {
			// hitEnd becomes true once a find() reads to the end of input. The trailing \s* lets
			// the last document's match do that. Before any find it is false, so empty input
			// reports true and next() throws.
			return !matcher.hitEnd();
		}

		@Override
		public WT10GDocument next() {
			if(matcher.find()) {
				String html = matcher.group();
				Document doc = Jsoup.parse(html);
				// Jsoup wraps the fragment in html and body, so DOC is looked up rather than taken
				// as the root.
				Element el = doc.select("DOC").first();
				WT10GDocument result = new WT10GDocument(el);
				previousDocID = result.getDocID();
				return result;				
			} else {
				// The message names the last ID returned, to locate where matching stopped.
				throw new NoSuchElementException("Last match: "+previousDocID);
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * Crea un Document a partire dal suo elemento DOC del file di origine.
	 * @param doc
	 */
	public WT10GDocument(Element doc) {
		Elements ids = doc.select("DOCNO");
		assert ids.size()==1;
		docID = ids.first().text();
		Elements chs = doc.children();
		assert chs.size()>=3;
		// The first three children must be DOCNO, DOCHDR and PRE in that order. Only what follows
		// is document text.
		chs.remove(0); // DOCNO
		chs.remove(0); // DOCHDR
		chs.remove(0); // PRE
		// Splits on every character outside the class, so "jimmy's  page" gives jimmy, s, "",
		// page. Empty tokens are left for Stopper to drop.
		text = chs.text().toLowerCase().split("[^\\w-_]");
	}
	
	/**
	 * L'ID del documento nell'insieme.
	 * @return il docID
	 */
	public String getDocID() {
		return docID;
	}
	
	/**
	 * Il contenuto testuale del documento (con codice HTML rimosso).
	 * @return il testo del documento
	 */
	public String[] getText() {
		return text;
	}
	
	
	/**
	 * Stampa la struttura (come albero)
	 * @param n Node di cui stampare la struttura 
	 */
	private static void printStructure(Element n, int indent) {
		for(Element c:n.children()) {
			for(int i=0;i<indent;i++)
				System.out.print("  ");
			System.out.println(c.nodeName());
			printStructure(c, indent+1);
		}
	}
}
