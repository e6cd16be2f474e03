package org.zalbetor.core.impl.xol.xjl;

import java.util.Iterator;

import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLElementList;
import org.zalbetor.core.api.xol.IXOLWriter;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElementList;
import org.zalbetor.core.api.xol.xjl.IXJLTransformerSdk;
import org.zalbetor.core.api.xol.xjl.TXJLTransformationSdk;
import org.zalbetor.core.impl.xol.XOLWriter;

/**
 * XJLTransformerSdk
 */
public class XJLTransformerSdk extends XJLTransformer implements IXJLTransformerSdk {
  
  /**
   * Applies the given SDK transformation to the document and returns it.
   */
  public IXJLDocument transformXJLForRteoSdk(IXJLDocument xjlDocument, TXJLTransformationSdk xjlTransformation) {
    // Code 33302 only prints a notice; any other code is ignored without a message.
    switch (xjlTransformation.getTypeAsInt()) {
      case TXJLTransformationSdk.I_XJL_SDK_METHOD_ENTERING :
        rteoSdkGenerateCallToSdkSvcOnMethodEnteringForAllMethods(xjlDocument);
        break;
      case TXJLTransformationSdk.I_XJL_SDK_METHOD_RETURNING :
        System.out.println("NFO : org.zalbetor.impl.xol.xjl.XJLTransformerSdk.transform() : transformation " + xjlTransformation.getTypeAsString() + " not implemented yet !");
        break;
      default :
        break;
    }
    return xjlDocument;
  }
  
  /**
   * Inserts a call to the SDK service at the entrance of every method.<br/>
   * <br/>
   * eg.<br/>
   * original Java source code<br/>
   * <pre>
   * public void foo(boolean b) {bar();}
   * </pre>
   * 
   * after use of this method:<br/>
   * <pre>
   * public void foo(boolean b) {FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering().rteoSdkCallOnMethodEntering(this, "foo(boolean)", new Object[] {String.valueOf(b)}, UtilCallerFinder.singleton(true).getCallingClass(), UtilCallerFinder.singleton(false).getCallingMethod(), UtilCallerFinder.singleton(false).getCallingLineNumber()); bar();}
   * </pre>
   * 
   * @param xjlDocument document to instrument
   */
  public static IXJLDocument rteoSdkGenerateCallToSdkSvcOnMethodEnteringForAllMethods(IXJLDocument xjlDocument) {
    IXOLElement xolBefore_Method;

    IXOLWriter xolWriter = XOLWriter.singletonIXOLWriter(xjlDocument);

    // Same precondition as the import insertion: the package element is the document element's
    // first child and has a child.
    IXOLElement xolBefore_Package = (IXOLElement) xjlDocument.getDocumentElement().getFirstChild();
    IXOLElement xolBeforeFirstImport = (IXOLElement) xolBefore_Package.getFirstChild().getNextSibling();

    IXOLElement xolAfter_Import_1 = (IXOLElement) xolBefore_Package.insertBefore(xolWriter.newImport("org.zalbetor.sdk.api.FRteoSvc"), xolBeforeFirstImport);
    // Inserted before the import just added, so the resulting order is UtilCallerFinder, then
    // FRteoSvc.
    IXOLElement xolAfter_Import_2 = (IXOLElement) xolBefore_Package.insertBefore(xolWriter.newImport("org.zalbetor.sdk.api.util.UtilCallerFinder"), xolAfter_Import_1);

    IXJLElementList xjlListMethods = xjlDocument.xjlGetIXJLElementList("method");
    for (Iterator iterator = xjlListMethods.iterator() ; iterator.hasNext() ; ) {
      xolBefore_Method = (IXOLElement) iterator.next();

      String callUid;
      // An empty "b" makes the receiver this; any other value uses the parent's "d-name" with
      // ".class", e.g. "Foo.class".
      if (xolBefore_Method.getAttribute("b").equals("")) {
        callUid = "this";
      }
      else {
        callUid = xolBefore_Method.xolGetIXOLElementParent().getAttribute("d-name") + ".class";
      }
      // "g-id" is used as is as the reported method identifier, e.g. "foo(boolean)".
      String callIdentifier = xolBefore_Method.getAttribute("g-id");

      // Identifier and type
      IXOLElementList xolListBefore_MethodParam = xolBefore_Method.xolGetIXOLElementList("param");
      // Sized to the parameter count and filled exactly once per parameter, in declaration order.
      String[] methodParameterIdentifiers = new String[xolListBefore_MethodParam.size()]; // only the name of the variable is used here
      int methodParameterIdentifiersIndex = 0;
      for (Iterator paramIterator = xolListBefore_MethodParam.iterator() ; paramIterator.hasNext() ; ) {
        IXOLElement   xolBefore_MethodParam = (IXOLElement) paramIterator.next();
        String xjlAfter_MethodParamName = xolBefore_MethodParam.getAttribute("c-id");
        String xjlAfter_MethodParamType = xolBefore_MethodParam.getAttribute("b-type");

        // We "skip" all array indices.
        // [] is possible in signature after the variable name even though Java conventions put them near the type
        // note that we remove "[]" one after the other (here we deal only with variable).
        String methodParameterIdentifier = xjlAfter_MethodParamName;
        // For example "args[][]" becomes "args".
        while (methodParameterIdentifier.endsWith("[]")) {
          methodParameterIdentifier = methodParameterIdentifier.substring(0, methodParameterIdentifier.length() - 2);
        }

        // Primitive parameters are marked with a trailing dot so they get wrapped in String.valueOf()
        if (          xjlAfter_MethodParamType.equals("boolean")
             || xjlAfter_MethodParamType.equals("char")
             || xjlAfter_MethodParamType.equals("byte")
             || xjlAfter_MethodParamType.equals("short")
             || xjlAfter_MethodParamType.equals("int")
             || xjlAfter_MethodParamType.equals("long")
             || xjlAfter_MethodParamType.equals("float")
             || xjlAfter_MethodParamType.equals("double")
           ) {
          // For example int count gives "count.", which the builder turns into
          // String.valueOf(count). Only these eight exact type strings are wrapped; any other type
          // string is passed unwrapped.
          methodParameterIdentifier = methodParameterIdentifier + ".";
        }
        methodParameterIdentifiers[methodParameterIdentifiersIndex++] = methodParameterIdentifier;
      }

      // Only the first "blk" under the method is used; a method without one, or with an empty one,
      // gets no call.
      IXOLElement xolBefore_Block = (IXOLElement) xolBefore_Method.getElementsByTagName("blk").item(0);
      if (null != xolBefore_Block) {
        IXOLElement xolBeforeFirstStatement = xolBefore_Block.xolGetIXOLElementFirstChild();
        if (null != xolBeforeFirstStatement) {
          // a super(...) or this(...) call has to stay the first statement
          if ((xolBeforeFirstStatement.getNodeName().equals("super")) || (xolBeforeFirstStatement.getNodeName().equals("ivkthis"))) {
            xolBefore_Block.insertBefore(buildIXOLElementRteoSdkCallOnMethodEntering(xjlDocument, callUid, callIdentifier, methodParameterIdentifiers), xolBeforeFirstStatement.getNextSibling());
          }
          else {
            xolBefore_Block.insertBefore(buildIXOLElementRteoSdkCallOnMethodEntering(xjlDocument, callUid, callIdentifier, methodParameterIdentifiers), xolBeforeFirstStatement);
          }
        }
      }
    }

    return xjlDocument;
  }

