package org.zalbetor.core.api.xol.xjl;

import java.io.File;

/**
 * Interface for an IXJLElement Builder.
 * 
 */

//////////////////////////
public interface IXJLBuilder
//////////////////////////
{

    /**
     * Loads StringBuffer an XML-XJL format from a full path java source file name, returning a XOLJLDocument.
     * 
     * @param $o_file
     *            Java source file
     * 
     * @return A IXJLDocument
     */
    
    IXJLDocument buildIXJLDocument(File $o_file);
    
}
