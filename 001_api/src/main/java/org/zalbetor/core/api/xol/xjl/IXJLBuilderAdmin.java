package org.zalbetor.core.api.xol.xjl;

import java.io.File;

/**
 * Interface for an IXJLElement Builder.
 * 
 */

//////////////////////////
public interface IXJLBuilderAdmin extends IXJLBuilder
//////////////////////////
{
    /**
     * Loads StringBuffer an XML-XJL format from a full path java source file name, returning a XOLJLDocumentAdmin.
     * note: same than buildIXJLDocument, but source code reference offset is memorised into ascii element attribute,
     * either for _z-o (offset), and _z-l(lenght).
     * 
     * @param $o_file
     *            Java source file
     * 
     * @return A IXJLDocAdmin
     */
    
    IXJLDocAdmin buildIXJLDocAdmin(File $o_file);
    
}