  /**
   * Utility method for rteoSdkGenerateCallToSdkSvcOnMethodEnteringForAllMethods(IXJLDocument)
   * producing:
   * 
   * FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering().rteoSdkCallOnMethodEntering(this, "bar()", new Object[] {...}, UtilCallerFinder.singleton(true).getCallingClass(), UtilCallerFinder.singleton(false).getCallingMethod(), UtilCallerFinder.singleton(false).getCallingLineNumber())
   * 
   * @param pXolDocument
   * @param callUid eg. this
   * @param callIdentifier eg. doIt(boolean)
   * @param methodParameterIdentifiers parameter names, primitive ones ending with a dot
   * @return the invocation element
   */
  private static IXOLElement buildIXOLElementRteoSdkCallOnMethodEntering(IXJLDocument pXolDocument, String callUid, String callIdentifier, String[] methodParameterIdentifiers) {
    IXOLWriter xolWriter = XOLWriter.singletonIXOLWriter(pXolDocument);

    // The children must stay in this order: the receiver chain, the method name, then the
    // arguments.
    IXOLElement xolInvokeMethod = xolWriter.newInvokeMethod();

    // FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering()
    IXOLElement xolCall1 = buildIXOLElementInvokeFirstChildrenOfMainInvoke(pXolDocument);

    // FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering().rteoSdkCallOnMethodEntering
    xolInvokeMethod.appendChild(xolCall1);
    IXOLElement xolMethod    = xolWriter.newSimpleNameMethodInvokedUid("rteoSdkCallOnMethodEntering");
    xolInvokeMethod.appendChild(xolMethod);

    // FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering().rteoSdkCallOnMethodEntering(this ...
    IXOLElement xolCallUid;
    if (callUid.equals("this")) {
      xolCallUid = xolWriter.newExpThis(null);
    }
    else {
    // FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering().rteoSdkCallOnMethodEntering(Foo.class, ...
      xolCallUid = xolWriter.newLiteralString(callUid);
    }
    xolInvokeMethod.appendChild(xolCallUid);

    // FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering().rteoSdkCallOnMethodEntering(this, "bar()", ...
    IXOLElement xolCallIdentifier = xolWriter.newLiteralString("\"" + callIdentifier + "\"");
    xolInvokeMethod.appendChild(xolCallIdentifier);

    // FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering().rteoSdkCallOnMethodEntering(this, "bar()", new Object[] {String.valueOf(b), ...
    IXOLElement[] methodParameterIdentifiersForXOL = new IXOLElement[methodParameterIdentifiers.length];
    for (int i = 0 ; i < methodParameterIdentifiers.length ; i++) {
      // If we finish by a point '.' we create an expression that can be put as an object with a valueOf()
      if (methodParameterIdentifiers[i].endsWith(".")) {
        // Drops the trailing dot: "count." gives String.valueOf(count).
        methodParameterIdentifiersForXOL[i] = buildIXOLElementInvokeStringValueOf(pXolDocument, methodParameterIdentifiers[i].substring(0, methodParameterIdentifiers[i].length() - 1));
      }
      else {
        methodParameterIdentifiersForXOL[i] = xolWriter.newSimpleNameObjectUid(methodParameterIdentifiers[i]);
      }
    }

    IXOLElement xolArrayInitializer = null;
    xolArrayInitializer = xolWriter.newArrayInitializer();
    for (int i = 0 ; i < methodParameterIdentifiersForXOL.length ; i++) {
      xolArrayInitializer.appendChild(methodParameterIdentifiersForXOL[i]);
    }

    IXOLElement xolArrayType = null;
    xolArrayType = xolWriter.newArrayType("Object", 1);

    IXOLElement xolArrayCreation = null;
    xolArrayCreation = xolWriter.newArrayCreation(0);
    // The type goes before the initializer; with no parameters the initializer is empty, giving
    // new Object[] {}.
    xolArrayCreation.appendChild(xolArrayType);
    xolArrayCreation.appendChild(xolArrayInitializer);

    xolInvokeMethod.appendChild(xolArrayCreation);

    // ... UtilCallerFinder.singleton(true).getCallingClass()
    IXOLElement xolCall2 = xolWriter.newLiteralString("UtilCallerFinder.singleton(true).getCallingClass()");
    xolInvokeMethod.appendChild(xolCall2);

    // ... UtilCallerFinder.singleton(false).getCallingMethod()
    IXOLElement xolCall3 = xolWriter.newLiteralString("UtilCallerFinder.singleton(false).getCallingMethod()");
    xolInvokeMethod.appendChild(xolCall3);

    // ... UtilCallerFinder.singleton(false).getCallingLineNumber()
    IXOLElement xolCall4 = xolWriter.newLiteralString("UtilCallerFinder.singleton(false).getCallingLineNumber()");
    xolInvokeMethod.appendChild(xolCall4);

    return xolInvokeMethod;
  }

