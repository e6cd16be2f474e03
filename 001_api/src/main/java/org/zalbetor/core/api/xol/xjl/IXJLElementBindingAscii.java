/*
 * Ties an XJL element to an offset and length, the source span given to IFXJL.newIXJLBindingAscii.
 */
package org.zalbetor.core.api.xol.xjl;

//////////////////////////
public interface IXJLElementBindingAscii 
//////////////////////////
{
    //////////////////////////
    public int get_i_offset();
    public int get_i_lenght();
    public IXJLElement get_IXJLElement();
    //////////////////////////
}
