package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.IXOLExtractor;

//////////////////////////
public interface IXJLExtractor extends IXOLExtractor
//////////////////////////
{
    //////////////////////////
    public String extractAllJavadocComment(IXJLDocument $o_document);
    //////////////////////////
}
