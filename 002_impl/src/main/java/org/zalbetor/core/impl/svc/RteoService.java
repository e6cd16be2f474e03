/*
 * Service facade over the XJL and XOL factories. It builds a document from a Java source file and
 * can clone it, transform it in place, render it back to compilable source text, or compare two
 * documents. Every operation delegates to an object obtained through FXJL.get() or FXOL.get(), so
 * this class holds no document state of its own. The two transformers are shared by all instances,
 * and the comparator reference is taken once per instance.
 */
package org.zalbetor.core.impl.svc;

import java.io.File;
import java.util.Collection;
import java.util.Vector;

import org.zalbetor.core.api.svc.IRteoService;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLComparator;
import org.zalbetor.core.api.xol.TXOLTransformation;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLDocAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLTransParam;
import org.zalbetor.core.api.xol.xjl.IXJLTransformer;
import org.zalbetor.core.api.xol.xjl.IXJLTransformerSdk;
import org.zalbetor.core.api.xol.xjl.TXJLTransformationSdk;

/**
 * RteoService is an implementation of the IRteoService interface.
 */
public class RteoService
        implements IRteoService
{
    /**
     * Both transformers are static, so every RteoService instance uses the same two objects,
     * created once when the class is initialised.
     */
    private static final IXJLTransformer _IXJLTransformer = FXJL.get().newIXJLTransformer();
    private static final IXJLTransformerSdk _IXJLTransformerSdk = FXJL.get().newIXJLTransformerSdk();
    /**
     * Although this is an instance field, it is filled from the factory's singleton accessor, so
     * separate instances may end up holding one shared comparator.
     */
    private IXOLComparator _IXOLComparator = FXOL.get().singletonIXOLComparator();

    public IXJLDocument rteoXJLClone(IXJLDocument $IXJLDocument)
    {
        IXJLDocument IXJLDocument = null;
        
        // The returned document comes from the cloner singleton; callers should use the return
        // value, not the argument, as the copy.
        IXJLDocument = FXJL.get().singletonIXJLCloner().cloneIXJLDocument($IXJLDocument);
        
        return IXJLDocument;
    }

    /**
     * 
     * @see org.zalbetor.core.api.svc.IRteoService#rteoXJLReverse(
     *      File $File_javaSourceCode)
     */
    public IXJLDocument rteoXJLReverse(File $File_javaSourceCode)
    {
        IXJLDocument IXJLDocument = null;
        
        // Parses the given Java source file into a document through the builder singleton.
        IXJLDocument = FXJL.get().singletonIXJLBuilder().buildIXJLDocument($File_javaSourceCode);
        
        return IXJLDocument;
    }
    
    /**
     * 
     * @see org.zalbetor.core.api.svc.IRteoService#rteoXJLReverseAdmin(
     *      File $File_javaSourceCode)
     */
    public IXJLDocAdmin rteoXJLReverseAdmin(File $File_javaSourceCode)
    {
        IXJLDocAdmin IXJLDocAdmin = null;
        
        // Takes the same source input as rteoXJLReverse but uses the admin builder, which produces
        // an IXJLDocAdmin.
        IXJLDocAdmin = FXJL.get().singletonIXJLBuilderAdmin().buildIXJLDocAdmin($File_javaSourceCode);
        
        return IXJLDocAdmin;
    }
    
    /**
     * Transforms the given document in place and returns it.
     */
    public IXJLDocument rteoXJLTransform(IXJLDocument $IXJLDocument, TXOLTransformation $TXOLTransformation, IXJLTransParam $IXJLTransParam)
    {
        // Any result of the transformer call is ignored, and the argument itself is returned, so
        // the caller's existing reference already reflects the transformation.
        _IXJLTransformer.transformXJL($IXJLDocument, $TXOLTransformation, $IXJLTransParam);
        
        return $IXJLDocument;
    }
    
    /**
     * Transforms the given document in place for the rteo SDK and returns it.
     */
    public IXJLDocument rteoXJLTransformSdk(IXJLDocument $IXJLDocument, TXJLTransformationSdk $TXJLTransformationSdk)
    {
        // As in rteoXJLTransform, the argument is changed in place and handed back, not replaced
        // by a new document.
        _IXJLTransformerSdk.transformXJLForRteoSdk($IXJLDocument, $TXJLTransformationSdk); 
        
        return $IXJLDocument;
    }

    /**
     * 
     * @see org.zalbetor.core.api.svc.IRteoService#rteoXJLForward(
     *      IXJLDocument $IXJLDocument, 
     *      boolean $b_includeJavadoc)
     */
    public String rteoXJLForward(IXJLDocument $IXJLDocument, boolean $b_includeJavadoc)
    {
        String _s = null;
        
        // The flag selects the reader method: when it is true the rendered source keeps Javadoc,
        // and otherwise only compilable content is read.
        if ($b_includeJavadoc)
        {
            _s = FXJL.get().singletonIXJLReader().readCompilableContentWithJavadoc($IXJLDocument);
        }
        else
        {
            _s = FXJL.get().singletonIXJLReader().readCompilableContent($IXJLDocument);
        }
        
        return _s;
    }

    /**
     * 
     * @see org.zalbetor.core.api.svc.IRteoService#rteoXJLCompare(
     *      IXJLDocument $IXJLDocument_reversedFromEclipseCU,
     *      IXJLDocument $IXJLDocument_parsedFromFile)
     */
    public Collection rteoXJLCompare(IXJLDocument $IXJLDocument_reversedFromEclipseCU, IXJLDocument $IXJLDocument_parsedFromFile)
    {
        Vector _vct = new Vector();
        // Copies the comparator's messages into a fresh Vector, so the collection handed back does
        // not share storage with the comparator.
        _vct.addAll(_IXOLComparator.compareXOLDocument($IXJLDocument_reversedFromEclipseCU, $IXJLDocument_parsedFromFile));
        return _vct;
    }
}
