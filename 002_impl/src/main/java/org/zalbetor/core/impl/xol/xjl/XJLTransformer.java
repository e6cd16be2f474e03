package org.zalbetor.core.impl.xol.xjl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;

import org.zalbetor.core.api.xol.CXOL;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLElementList;
import org.zalbetor.core.api.xol.IXOLWriter;
import org.zalbetor.core.api.xol.TXOLTransformation;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElementList;
import org.zalbetor.core.api.xol.xjl.IXJLTransParam;
import org.zalbetor.core.api.xol.xjl.IXJLTransformer;
import org.zalbetor.core.api.xol.xjl.TXJLTransformation;
import org.zalbetor.core.impl.xol.XOLTransformer;
import org.zalbetor.core.impl.xol.XOLWriter;

/**
 * Applies XJL-level transformations in place: every operation mutates the given document and
 * returns that same instance.
 */
public class XJLTransformer extends XOLTransformer implements IXJLTransformer {
  
  /**
   * Applies the given XJL transformation to the document and returns it.
   */
  public IXJLDocument transformXJL(IXJLDocument xjlDocument, TXOLTransformation xjlTransformation, IXJLTransParam xjlTransParam) {
    // Code 11100 is accepted and leaves the document untouched; codes without a branch only print
    // a notice.
    switch (xjlTransformation.getTypeAsInt()) {
      case TXJLTransformation.I_XJL_JAVADOC :
        System.out.println("NFO : org.zalbetor.impl.xol.xjl.XJLTransformer.transformXJL() : transformation 'javadoc' not implemented yet !");
        break;
      case TXJLTransformation.I_XJL_FIELD_FORMATTING :
        fieldIdentifierFormatting(xjlDocument);
        break;
      case TXJLTransformation.I_XJL_STRING_MEMBERIZE :
        classStringTransformToStaticFinalMember(xjlDocument);
        break;
      case TXJLTransformation.I_XJL_STRING_EXTERNALIZE :
        typeStringExternalization(xjlDocument, xjlTransParam);
        break;
      case TXOLTransformation.I_XOL_IDENTICAL :
        break;
      default :
        System.out.println("NFO : org.zalbetor.impl.xol.xjl.XJLTransformer.transformXJL() : transformation " + xjlTransformation.getTypeAsString() + " not implemented yet !");
        break;
    }
    return xjlDocument;
  }

  /**
   * Prefixes each "var" id with "_" plus the parent's "type", e.g. type "int" and id "count" give
   * "_int_count". An id already starting with "_int" is kept as is, so a second run adds nothing;
   * the check has no trailing underscore, so "_intValue" is kept too.
   */
  private static IXJLDocument fieldIdentifierFormatting(IXJLDocument xjlDocument) {
    IXJLElementList xolListField = xjlDocument.xjlGetIXJLElementList("var");
    Iterator iterator;
    iterator = xolListField.iterator();
    while (iterator.hasNext()) {
      IXOLElement xolField = (IXOLElement) iterator.next();
      String xolTypeName = xolField.xolGetIXOLElementParent().getAttribute("type");
      String xorId = xolField.getAttribute("id");
      if (! xorId.startsWith("_" + xolTypeName)) {
        xolField.setAttribute("id", "_" + xolTypeName + "_" + xorId);
      }
    }
    return xjlDocument;
  }

