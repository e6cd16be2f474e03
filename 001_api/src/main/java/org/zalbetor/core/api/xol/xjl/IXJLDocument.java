/*
 * Document-level XJL navigation: typed access to the root element plus searches by attribute name
 * and value, returning XJL elements instead of plain XOL ones.
 */
package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.IXOLDocument;

//////////////////////////
public interface IXJLDocument extends IXOLDocument
//////////////////////////
{
	//////////////////////////
	public IXJLElement            xjlGetIXJLElementFirstChild();
	public IXJLElementList        xjlGetIXJLElementList(String $s_attname_criteria);
    public IXJLElement            xjlGetIXJLElement(IXJLElement $o_xjl_element, String $s_attname_criteria, String $s_attval_reference, String $s_attval_criteria);

    //////////////////////////
}
