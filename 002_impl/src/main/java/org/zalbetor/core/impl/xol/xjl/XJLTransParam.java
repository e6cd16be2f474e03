package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.xol.xjl.AXJLTransParam;
import org.zalbetor.core.api.xol.xjl.IXJLTransParam;

/**
 * Default implementation of the {@link IXJLTransParam} interface.
 */
public class XJLTransParam extends AXJLTransParam implements IXJLTransParam {

	/**
	 * Argument handling is left entirely to AXJLTransParam.
	 */
	public XJLTransParam(Object[] a_object) {
		super(a_object);
	}

}
