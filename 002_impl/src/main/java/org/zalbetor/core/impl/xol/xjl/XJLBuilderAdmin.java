/*
 * Specialises XJLBuilder through two hooks. The document it builds is created as an IXJLDocAdmin.
 * Each child element gets its ASCII offset and length written as z-o and z-l attributes, which
 * XJLExtractorAdmin later parses back into bindings.
 */
package org.zalbetor.core.impl.xol.xjl;

import java.io.File;

import org.zalbetor.core.api.evt.IRteoEventListener;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLBuilderAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLDocAdmin;

/** (non javadoc)
 * @see IXJLBuilderAdmin
 */
public class XJLBuilderAdmin extends XJLBuilder implements IXJLBuilderAdmin {

    // Constructors
    public XJLBuilderAdmin(IRteoEventListener rteoListener) {
        super(rteoListener);
    }

    // Methods
	@Override
	protected void addCommonAttributes(int i_asciiOffset, int i_asciiLenght) {
		_IXJLElement_child.setAttribute("z-o", Integer.toString(i_asciiOffset));
		_IXJLElement_child.setAttribute("z-l", Integer.toString(i_asciiLenght));
	}

    @Override
	protected void instanciateXJLDocumentToBuild() {
    	_IXJLDocument_built = FXJL.get().newIXJLDocAdmin();
    }

	/** (non javadoc)
	 * @see IXJLBuilderAdmin#buildIXJLDocAdmin
	 */
	@Override
	public IXJLDocAdmin buildIXJLDocAdmin(File javaSourceFile) {
		// The cast succeeds only when the base build returns the document that
		// instanciateXJLDocumentToBuild created.
		return (IXJLDocAdmin) super.buildIXJLDocument(javaSourceFile);
	}

}