  /**
   * Returns:
   * FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering()
   * 
   * @param xjlDocument
   * @return the invocation element
   */
  private static IXOLElement buildIXOLElementInvokeFirstChildrenOfMainInvoke(IXJLDocument xjlDocument) {
    // Nests FRteoSvc.singleton() as the first child of an outer invocation whose method is
    // singletonIRteoSvcOnMethodEntering.
    IXOLWriter xolWriter = XOLWriter.singletonIXOLWriter(xjlDocument);

    // SInvokeMethod
    IXOLElement xolInvokeMethod          = xolWriter.newInvokeMethod();
    IXOLElement xolTypeName              = xolWriter.newSimpleNameObjectUid("FRteoSvc");
    
    IXOLElement xolSimpleNameMethod      = xolWriter.newSimpleNameMethodInvokedUid("singleton");
    IXOLElement xolSimpleNameMethodInvoc = xolWriter.newInvokeMethod();
    xolSimpleNameMethodInvoc.appendChild(xolTypeName);
    xolSimpleNameMethodInvoc.appendChild(xolSimpleNameMethod);

    // SInvokeMethod
    IXOLElement xolSimpleNameMethodOnMethodEntering    = xolWriter.newSimpleNameMethodInvokedUid("singletonIRteoSvcOnMethodEntering");
    
    xolInvokeMethod.appendChild(xolSimpleNameMethodInvoc);
    xolInvokeMethod.appendChild(xolSimpleNameMethodOnMethodEntering);
    
    return xolInvokeMethod;
  }

  /**
   * @param pXolDocument
   * @param callUid
   * @return String.valueOf(callUid)
   */
  private static IXOLElement buildIXOLElementInvokeStringValueOf(IXJLDocument pXolDocument, String callUid) {
    IXOLWriter xolWriter = XOLWriter.singletonIXOLWriter(pXolDocument);

    // SInvokeMethod
    IXOLElement xolInvokeMethod          = xolWriter.newInvokeMethod();
    IXOLElement xolTypeName              = xolWriter.newSimpleNameObjectUid("String");
    IXOLElement xolSimpleNameMethod      = xolWriter.newSimpleNameMethodInvokedUid("valueOf");
    // For example "count" gives String.valueOf(count).
    IXOLElement xolSimpleNameParameter   = xolWriter.newSimpleNameObjectUid(callUid);
    
    xolInvokeMethod.appendChild(xolTypeName);
    xolInvokeMethod.appendChild(xolSimpleNameMethod);
    xolInvokeMethod.appendChild(xolSimpleNameParameter);
    return xolInvokeMethod;
  }
  
}