  /**
   * Moves every string literal into a private static final String field named _1, _2, ... in list
   * order and replaces the literal by a reference to that field. Only the first "class" element
   * receives the fields.
   */
  private static IXOLDocument classStringTransformToStaticFinalMember(IXOLDocument xjlDocument) {
    IXOLElement xolBefore_Class = (IXOLElement) xjlDocument.getElementsByTagName("class").item(0);
    if (null == xolBefore_Class) {
      System.out.println("ERR : org.zalbetor.impl.xol.xjl.XJLTransformer.classStringTransformToStaticFinalMember() : This XOL document doesn't represent a class (Maybe it's an interface ? ");
      return xjlDocument;
    }
    
    // get all "Value Literal String"
    IXOLElementList xolBeforeListString = xjlDocument.xolGetIXOLElementList("str");

    // create list of XOLAfterField
    IXOLElementList xolListFields = FXOL.get().newIXOLElementList();
    
    // init
    int i = 1;
    IXOLWriter xolWriter = XOLWriter.singletonIXOLWriter(xjlDocument);
   
    Iterator iterator;
  
    // insert constant field
    iterator = xolBeforeListString.iterator();
    while (iterator.hasNext()) {
      IXOLElement xolBefore_LiteralString = (IXOLElement) iterator.next();

      // The counter restarts at 1 on every call, so the first literal always gets "_1".
      String xolAfterFieldIdentifier = "_" + String.valueOf(i);

      IXOLElement xolAfter_Field        = xolWriter.newField("private", "static", null, "final", "String");
      IXOLElement xolAfter_VarFragment  = xolWriter.newVarFragment(xolAfterFieldIdentifier);
      // The "val" attribute is copied with its surrounding quotes, so the initializer is the same
      // Java literal.
      IXOLElement xolAfter_LiteralField = xolWriter.newLiteralString(xolBefore_LiteralString.getAttribute("val"));

      i++;

      xolAfter_VarFragment.appendChild(xolAfter_LiteralField);
      xolAfter_Field.appendChild(xolAfter_VarFragment);
      xolListFields.add(xolAfter_Field);
      // The literal is swapped out only after its value was read above.
      replace(xolBefore_LiteralString, xolWriter.newSimpleNameObjectUid(xolAfterFieldIdentifier));
    }

    // get first field if any (the first child may be a javadoc)
    IXOLElement xolBeforeFirstField = null;
    // The first class child must exist, and when it is a javadoc it must have a next sibling, or
    // this anchor lookup fails.
    if (xolBefore_Class.xolGetIXOLElementFirstChild().getTagName().equals("javadoc")) {
      xolBeforeFirstField = xolBefore_Class.xolGetIXOLElementFirstChild().xolGetIXOLElementNextSibling();
    }
    else {
      xolBeforeFirstField = xolBefore_Class.xolGetIXOLElementFirstChild();
    }

    // we move to the very beginning of java class the new static final member
    iterator = xolListFields.iterator();
    while (iterator.hasNext()) {
      // Every field goes before the same anchor, so they keep creation order _1, _2, ... ahead of
      // the original first member; with no literals nothing is inserted.
      xolBeforeFirstField.getParentNode().insertBefore((IXOLElement) iterator.next(), xolBeforeFirstField);
    }

    return xjlDocument;
  }

