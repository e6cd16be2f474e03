/*
 * Declares service operations on XJL documents: cloning one, transforming one with either a
 * TXOLTransformation plus parameter object or a TXJLTransformationSdk, building a document or an
 * admin view from a File, producing a String with Javadoc included or not, and comparing two
 * documents.
 */
package org.zalbetor.core.api.svc;

import java.io.File;
import java.util.Collection;

import org.zalbetor.core.api.xol.TXOLTransformation;
import org.zalbetor.core.api.xol.xjl.IXJLDocAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLTransParam;
import org.zalbetor.core.api.xol.xjl.TXJLTransformationSdk;

public interface IRteoService {

    // XJL
    public IXJLDocument rteoXJLClone(final IXJLDocument xjlDocument);
    public IXJLDocument rteoXJLTransform(final IXJLDocument xjlDocument, final TXOLTransformation xoltTransformation, final IXJLTransParam xjltParam);
    public IXJLDocument rteoXJLReverse(final File xjlFile);
    public IXJLDocAdmin rteoXJLReverseAdmin(final File xjlFile);
    public IXJLDocument rteoXJLTransformSdk(final IXJLDocument xjlDocument, final TXJLTransformationSdk xjltSdk);
    public String rteoXJLForward(final IXJLDocument xjlDocument, final boolean includeJavadoc);
    /**
     * Returns a raw Collection, so the element type is not fixed by the signature and callers must
     * cast.
     */
    public Collection rteoXJLCompare(final IXJLDocument xjlDocument1, final IXJLDocument xjlDocument2);

}
