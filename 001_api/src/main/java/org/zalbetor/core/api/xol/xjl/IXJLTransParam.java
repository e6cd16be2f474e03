package org.zalbetor.core.api.xol.xjl;

/**
 * TXJLTransParam of java source code transformations.
 * 
 */

//////////////////////////
public interface IXJLTransParam
//////////////////////////
{
    /**
     * Untyped arguments whose meaning depends on the transformation they accompany.
     */
    public Object[] getParameters();
    
}
