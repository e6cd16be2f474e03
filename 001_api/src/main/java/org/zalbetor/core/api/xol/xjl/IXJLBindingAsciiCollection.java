package org.zalbetor.core.api.xol.xjl;

import java.util.Collection;

//////////////////////////
public interface IXJLBindingAsciiCollection extends Collection
//////////////////////////
{
    
}
