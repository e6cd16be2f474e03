package org.zalbetor.core.api.xol.xjl;

//////////////////////////
public interface IXJLDocAdmin extends IXJLDocument
//////////////////////////
{
    // marker 
}
