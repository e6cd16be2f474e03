/*
 * Extracts text from built XJL documents through one shared instance created at class load.
 * extractAllJavadocComment gathers the doc attribute of every javadoc element in document order,
 * strips tab characters from each with removeTabulations, and joins the results into one string.
 */
package org.zalbetor.core.impl.xol.xjl;

import java.util.Iterator;
import java.util.Vector;

import org.zalbetor.core.api.xol.CXOL;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElement;
import org.zalbetor.core.api.xol.xjl.IXJLElementList;
import org.zalbetor.core.api.xol.xjl.IXJLExtractor;
import org.zalbetor.core.impl.xol.XOLExtractor;

public class XJLExtractor extends XOLExtractor implements IXJLExtractor {

    // Attributes
	private static IXJLExtractor _IXJLExtractorInstance = new XJLExtractor();

    // Constructors
    protected XJLExtractor() {
	}

    // Methods
	/** (non javadoc)
	 * @see XJLExtractor#getIXJLExtractorInstance
	 */
	public static IXJLExtractor getIXJLExtractorInstance() {
		return _IXJLExtractorInstance;
	}

	/**
	 * (non javadoc)
	 * @see IXJLExtractor#extractAllJavadocComment
	*/
	@Override
	public String extractAllJavadocComment(IXJLDocument xjlDocument) {
		Vector javadocs = new Vector();
		String s_result = "";
		IXJLElementList xjlElements = xjlDocument.xjlGetIXJLElementList("javadoc");
		IXJLElement xjlElement;
		Iterator it;

		for (it = xjlElements.iterator(); it.hasNext();) {
			xjlElement = (IXJLElement) it.next();

			// A javadoc element without a doc attribute contributes an empty string, since DOM
			// getAttribute returns one for a missing attribute.
			javadocs.addElement(xjlElement.getAttribute("doc"));
		}

		// Concatenate japdocs content
		for (it = javadocs.iterator(); it.hasNext();) {
			// A line separator follows each entry, including the last; with no javadoc elements
			// the result is the empty string.
			s_result += removeTabulations((String) it.next()) + CXOL.LINE_SEPARATOR;
		}

		return s_result;
	}

	/**
	 * Remove tabulation from a String.
	 * @param s_toProcess
	 * @return
	 */
	private static String removeTabulations(String s_toProcess) {
		String s_result = s_toProcess;
		String s_previous;
		String s_next;

		// Remove tabulation characters
		for (int i_index = s_toProcess.indexOf("\t".charAt(0)); i_index != -1; i_index = s_result.indexOf("\t".charAt(0))) {
			// Get previous substring
			s_previous = s_result.substring(0, i_index);

			// Get next substring
			s_next = s_result.substring(i_index + 1, s_result.length());

			// Each pass joins the text before and after the first remaining tab, then searches
			// again until indexOf returns -1; for a, tab, b, tab this takes two passes and leaves
			// ab.
			s_result = s_previous + s_next;
		}

		return s_result;
	}

}
