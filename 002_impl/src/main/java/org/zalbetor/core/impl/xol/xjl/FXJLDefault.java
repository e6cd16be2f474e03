/*
 * Supplies the XJL object implementations behind the IFXJL factory interface, so callers get
 * documents, elements, lists, bindings, transform parameters, builders, readers, cloners and
 * extractors without naming implementation classes. The new methods construct a fresh object on
 * each call and pass their arguments straight to the constructor. The builder and builder admin
 * are created once when the class loads and are shared by every caller. Both use the event
 * listener taken from FRteoEventListener.get(). The reader and cloner methods receive that same
 * listener but construct a new instance on each call. The extractor methods return the instances
 * held by their own classes.
 */
package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.evt.FRteoEventListener;
import org.zalbetor.core.api.evt.IRteoEventListener;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.xjl.IFXJL;
import org.zalbetor.core.api.xol.xjl.IXJLBindingAsciiCollection;
import org.zalbetor.core.api.xol.xjl.IXJLBuilder;
import org.zalbetor.core.api.xol.xjl.IXJLBuilderAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLCloner;
import org.zalbetor.core.api.xol.xjl.IXJLDocAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElement;
import org.zalbetor.core.api.xol.xjl.IXJLElementBindingAscii;
import org.zalbetor.core.api.xol.xjl.IXJLElementList;
import org.zalbetor.core.api.xol.xjl.IXJLExtractor;
import org.zalbetor.core.api.xol.xjl.IXJLExtractorAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLReader;
import org.zalbetor.core.api.xol.xjl.IXJLTransParam;
import org.zalbetor.core.api.xol.xjl.IXJLTransformer;
import org.zalbetor.core.api.xol.xjl.IXJLTransformerSdk;

/**
 * Default implementation of the {@link IFXJL} factory interface.
 */
public class FXJLDefault implements IFXJL {

    /**
     * Obtained once at class load; every builder, reader and cloner this factory hands out reports
     * through this one listener.
     */
    private static final IRteoEventListener rteoListener = FRteoEventListener.get();
    private static final IXJLBuilder _IXJLBuilder = new XJLBuilder(rteoListener);
    private static final IXJLBuilderAdmin _IXJLBuilderAdmin = new XJLBuilderAdmin(rteoListener);

    @Override
	public IXJLDocument newIXJLDocument() {
		return new XJLDocument();
	}

	@Override
	public IXJLDocAdmin newIXJLDocAdmin() {
		return new XJLDocAdmin();
	}

	@Override
	public IXJLElement newIXJLElement(IXOLDocument owner, String name, int type) {
		return new XJLElement(owner, name, type);
	}

	@Override
	public IXJLElementList newIXJLElementList() {
		return new XJLElementList();
	}

	@Override
	public IXJLElementBindingAscii newIXJLBindingAscii(IXJLElement ixjlElement, int i_offset, int i_lenght) {
		// The element, offset and length are stored unchecked; XJLExtractorAdmin takes offset and
		// length from the z-o and z-l attributes.
		return new XJLBindingAscii(ixjlElement, i_offset, i_lenght);
	}

	@Override
	public IXJLBindingAsciiCollection newIXJLBindingAsciiCollection() {
		return new XJLBindingAsciiCollection();
	}

	@Override
	public IXJLTransformer newIXJLTransformer() {
		return new XJLTransformer();
	}

	@Override
	public IXJLTransformerSdk newIXJLTransformerSdk() {
		return new XJLTransformerSdk();
	}

	@Override
	public IXJLTransParam newIXJLTransParam(Object[] a_object) {
		return new XJLTransParam(a_object);
	}

	@Override
	public IXJLBuilder singletonIXJLBuilder() {
		return _IXJLBuilder;
	}

	@Override
	public IXJLBuilderAdmin singletonIXJLBuilderAdmin() {
		return _IXJLBuilderAdmin;
	}

	@Override
	public IXJLReader singletonIXJLReader() {
		return new XJLReader(rteoListener);
	}

	@Override
	public IXJLCloner singletonIXJLCloner() {
		return new XJLCloner(rteoListener);
	}

	@Override
	public IXJLExtractor singletonIXJLExtractor() {
		return  XJLExtractor.getIXJLExtractorInstance();
	}

	@Override
	public IXJLExtractorAdmin singletonIXJLExtractorAdmin() {
		return  XJLExtractorAdmin.getIXJLExtractorAdminInstance();
	}

}
