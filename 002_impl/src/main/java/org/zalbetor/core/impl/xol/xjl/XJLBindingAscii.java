/*
 * Holds an XJL element together with an offset and a length, stored exactly as the constructor
 * receives them, without range checks, and exposed read-only; XJLExtractorAdmin fills them from
 * the z-o and z-l attributes.
 */
package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.xol.xjl.IXJLElement;
import org.zalbetor.core.api.xol.xjl.IXJLElementBindingAscii;

public class XJLBindingAscii implements IXJLElementBindingAscii {

	private int _i_offset;
	private int _i_lenght;
	private IXJLElement _IXJLElement;

	public XJLBindingAscii(IXJLElement ixjlElement, int i_offset, int i_lenght) {
		_IXJLElement = ixjlElement;
		_i_offset = i_offset;
		_i_lenght = i_lenght;
	}

	@Override
	public int get_i_offset() {
		return _i_offset;
	}

	@Override
	public int get_i_lenght() {
		return _i_lenght;
	}

	@Override
	public IXJLElement get_IXJLElement() {
		return _IXJLElement;
	}

}
