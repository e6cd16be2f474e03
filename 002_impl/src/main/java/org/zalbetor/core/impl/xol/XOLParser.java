/*
 * Reads an XML stream into a Xerces DOM and rebuilds it as an XJL document through one shared
 * static writer. parseXOLDocument parses the stream, then transformToXJLDocument checks that the
 * root is <doc>, appends a matching root element and binds the writer to that element's document.
 * It then starts recursiveXJLConstruct, which maps each element's local name to one writer factory
 * call, passes the element's attributes as arguments, appends the result to the parent and
 * descends into the element children. The writer field must be set before the recursion runs, so
 * the recursive method is reached only through transformToXJLDocument.
 */
package org.zalbetor.core.impl.xol;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.zalbetor.core.api.xol.CXOLElement;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLParser;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLWriter;
import org.zalbetor.core.impl.xol.xjl.XJLWriter;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Callers reach the parser only through getInstance, since the constructor is private and the
 * single instance is created when the class loads.
 */
public class XOLParser implements IXOLParser {
    
    // Parser Default Values
    private static IXOLParser instance = new XOLParser();
    
    // private constructor
    private XOLParser() {}
    
    /**
     * Returns the same eagerly created instance on every call.
     */
    public static IXOLParser getInstance() { return instance;}
    
    /**
     * Returns null when the stream cannot be read or parsed, or when the root element of the parsed
     * document is not a <doc> element.
     */
    public IXOLDocument parseXOLDocument(InputStream inputStream) {
        // A new Xerces parser is built on each call, so no parse state is carried from one
        // document to the next.
        DOMParser parser = new DOMParser();
        // external entities are not resolved
        try {
            // Both features are set before parse; if the parser rejects one, the stack trace is
            // printed and parsing still goes ahead with that feature at its default.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        try {
            // A parse or read error is printed, and nothing is converted.
            parser.parse(new InputSource(inputStream));
        } catch (SAXException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        
        // When the root is not <doc>, transformToXJLDocument returns null, which passes through
        // the cast and is returned to the caller as null.
        IXOLDocument xolDocument = (IXOLDocument) transformToXJLDocument(parser.getDocument());
        return xolDocument;
    }
    
    //
    // XOL to a pure XJL document
    //
    
    /**
     * this writer is used while transforming the DOM document to XJL
     **/
    private static IXJLWriter writer;
    
    /**
     * transform a xol DOM document to a IXOLDocument(=IXJLDocument true XOL) doc
     **/
    private static IXJLDocument transformToXJLDocument(Document dom) {
        // The XJL document is created before the root check so the <doc> element can be attached
        // to it; on the other branch it is simply dropped.
        IXJLDocument doc = FXJL.get().newIXJLDocument();
        
        // how do we know this is a DOM file ?
        if (dom.getDocumentElement().getLocalName().equals("doc")) {
            // The root is tested by local name only, so a root element in any namespace whose
            // local name is doc is accepted.
            doc.appendChild(FXOL.get().newIXOLElement(doc,"doc",CXOLElement.I_XOL_DOM_DOC));
            // Converts only the first element child of <doc> and its subtree. Later siblings of
            // that node are not visited.
            Node rootNode = dom.getDocumentElement().getFirstChild();
            while (rootNode.getNodeType() != Node.ELEMENT_NODE) rootNode = rootNode.getNextSibling();
            // By now rootNode is the first element child of <doc>, with leading text, whitespace
            // and comment nodes skipped; <doc> must hold at least one element child for that loop
            // to stop on a node.
            IXOLDocument document = doc.xolGetIXOLElementFirstChild().xolGetIXOLDocument();
            // Stored in the static field because recursiveXJLConstruct reads it at every level
            // instead of taking it as a parameter; it must be bound after the <doc> element is
            // appended, since the document is reached through that element.
            writer = XJLWriter.singletonIXJLWriter(document);
            // Conversion starts under the appended <doc> element, so the converted node becomes
            // its only child.
            recursiveXJLConstruct(doc.xolGetIXOLElementFirstChild(),rootNode);
            return doc;
        } else {
            // The warning goes to standard output, and the null returned here is passed on by
            // parseXOLDocument to its caller.
            System.out.println("WARNING : org.zalbetor.util.UtilDOM.transformToXJLDocument() : first child node of document isn't a <doc> node");
            return null;
        }
    }
    
    /**
     * <UL>
     * <LI>do not return the new constructed element from this method
     * <BR>precondition : node isn't an ATTRIBUTE or practically NULL
     * </UL>
     **/
    private static void recursiveXJLConstruct(IXOLElement parent,Node node) {
        // Stays null unless a branch below matches; each branch tests a different local name, so
        // at most one of them assigns it.
        IXOLElement element = null;
        // xjl construction
        if (node.getLocalName().equals("cu")) {
            // Required attributes such as name here are read without a null check, so the node
            // must carry them; optional attributes in the branches below are checked first and
            // reach the writer as null when absent.
            element = writer.newCompilationUnit(node.getAttributes().getNamedItem("name").getNodeValue());
        }
        
        if (node.getLocalName().equals("package")) {
            String ns = node.getAttributes().getNamedItem("ns").getNodeValue();
            element = writer.newPackage(ns);
        }
        if (node.getLocalName().equals("import")) {
            String pck = node.getAttributes().getNamedItem("pck").getNodeValue();
            element = writer.newImport(pck);
        }
        
        // Of the attributes read here only d-name is read unchecked; each absent optional one
        // reaches newTypeClass as null.
        if (node.getLocalName().equals("class")) {
            String a = null;
            if (node.getAttributes().getNamedItem("a")!=null)a = node.getAttributes().getNamedItem("a").getNodeValue();
            String c = null;
            if (node.getAttributes().getNamedItem("c")!=null)c = node.getAttributes().getNamedItem("c").getNodeValue();
            String name = node.getAttributes().getNamedItem("d-name").getNodeValue();
            String implements_ = null;
            if (node.getAttributes().getNamedItem("implements")!=null)implements_ = node.getAttributes().getNamedItem("implements").getNodeValue();
            String extends_ = null;
            if (node.getAttributes().getNamedItem("extends")!=null)extends_ = node.getAttributes().getNamedItem("extends").getNodeValue();
            element = writer.newTypeClass(a,c,name,implements_,extends_);
        }
        // Same pattern as class with an extra optional b, but it goes to newTypeClassInner with
        // six arguments.
        if (node.getLocalName().equals("class-inner")) {
            String a=null;
            if (node.getAttributes().getNamedItem("a")!=null)a = node.getAttributes().getNamedItem("a").getNodeValue();
            String b=null;
            if (node.getAttributes().getNamedItem("b")!=null)b = node.getAttributes().getNamedItem("b").getNodeValue();
            String c=null;
            if (node.getAttributes().getNamedItem("c")!=null)c=node.getAttributes().getNamedItem("c").getNodeValue();
            String name = node.getAttributes().getNamedItem("d-name").getNodeValue();
            String implements_ = null;
            if (node.getAttributes().getNamedItem("implements")!=null)implements_ = node.getAttributes().getNamedItem("implements").getNodeValue();
            String extends_ = null;
            if (node.getAttributes().getNamedItem("extends")!=null)extends_ = node.getAttributes().getNamedItem("extends").getNodeValue();
            element = writer.newTypeClassInner(a,b,c,name,implements_,extends_);
        }
        // class-local uses the same newTypeClass call as class, with null always passed in the
        // first argument, since no a attribute is read here.
        if (node.getLocalName().equals("class-local")) {
            String c=null;
            if (node.getAttributes().getNamedItem("c")!=null)c = node.getAttributes().getNamedItem("c").getNodeValue();
            String name = node.getAttributes().getNamedItem("d-name").getNodeValue();
            String implements_ = null;
            if (node.getAttributes().getNamedItem("implements")!=null)implements_ = node.getAttributes().getNamedItem("implements").getNodeValue();
            String extends_ = null;
            if (node.getAttributes().getNamedItem("extends")!=null)extends_ = node.getAttributes().getNamedItem("extends").getNodeValue();
            element = writer.newTypeClass(null,c,name,implements_,extends_);
        }
        // Only d-name is required; a, abstract, b and extends each pass as null when absent.
        if (node.getLocalName().equals("interface")) {
            String a=null;
            if (node.getAttributes().getNamedItem("a")!=null)a = node.getAttributes().getNamedItem("a").getNodeValue();
            String abstract_=null;
            if (node.getAttributes().getNamedItem("abstract")!=null)abstract_ = node.getAttributes().getNamedItem("abstract").getNodeValue();
            String b=null;
            if (node.getAttributes().getNamedItem("b")!=null)b = node.getAttributes().getNamedItem("b").getNodeValue();
            String name = node.getAttributes().getNamedItem("d-name").getNodeValue();
            String extends_ = null;
            if (node.getAttributes().getNamedItem("extends")!=null)extends_ = node.getAttributes().getNamedItem("extends").getNodeValue();
            element = writer.newTypeInterface(a,abstract_,b,name,extends_);
        }
        // Only type is required; a, b, c and d pass as null when absent.
        if (node.getLocalName().equals("field")) {
            String a=null;
            if (node.getAttributes().getNamedItem("a")!=null)a = node.getAttributes().getNamedItem("a").getNodeValue();
            String b=null;
            if (node.getAttributes().getNamedItem("b")!=null)b = node.getAttributes().getNamedItem("b").getNodeValue();
            String c=null;
            if (node.getAttributes().getNamedItem("c")!=null)c = node.getAttributes().getNamedItem("c").getNodeValue();
            String d=null;
            if (node.getAttributes().getNamedItem("d")!=null)d = node.getAttributes().getNamedItem("d").getNodeValue();
            String type = node.getAttributes().getNamedItem("type").getNodeValue();
            element = writer.newField(a,b,c,d,type);
        }
        if (node.getLocalName().equals("method")) {
            String a=null;
            if (node.getAttributes().getNamedItem("a")!=null)a = node.getAttributes().getNamedItem("a").getNodeValue();
            String b=null;
            if (node.getAttributes().getNamedItem("b")!=null)b = node.getAttributes().getNamedItem("b").getNodeValue();
            String c=null;
            if (node.getAttributes().getNamedItem("c")!=null)c = node.getAttributes().getNamedItem("c").getNodeValue();
            String d=null;
            if (node.getAttributes().getNamedItem("d")!=null)d = node.getAttributes().getNamedItem("d").getNodeValue();
            String typaram=null;
            if (node.getAttributes().getNamedItem("e-typaram")!=null)typaram = node.getAttributes().getNamedItem("e-typaram").getNodeValue();
            // f-type and g-id are read without a check and must be present; the other six
            // arguments passed to newMethod may be null.
            String type = node.getAttributes().getNamedItem("f-type").getNodeValue();
            String id = node.getAttributes().getNamedItem("g-id").getNodeValue();
            String throws_=null;
            if (node.getAttributes().getNamedItem("h-throws")!=null)throws_ = node.getAttributes().getNamedItem("h-throws").getNodeValue();
            element = writer.newMethod(a,b,c,d,typaram,type,id,throws_);
        }
        
        // Only b-type is required; a missing a-modifier reaches newVarStatement as null.
        if (node.getLocalName().equals("varstm")) {
            String a_modifier =null;
            if (node.getAttributes().getNamedItem("a-modifier")!=null)a_modifier = node.getAttributes().getNamedItem("a-modifier").getNodeValue();
            String b_type = node.getAttributes().getNamedItem("b-type").getNodeValue();
            element = writer.newVarStatement(a_modifier,b_type);
        }
        if (node.getLocalName().equals("var")) {
            String id = node.getAttributes().getNamedItem("id").getNodeValue();
            element = writer.newVarFragment(id);
        }
        
        // a-mod is optional, while b-type and c-id must both be present.
        if (node.getLocalName().equals("param")) {
            
            String a_mod = null;
            if (node.getAttributes().getNamedItem("a-mod")!=null)a_mod = node.getAttributes().getNamedItem("a-mod").getNodeValue();
            String b_type = node.getAttributes().getNamedItem("b-type").getNodeValue();
            String c_id = node.getAttributes().getNamedItem("c-id").getNodeValue();
            element = writer.newVarSingle(a_mod,b_type,c_id);
        }
        
        // These statement kinds take no attributes; all of their content comes from the child
        // elements that the recursion below appends under the new element.
        if (node.getLocalName().equals("blk")) {
            element = writer.newBlock();
        }
        if (node.getLocalName().equals("empty")) {
            element = writer.newEmpty();
        }
        if (node.getLocalName().equals("try")) {
            element = writer.newTry();
        }
        if (node.getLocalName().equals("catch")) {
            element = writer.newCatch();
        }
        if (node.getLocalName().equals("switch")) {
            element = writer.newSwitch();
        }
        // val is optional, so a case without it reaches newCase as null.
        if (node.getLocalName().equals("case")) {
            String val = null;
            if (node.getAttributes().getNamedItem("val")!=null)val = node.getAttributes().getNamedItem("val").getNodeValue();
            element = writer.newCase(val);
        }
        if (node.getLocalName().equals("if")) {
            element = writer.newIf();
        }
        // noprecond is passed through as its raw text, or as null when absent; it is not parsed
        // here.
        if (node.getLocalName().equals("for")) {
            String noprecond = null;
            if (node.getAttributes().getNamedItem("noprecond")!=null)noprecond = node.getAttributes().getNamedItem("noprecond").getNodeValue();
            element = writer.newFor(noprecond);
        }
        if (node.getLocalName().equals("do")) {
            element = writer.newDo();
        }
        if (node.getLocalName().equals("while")) {
            element = writer.newWhile();
        }
        if (node.getLocalName().equals("break")) {
            element = writer.newBreak();
        }
        if (node.getLocalName().equals("throw")) {
            element = writer.newThrow();
        }
        if (node.getLocalName().equals("return")) {
            element = writer.newReturn();
        }
        if (node.getLocalName().equals("sync")) {
            element = writer.newSynchronized();
        }
        
        
        if (node.getLocalName().equals("continue")) {
            element = writer.newContinue();
        }
        
        // nul takes no attribute, while each literal kind below requires val and hands it to the
        // writer as unparsed text.
        if (node.getLocalName().equals("nul")) {
            element = writer.newLiteralNull();
        }
        if (node.getLocalName().equals("boo")) {
            String val = node.getAttributes().getNamedItem("val").getNodeValue();
            element = writer.newLiteralBoolean(val);
        }
        if (node.getLocalName().equals("chr")) {
            String val = node.getAttributes().getNamedItem("val").getNodeValue();
            element = writer.newLiteralChar(val);
        }
        if (node.getLocalName().equals("str")) {
            String val = node.getAttributes().getNamedItem("val").getNodeValue();
            element = writer.newLiteralString(val);
        }
        if (node.getLocalName().equals("num")) {
            String val = node.getAttributes().getNamedItem("val").getNodeValue();
            element = writer.newLiteralNumber(val);
        }
        if (node.getLocalName().equals("typ")) {
            String val = node.getAttributes().getNamedItem("val").getNodeValue();
            element = writer.newLiteralType(val);
        }
        // The invocation kinds carry no attributes; their targets and arguments come only from
        // child elements.
        if (node.getLocalName().equals("invoke")) {
            element = writer.newInvokeMethod();
        }
        if (node.getLocalName().equals("ivksup")) {
            element = writer.newInvokeMethodSuper();
        }
        if (node.getLocalName().equals("ivkthis")) {
            element = writer.newInvokeConstructor();
        }
        if (node.getLocalName().equals("super")) {
            element = writer.newInvokeConstructorSuper();
        }
        // Only b-type is required; a missing a-final reaches newExpVarDeclaration as null.
        if (node.getLocalName().equals("expvar")) {
            String a_final = null;
            if (node.getAttributes().getNamedItem("a-final")!=null)a_final = node.getAttributes().getNamedItem("a-final").getNodeValue();
            String b_type = node.getAttributes().getNamedItem("b-type").getNodeValue();
            element = writer.newExpVarDeclaration(a_final,b_type);
        }
        // The operator is required and passed on as its attribute text, as it is for prefix and
        // postfix below.
        if (node.getLocalName().equals("infix")) {
            String op = node.getAttributes().getNamedItem("op").getNodeValue();
            element = writer.newExpInfix(op);
        }
        if (node.getLocalName().equals("prefix")) {
            String op = node.getAttributes().getNamedItem("op").getNodeValue();
            element = writer.newExpPrefix(op);
        }
        if (node.getLocalName().equals("postfix")) {
            String op = node.getAttributes().getNamedItem("op").getNodeValue();
            element = writer.newExpPostFix(op);
        }
        if (node.getLocalName().equals("cast")) {
            String type = node.getAttributes().getNamedItem("type").getNodeValue();
            element = writer.newExpCast(type);
        }
        // type is optional here, unlike cast above, where it is read unchecked.
        if (node.getLocalName().equals("this")) {
            String type = null;
            if (node.getAttributes().getNamedItem("type")!=null)type = node.getAttributes().getNamedItem("type").getNodeValue();
            element = writer.newExpThis(type);
        }
        
        if (node.getLocalName().equals("expcon")) {
            element = writer.newExpConditional();
        }
        if (node.getLocalName().equals("exppar")) {
            element = writer.newExpParenthesized();
        }
        if (node.getLocalName().equals("instof")) {
            element = writer.newExpInstanceof();
        }
        // dim defaults to 0 when absent; a present value goes through Integer.parseInt, so dim="2"
        // gives 2 and a non-numeric value throws NumberFormatException out of the whole
        // conversion.
        if (node.getLocalName().equals("arrcre")) {
            int dim = 0;
            if (node.getAttributes().getNamedItem("dim")!=null)dim = Integer.parseInt(node.getAttributes().getNamedItem("dim").getNodeValue());
            element = writer.newArrayCreation(dim);
        }
        // type is required, while dim follows the same default of 0 and the same parsing as
        // arrcre.
        if (node.getLocalName().equals("arrtyp")) {
            int dim = 0;
            String type = node.getAttributes().getNamedItem("type").getNodeValue();
            if (node.getAttributes().getNamedItem("dim")!=null)dim=Integer.parseInt(node.getAttributes().getNamedItem("dim").getNodeValue());
            element = writer.newArrayType(type,dim);
        }
        
        if (node.getLocalName().equals("arrini")) {
            element = writer.newArrayInitializer();
        }
        if (node.getLocalName().equals("accarr")) {
            element = writer.newAccessArray();
        }
        if (node.getLocalName().equals("accfld")) {
            element = writer.newAccessField();
        }
        if (node.getLocalName().equals("accfldsup")) {
            String id = node.getAttributes().getNamedItem("id").getNodeValue();
            element = writer.newAccessFieldSuper(id);
        }
        // The assignment operator is required and passed on as text.
        if (node.getLocalName().equals("assign")) {
            String op = node.getAttributes().getNamedItem("op").getNodeValue();
            element = writer.newAssignment(op);
        }
        // type is required and outid is optional, reaching the writer as null when missing.
        if (node.getLocalName().equals("new")) {
            String type = node.getAttributes().getNamedItem("type").getNodeValue();
            String outid = null;
            if (node.getAttributes().getNamedItem("outid") != null)outid = node.getAttributes().getNamedItem("outid").getNodeValue();
            element = writer.newNewInstanceCreation(type,outid);
        }
        if (node.getLocalName().equals("cls")) {
            element = writer.newAnonymousClassDeclaration();
        }
        // obj, mth and qn each require an id attribute and pass it to their own writer factory.
        if (node.getLocalName().equals("obj")) {
            String id = node.getAttributes().getNamedItem("id").getNodeValue();
            element = writer.newSimpleNameObjectUid(id);
        }
        if (node.getLocalName().equals("mth")) {
            String id = node.getAttributes().getNamedItem("id").getNodeValue();
            element = writer.newSimpleNameMethodInvokedUid(id);
        }
        if (node.getLocalName().equals("qn")) {
            String id = node.getAttributes().getNamedItem("id").getNodeValue();
            element = writer.newQualifiedNameUid(id);
        }
        if (node.getLocalName().equals("styp")) {
            String type = node.getAttributes().getNamedItem("type").getNodeValue();
            element = writer.newSimpleType(type);
        }
        // Unlike the other branches, b is not passed to the factory; it is set on the created
        // element afterwards, and only when present.
        if (node.getLocalName().equals("itlzer")) {
            element = writer.newInitializer();
            if (node.getAttributes().getNamedItem("b")!=null)element.setAttribute("b", node.getAttributes().getNamedItem("b").getNodeValue());
        }
        
        // This branch only prints a message and leaves element null, so such a node takes the
        // unrecognized path below and its subtree is not converted.
        if (node.getLocalName().equals("NOT_TESTED_YET")) {
            System.out.println("ERROR : org.zalbetor.util.UtilDOM.recursiveXJLConstruct() : NOT TESTED YET !!!");
        }
        
        // The result of xjlJavadoc is cast to IXOLElement so it can be appended to the parent like
        // the other elements.
        if (node.getLocalName().equals("javadoc")) {
            String doc = node.getAttributes().getNamedItem("doc").getNodeValue();
            element = (IXOLElement)writer.xjlJavadoc(doc);
        }
        
        // An unrecognized local name is reported on standard output only. Neither it nor its
        // subtree is appended to the parent.
        if (element == null)System.out.println("ERROR : org.zalbetor.util.UtilDOM.recursiveXJLConstruct() : XOLElement isn't recognized !!!");
        
        
        // parent set
        if (element != null)parent.appendChild(element);
        
        
        // next level
        NodeList list = node.getChildNodes();
        // elements seperation
        Vector v = new Vector();
        // Only element children are copied into the list, in document order, so text, whitespace
        // and comment nodes between them are dropped.
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i).getNodeType()==Node.ELEMENT_NODE)v.add(list.item(i));
        }
        Iterator it = v.iterator();
        while (it.hasNext()) {
            Node childNode = (Node)it.next();
            // Children are visited only when this node was recognized, and each is appended under
            // the new element rather than the original parent, so the XJL tree follows the DOM
            // nesting.
            if (element != null)recursiveXJLConstruct(element,childNode);
        }
    }
    
}
