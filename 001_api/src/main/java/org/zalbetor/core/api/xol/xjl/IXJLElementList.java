package org.zalbetor.core.api.xol.xjl;

import java.util.List;

//////////////////////////
public interface IXJLElementList extends List
//////////////////////////
{
	
    
}
