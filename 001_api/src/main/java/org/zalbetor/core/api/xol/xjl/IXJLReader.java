package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.IXOLReader;

//////////////////////////
public interface IXJLReader extends IXOLReader
//////////////////////////
{
	
	/**
	 * Returns the compilable java code of a IXJLElement structure
	 * @param $o_xjl_document
	 * @return java code String
	 */
	String readCompilableContent(IXJLDocument $o_xjl_document);
	
    /**
     * Returns the compilable java code of a IXJLElement structure plus javadoc
     * @param $o_xjl_document
     * @return java code String
     */
    String readCompilableContentWithJavadoc(IXJLDocument $o_xjl_document);
}