  /**
   * Replaces every string literal of the class by a static final field read through a property getter,
   * and appends each string to the property file.
   * @param xjlTransParam parameters: fully qualified name of the property getter type (String),
   *          method invoked on it (String) and the property file (File)
   */
  private static IXOLDocument typeStringExternalization(IXOLDocument xjlDocument, IXJLTransParam xjlTransParam) {
    // Parameters are positional; fewer than three entries, or other types, make these reads throw.
    String fullyQualifiedName = (String) xjlTransParam.getParameters()[0];
    // For example "a.b.Props" gives "Props".
    String simpleName = fullyQualifiedName.substring(fullyQualifiedName.lastIndexOf(".".charAt(0)) + 1);  // with no dot the whole name is kept
    String methodName = (String) xjlTransParam.getParameters()[1];
    File   propFile   = (File)   xjlTransParam.getParameters()[2];

    IXOLElement xolBefore_Class = (IXOLElement) xjlDocument.getElementsByTagName("class").item(0);
    if (null == xolBefore_Class) {
      String objectName = "UNKNOWN_TYPE";
      IXOLElement xolInterface = (IXOLElement) xjlDocument.getElementsByTagName("interface").item(0);
      if (null != xolInterface) {
        objectName = xolInterface.getAttribute("d-name");
      }
      System.out.println("ERR : org.zalbetor.impl.xol.xjl.XJLTransformer.typeStringExternalization() : The TYPE : " + objectName + " is not a class (Maybe it's an interface ?)");
      return xjlDocument;
    }
    
    // The class name prefixes every property key and is the ".class" argument of every getter
    // call.
    String className = xolBefore_Class.getAttribute("d-name");

    // get all "Value Literal String"
    IXOLElementList xolBeforeListString = xjlDocument.xolGetIXOLElementList("str");

    // create list of XOLAfterField
    IXOLElementList xolListFields = FXOL.get().newIXOLElementList();
    
    // init
    int i = 1;
    IXOLWriter xolWriter = XOLWriter.singletonIXOLWriter(xjlDocument);
   
    Iterator iterator;
  
    // insert constant field
    iterator = xolBeforeListString.iterator();
    while (iterator.hasNext()) {
      IXOLElement xolBefore_LiteralString = (IXOLElement) iterator.next();
      
      String xolBefore_LiteralString_Value = xolBefore_LiteralString.getAttribute("val");
      // Field name and property key share the counter: in class Foo with getter type Props and
      // method get, the third literal becomes field _3 = Props.get(Foo.class, "_3") and the file
      // line Foo._3 = 'text'.
      String xolAfterFieldIdentifier = "_" + String.valueOf(i);
      String xolAfterPropertyIdentifier = xolAfterFieldIdentifier;

      IXOLElement xolAfter_Field        = xolWriter.newField("private", "static", null, "final", "String");
      IXOLElement xolAfter_VarFragment  = xolWriter.newVarFragment(xolAfterFieldIdentifier);
      IXOLElement xolAfter_LiteralField = newFieldNodeOfPropertyGetter(xjlDocument, simpleName, methodName, className, xolAfterPropertyIdentifier);

      i++;

      xolAfter_VarFragment.appendChild(xolAfter_LiteralField);
      xolAfter_Field.appendChild(xolAfter_VarFragment);
      xolListFields.add(xolAfter_Field);
      replace(xolBefore_LiteralString, xolWriter.newSimpleNameObjectUid(xolAfterFieldIdentifier));

      // we prepare the entry to be appended to the property file (surrounding quotes removed)
      xolBefore_LiteralString_Value = xolBefore_LiteralString_Value.substring(1);
      // Drops the first and last character, e.g. "abc" in quotes gives abc; a value shorter than
      // two characters makes substring throw.
      xolBefore_LiteralString_Value = xolBefore_LiteralString_Value.substring(0, xolBefore_LiteralString_Value.length() - 1);
      
      // Written per literal inside the loop, in append mode, so repeated runs add the same keys
      // again.
      appendStringToFile(className + "." + xolAfterPropertyIdentifier + " = " + "'" + xolBefore_LiteralString_Value + "'" + CXOL.LINE_SEPARATOR, propFile);
    }

    // get first field if any (the first child may be a javadoc)
    IXOLElement xolBeforeFirstField = null;
    if (xolBefore_Class.xolGetIXOLElementFirstChild().getTagName().equals("javadoc")) {
      xolBeforeFirstField = xolBefore_Class.xolGetIXOLElementFirstChild().xolGetIXOLElementNextSibling();
    }
    else {
      xolBeforeFirstField = xolBefore_Class.xolGetIXOLElementFirstChild();
    }

    // we move to the very beginning of java class the new static final member
    iterator = xolListFields.iterator();
    while (iterator.hasNext()) {
      xolBeforeFirstField.getParentNode().insertBefore((IXOLElement) iterator.next(), xolBeforeFirstField);
    }

    // The import is added only when at least one literal was replaced, since only then does the
    // getter type appear in the code.
    if (0 != xolBeforeListString.size()) {
      // insert import
      IXOLElement xolBefore_Package = (IXOLElement) xjlDocument.getDocumentElement().getFirstChild();
      // Relies on the package element being the document element's first child and having at least
      // one child.
      IXOLElement xolBeforeFirstImport = (IXOLElement) xolBefore_Package.getFirstChild().getNextSibling();

      IXOLElement xolAfter_Import = (IXOLElement) xolBefore_Package.insertBefore(xolWriter.newImport(fullyQualifiedName), xolBeforeFirstImport);
    }
    
    return xjlDocument;
  }
  
