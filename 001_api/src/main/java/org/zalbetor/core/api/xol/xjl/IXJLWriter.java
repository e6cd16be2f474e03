package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.IXOLWriter;

/**
 * Interface for an XJL Writer.
 * 
 */
//////////////////////////
public interface IXJLWriter extends IXOLWriter
//////////////////////////
{	
	/** 
	 * creates a javadoc element
	 * 
	 * @param $s_javadoc javadoc
	 * @return IXJLElement javadoc
	 */
	IXJLElement xjlJavadoc(String $s_javadoc);
}