  /**
   * Turns a quoted literal into an upper-case identifier: "Hello world!" in quotes gives
   * HELLO_WORLD_, and "1st" gives _1ST. Any character outside a-z and 0-9 after lowering,
   * including non-ASCII letters, becomes an underscore.
   */
  private static String normalizeQuotedStringToCorrectJavaIdentifier(String xolBefore_LiteralString_Value) {
    // We get rid of the starting and ending double quote
    xolBefore_LiteralString_Value = xolBefore_LiteralString_Value.substring(1);
    xolBefore_LiteralString_Value = xolBefore_LiteralString_Value.substring(0, xolBefore_LiteralString_Value.length() - 1);

    // First we lower the result
    xolBefore_LiteralString_Value = xolBefore_LiteralString_Value.toLowerCase();
    
    // Then Unauthorized characters in a Java identifier are transformed to underscores
    xolBefore_LiteralString_Value = xolBefore_LiteralString_Value.replaceAll("[^abcdefghijklmnopqrstuvwxyz1234567890]", "_");
    
    // Then we upper this for a property
    xolBefore_LiteralString_Value = xolBefore_LiteralString_Value.toUpperCase();
    
    // Then we have to check that we are not starting with a digit
    if (xolBefore_LiteralString_Value.startsWith("0")
     || xolBefore_LiteralString_Value.startsWith("1")
     || xolBefore_LiteralString_Value.startsWith("2")
     || xolBefore_LiteralString_Value.startsWith("3")
     || xolBefore_LiteralString_Value.startsWith("4")
     || xolBefore_LiteralString_Value.startsWith("5")
     || xolBefore_LiteralString_Value.startsWith("6")
     || xolBefore_LiteralString_Value.startsWith("7")
     || xolBefore_LiteralString_Value.startsWith("8")
     || xolBefore_LiteralString_Value.startsWith("9")
       ) {
      // We don't allow this
      xolBefore_LiteralString_Value = "_" + xolBefore_LiteralString_Value;
    } 
    
    return xolBefore_LiteralString_Value;
  }

  /**
   * Utility method to replace one element by the other
   * @param oldIXOLElement
   * @param newIXOLElement
   */
  private static void replace(IXOLElement oldIXOLElement, IXOLElement newIXOLElement) {
    // the new element is appended first, then swapped in place of the old one
    oldIXOLElement.getParentNode().appendChild(newIXOLElement);
    oldIXOLElement.getParentNode().replaceChild(newIXOLElement, oldIXOLElement);
  }
  
  
  /**
   * Builds the invocation typeName.method(classTypeName.class, "propertyIdentifier").
   * 
   * @param xjlDocument
   * @param typeName
   * @param method
   * @param classTypeName
   * @param propertyIdentifier
   * @return the invocation element
   */
  private static IXOLElement newFieldNodeOfPropertyGetter(IXOLDocument xjlDocument, String typeName, String method, String classTypeName, String propertyIdentifier) {
    IXOLWriter xolWriter = XOLWriter.singletonIXOLWriter(xjlDocument);
    IXOLElement xolInvokeMethod  = xolWriter.newInvokeMethod();
    IXOLElement xolTypeName      = xolWriter.newSimpleNameObjectUid(typeName);
    IXOLElement xolInvokedMethod = xolWriter.newSimpleNameMethodInvokedUid(method);
    IXOLElement xolClassTypeName = xolWriter.newLiteralType(classTypeName + ".class");
    IXOLElement xolStringLiteral = xolWriter.newLiteralString("\"" + propertyIdentifier + "\"");
    // Children go in the order target, method, arguments: Props, get, Foo.class, "_1" give
    // Props.get(Foo.class, "_1").
    xolInvokeMethod.appendChild(xolTypeName);
    xolInvokeMethod.appendChild(xolInvokedMethod);
    xolInvokeMethod.appendChild(xolClassTypeName);
    xolInvokeMethod.appendChild(xolStringLiteral);
    return xolInvokeMethod;
  }
  
  
  /**
   * Opens in append mode on each call. An IOException is printed and ends the transformation, so
   * it leaves no getter call behind whose entry is not written.
   */
  private static void appendStringToFile(String pText, File pFile) {
    try {
      FileWriter fw = new FileWriter(pFile, true);
      fw.write(pText);
      fw.flush();
      fw.close();
    } 
    catch (IOException e) {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }  
  
}
