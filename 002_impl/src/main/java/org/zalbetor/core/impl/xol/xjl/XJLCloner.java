/*
 * Rebuilds an XJL tree by walking a source element with the inherited walker and making one new
 * element per node, then checks the copy against the source. State is shared through three static
 * fields. rebuilt holds the root of the copy and supplies the owner document for every new
 * element. child holds the element just made, and parent holds the element it is appended to.
 * build_preVisit and build_postVisit move parent and child one level down and up around a subtree.
 * Both public clone methods end with a strict identity comparison and return null when the copy
 * differs, while the read_ hooks are left empty so the walk yields only the copy.
 */
package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.evt.IRteoEventListener;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.xjl.AXJLDocumentWalker;
import org.zalbetor.core.api.xol.xjl.CXJLElement;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLCloner;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElement;

/**
 * Clones XJL documents and single elements through the inherited walk. The build state lives in
 * static fields, so it is shared by every instance and by both clone methods.
 */
public class XJLCloner extends AXJLDocumentWalker implements IXJLCloner
{
	/**
	 * Root of the copy under construction. Every build_ method creates its element in this
	 * element's owner document, so the field must be set before walkXJL runs. cloneIXJLElement
	 * returns it directly.
	 */
	protected static IXOLElement rebuilt;
	/**
	 * Element that the next built node is appended to. build_preVisit moves it down to the node
	 * just built, and build_postVisit moves it back up one level.
	 */
	protected static IXOLElement parent;
	/**
	 * Element most recently made by a build_ method, waiting to be appended to parent. After
	 * build_postVisit it points at the parent of the node whose subtree just ended.
	 */
	protected static IXOLElement child;

	public XJLCloner(IRteoEventListener rteoListener)
	{
		super(rteoListener);
	}

	@Override
	public IXJLDocument cloneIXJLDocument(IXJLDocument source)
	{
		// The walk starts from the source's first child, not from the document node itself. If the
		// source has no child, the getTagName call below fails with a NullPointerException.
		AXJLDocumentWalker._IXOLElement = (IXOLElement) source.getFirstChild();

		// The new document must exist before the root copy, because the root is created with it as
		// owner. Every later build_ call reaches it through rebuilt.getOwnerDocument().
		IXJLDocument document = FXJL.get().newIXJLDocument();
		// The root copy takes the tag name and integer type code of the start node, so an element
		// of type I_PACKAGE yields a root of that type in the new document.
		rebuilt = FXJL.get().newIXJLElement(document,
				AXJLDocumentWalker._IXOLElement.getTagName(), AXJLDocumentWalker._IXOLElement.xolGetTypeAsInt());
		// The walk fills in the copy below rebuilt. If it reaches build_document, rebuilt is
		// replaced by a fresh "doc" element, and that replacement is what gets appended below.
		walkXJL(AXJLDocumentWalker._IXOLElement);
		// The root is attached only after the walk, so the comparison below sees the finished
		// tree.
		document.appendChild(rebuilt);

		// Compares the whole source document with the whole copy. Any node or attribute a build_
		// method did not reproduce, or reproduced with a different value, makes the result false.
		if(!FXOL.get().singletonIXOLComparator().areStrictlyIdentical(source, document))
		{
			// A copy that does not match is dropped, so callers get null rather than a partial
			// clone and must check for it.
			document = null;
		}
		
		// Returns either the matching copy or null.
		return document;
	}

	@Override
	public IXOLElement cloneIXJLElement(IXJLDocument owner, IXJLElement element)
	{
		// Unlike the document case, the walk starts at the element itself.
		AXJLDocumentWalker._IXOLElement = element;

		// The root copy is owned by the given owner document, which need not be the element's own.
		// This method appends it nowhere, so the caller receives it without a parent node.
		rebuilt = FXJL.get().newIXJLElement(owner,
						element.getTagName(),
						element.xolGetTypeAsInt());
		// Builds the element's descendants below rebuilt through the build_ methods.
		walkXJL(AXJLDocumentWalker._IXOLElement);

		// A mismatch also sets the static rebuilt to null, so the next clone starts from a cleared
		// root.
		if(!FXOL.get().singletonIXOLComparator().areStrictlyIdentical(element, rebuilt))
			rebuilt = null;

		return rebuilt;
	}

	/**
	 * Before the children of the node just built are walked, that node becomes the parent. For
	 * example, once cu is built under doc, the package and import that follow are appended to cu.
	 * build_postVisit undoes exactly one level, so each preVisit needs a matching postVisit;
	 * otherwise later nodes land one level too deep.
	 */
	@Override
	protected void build_preVisit() {parent = (child);}
	/**
	 * After a subtree is done, child climbs one level up to its own parent and parent follows it.
	 * This pairs with build_preVisit, so the parent for the next sibling is restored, also for the
	 * siblings that are walked without a build_preVisit, such as the import after a package.
	 */
	@Override
	protected void build_postVisit() {child = (child.xolGetIXOLElementParent()); parent = (child.xolGetIXOLElementParent());}
	/**
	 * Only appends child to parent and copies nothing. Each build_ method sets its own attributes
	 * before calling this, and whichever element parent holds at that moment receives the new
	 * node.
	 */
	@Override
	protected void build_addCommonAttributesToChildAndAppendChildToParent() {parent.appendChild(child);}

	/*
	 * Build
	 */
	protected void build_document(IXOLElement element)
	{
		// Starts a fresh "doc" root in the copy's owner document and makes it both the parent for
		// the following nodes and the new rebuilt. The element rebuilt held before is replaced and
		// contributes only its owner document.
		parent = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"doc",
				CXJLElement.I_XOL_DOM_DOC));
		rebuilt = (parent);
	}
//=================================================================================> COMMENT
	protected void build_javadoc(IXOLElement element)
	{
		// Every build_ method follows this shape: create the element in the copy's owner document
		// with a fixed tag and type code, copy attributes, then append. The doc text is copied
		// without a presence check, so it is treated as always present on javadoc nodes.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"javadoc",
				CXJLElement.I_XJL_JAVADOC));

		child.setAttribute("doc",
				element.getAttribute("doc"));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> COMPILATION UNIT
	protected void build_compilationUnit(IXOLElement element)
	{
		// The unit's name is always copied. Its package, imports and types are appended under it
		// once build_preVisit has made it the parent.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"cu",
				CXJLElement.I_COMPILATION_UNIT));

		child.setAttribute("name",
				element.getAttribute("name"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_package(IXOLElement element)
	{
		// The ns attribute is always copied, so a package node is expected to carry it.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"package",
				CXJLElement.I_PACKAGE));

		child.setAttribute("ns",
				element.getAttribute("ns"));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_import(IXOLElement element)
	{
		// Each import becomes its own element carrying pck.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"import",
				CXJLElement.I_IMPORT));

		child.setAttribute("pck",
				element.getAttribute("pck"));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> TYPE DECLARATION
	protected void build_typeClass(IXOLElement element)
	{
		// The three checks pick the tag from the source's type code. An element of type
		// I_TYPE_CLASS_INNER gets the tag "class-inner", and I_TYPE_CLASS_LOCAL gets
		// "class-local". A type code that matches none of the three leaves child at whatever
		// element it held before.
		if(element.xolGetTypeAsInt() == CXJLElement.I_TYPE_CLASS)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"class",
					CXJLElement.I_TYPE_CLASS));
		if(element.xolGetTypeAsInt() == CXJLElement.I_TYPE_CLASS_INNER)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"class-inner",
					CXJLElement.I_TYPE_CLASS_INNER));
		if(element.xolGetTypeAsInt() == CXJLElement.I_TYPE_CLASS_LOCAL)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"class-local",
					CXJLElement.I_TYPE_CLASS_LOCAL));

		// d-name is copied unconditionally, while the other five are copied only when present.
		child.setAttribute("d-name",
				element.getAttribute("d-name"));
		// The presence check keeps a missing source attribute missing in the copy. Copying it
		// unconditionally would add an attribute the source lacks, and the strict comparison in
		// the clone methods would then fail.
		if(element.getAttributes().getNamedItem("c") != null)
			child.setAttribute("c",
					element.getAttribute("c"));
		if(element.getAttributes().getNamedItem("b") != null)
			child.setAttribute("b",
					element.getAttribute("b"));
		if(element.getAttributes().getNamedItem("a") != null)
			child.setAttribute("a",
					element.getAttribute("a"));
		if(element.getAttributes().getNamedItem("extends") != null)
			child.setAttribute("extends",
					element.getAttribute("extends"));
		if(element.getAttributes().getNamedItem("implements") != null)
			child.setAttribute("implements",
					element.getAttribute("implements"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_typeInterface(IXOLElement element)
	{
		// Interfaces carry their own attribute set, which differs from classes: abstract may
		// appear here, and implements is never copied.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"interface",
				CXJLElement.I_TYPE_INTERFACE));

		if(element.getAttributes().getNamedItem("a") != null)
			child.setAttribute("a",
					element.getAttribute("a"));
		if(element.getAttributes().getNamedItem("abstract") != null)
			child.setAttribute("abstract",
					element.getAttribute("abstract"));
		if(element.getAttributes().getNamedItem("b") != null)
			child.setAttribute("b",
					element.getAttribute("b"));
		if(element.getAttributes().getNamedItem("extends") != null)
			child.setAttribute("extends",
					element.getAttribute("extends"));
		// d-name is set last here but, as for classes, without a presence check.
		child.setAttribute("d-name",
				element.getAttribute("d-name"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> MEMBER DECLARATION
	protected void build_field(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"field",
				CXJLElement.I_FIELD));

		// type is always copied, and the one-letter attributes only when the source has them.
		child.setAttribute("type",
				element.getAttribute("type"));
		if(element.getAttributes().getNamedItem("a") != null)
			child.setAttribute("a",
					element.getAttribute("a"));
		if(element.getAttributes().getNamedItem("b") != null)
			child.setAttribute("b",
					element.getAttribute("b"));
		if(element.getAttributes().getNamedItem("d") != null)
			child.setAttribute("d",
					element.getAttribute("d"));
		if(element.getAttributes().getNamedItem("c") != null)
			child.setAttribute("c",
					element.getAttribute("c"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_method(IXOLElement element)
	{
		// For methods, f-type and g-id are required and are copied unconditionally. The letters a,
		// c, b, d, e-typaram and h-throws are optional and copied only when present.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"method",
				CXJLElement.I_METHOD));

		if(element.getAttributes().getNamedItem("a") != null)
			child.setAttribute("a",
					element.getAttribute("a"));
		if(element.getAttributes().getNamedItem("c") != null)
			child.setAttribute("c",
					element.getAttribute("c"));
		if(element.getAttributes().getNamedItem("b") != null)
			child.setAttribute("b",
					element.getAttribute("b"));
		if(element.getAttributes().getNamedItem("d") != null)
			child.setAttribute("d",
					element.getAttribute("d"));
		if(element.getAttributes().getNamedItem("e-typaram") != null)
			child.setAttribute("e-typaram",
					element.getAttribute("e-typaram"));
			
		child.setAttribute("f-type",
				element.getAttribute("f-type"));
		child.setAttribute("g-id",
				element.getAttribute("g-id"));
		
		// h-throws gets the same presence check as the other optional attributes.
		if(element.getAttributes().getNamedItem("h-throws") != null)
		{
			child.setAttribute("h-throws",
				element.getAttribute("h-throws"));
		}
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> VAR
	protected void build_varStatement(IXOLElement element)
	{
		// A variable statement keeps only b-type. Its fragments are built as separate "var"
		// children.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"varstm", 
				CXJLElement.I_VAR_STATEMENT));

		child.setAttribute("b-type",
				element.getAttribute("b-type"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_varFragment(IXOLElement element)
	{
		// A fragment carries only its id. Any value below it is built as its own children.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"var",
				CXJLElement.I_VAR_FRAGMENT));

		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_varSingle(IXOLElement element)
	{
		// A parameter always carries b-type and c-id, and carries a-mod only when the source has
		// it.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"param",
				CXJLElement.I_VAR_SINGLE_PARAM));

		if(element.getAttributes().getNamedItem("a-mod") != null)
			child.setAttribute("a-mod",
					element.getAttribute("a-mod"));
		child.setAttribute("b-type",
				element.getAttribute("b-type"));
		child.setAttribute("c-id",
				element.getAttribute("c-id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT
	protected void build_block(IXOLElement element)
	{
		// A block carries no attributes, so its copy is just a container for the statements
		// appended under it.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"blk", 
						CXJLElement.I_BLOCK));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_empty(IXOLElement element)
	{
		// Empty statements copy only their tag and type code.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"empty",
				CXJLElement.I_EMPTY));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / TRY
	protected void build_try(IXOLElement element)
	{
		// try and catch nodes carry no attributes. Their bodies and clauses come through as child
		// nodes.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"try",
				CXJLElement.I_TRY));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_catch(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"catch",
				CXJLElement.I_CATCH));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / SWITCH
	protected void build_switch(IXOLElement element)
	{
		// A switch node has no attributes, and its cases are appended as children.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"switch",
				CXJLElement.I_SWITCH));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_case(IXOLElement element)
	{
		// val is optional, so a case whose source has no val stays without one in the copy.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"case",
				CXJLElement.I_CASE));
		if(element.getAttributes().getNamedItem("val") != null)
			child.setAttribute("val",
					element.getAttribute("val"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / IF
	protected void build_if(IXOLElement element)
	{
		// The condition and branches of an if are rebuilt as its children, not as attributes.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"if",
				CXJLElement.I_IF));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / FOR
	protected void build_for(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"for",
				CXJLElement.I_FOR));
		// noprecond is copied only when present, matching the source's own marking of the loop.
		if(element.getAttributes().getNamedItem("noprecond") != null)
			child.setAttribute("noprecond",  
					element.getAttribute("noprecond"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / WHILE
	protected void build_do(IXOLElement element)
	{
		// do and while copy structure only, with no attributes.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"do", 
						CXJLElement.I_DO));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_while(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"while",
				CXJLElement.I_WHILE));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / BREAK
	protected void build_break(IXOLElement element)
	{
		// Jump statements (break, throw, return, continue) are copied as bare nodes. Any
		// expression they hold is rebuilt as a child.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"break",
				CXJLElement.I_BREAK));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / THROW
	protected void build_throw(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"throw",
				CXJLElement.I_THROW));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / RETURN
	protected void build_return(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"return",
				CXJLElement.I_RETURN));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / SYNCHRONIZED
	protected void build_synchronized(IXOLElement element)
	{
		// A synchronized statement becomes a "sync" node without attributes.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"sync",
				CXJLElement.I_SYNCHRONIZED));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / CONTINUE
	protected void build_continue(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"continue",
				CXJLElement.I_CONTINUE));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> LITERALS
	protected void build_literals(IXOLElement element)
	{
		// One element kind is made per literal type code. A source of type I_LIT_STRING becomes
		// "str", and one of type I_LIT_NUMBER becomes "num". A code outside the six leaves child
		// at its previous element.
		if(element.xolGetTypeAsInt() == CXJLElement.I_LIT_NULL)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"nul",
					CXJLElement.I_LIT_NULL));
		
		if(element.xolGetTypeAsInt() == CXJLElement.I_LIT_BOOLEAN)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"boo",
					CXJLElement.I_LIT_BOOLEAN));
		
		if(element.xolGetTypeAsInt() == CXJLElement.I_LIT_CHAR)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"chr",
					CXJLElement.I_LIT_CHAR));
		
		if(element.xolGetTypeAsInt() == CXJLElement.I_LIT_STRING)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"str",
					CXJLElement.I_LIT_STRING));
		
		if(element.xolGetTypeAsInt() == CXJLElement.I_LIT_NUMBER)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"num",
					CXJLElement.I_LIT_NUMBER));
		
		if(element.xolGetTypeAsInt() == CXJLElement.I_LIT_TYPE)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"typ",
					CXJLElement.I_LIT_TYPE));
		
		// Every literal kind copies val unconditionally, including null literals.
		child.setAttribute("val",
				element.getAttribute("val"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> INVOKE
	protected void build_invokeMethod(IXOLElement element)
	{
		// Method invocations copy no attributes. The target and arguments come through as child
		// nodes such as "obj" and "mth".
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"invoke",
				CXJLElement.I_INVOKE_METHOD));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_invokeMethodSuper(IXOLElement element)
	{
		// The super-call and constructor-call forms differ from "invoke" only by tag and type
		// code.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"ivksup",
				CXJLElement.I_INVOKE_METHOD_SUPER));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_invokeConstructor(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"ivkthis",
				CXJLElement.I_INVOKE_CONSTRUCTOR));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_invokeConstructorSuper(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"super",
				CXJLElement.I_INVOKE_CONSTRUCTOR_SUPER));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> EXPRESSIONS / OPERATORES
	protected void build_expVarDeclaration(IXOLElement element)
	{
		// An expression variable declaration keeps b-type, and its fragments follow as children.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"expvar",
				CXJLElement.I_EXP_VARIABLE_DECLARATION));

		child.setAttribute("b-type",
				element.getAttribute("b-type"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expPrefix(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"prefix",
				CXJLElement.I_EXP_PREFIX));

		// Prefix expressions copy op only when present, whereas infix and postfix copy it
		// unconditionally.
		if(element.getAttributes().getNamedItem("op") != null)
		child.setAttribute("op",
				element.getAttribute("op"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expInfix(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"infix",
				CXJLElement.I_EXP_INFIX));

		// Infix operators always carry op. Operands are rebuilt as children.
		child.setAttribute("op",
				element.getAttribute("op"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expPostFix(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"postfix",
				CXJLElement.I_EXP_POSTFIX));

		child.setAttribute("op",
				element.getAttribute("op"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expCast(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"cast",
				CXJLElement.I_EXP_CAST));

		// The target type of a cast is always copied.
		child.setAttribute("type",
				element.getAttribute("type"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expThis(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"this",
				CXJLElement.I_EXP_THIS));
		
		// this carries a type only when the source does.
		if(element.getAttributes().getNamedItem("type") != null)
			child.setAttribute("type",
					element.getAttribute("type"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expConditional(IXOLElement element)
	{
		// Conditional, parenthesized and instanceof expressions keep only their tag and type code.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"expcon",
				CXJLElement.I_EXP_CONDITIONAL));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expParenthesized(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"exppar",
				CXJLElement.I_EXP_PARENTHESIZED));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expInstanceof(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"instof",
				CXJLElement.I_EXP_INSTANCEOF));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> EXPRESSIONS / REFERENCE
	protected void build_arrayCreation(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"arrcre",
				CXJLElement.I_ARRAY_CREATION));
		// dim is optional on array creation and is copied only if present.
		if(element.getAttributes().getNamedItem("dim") != null)
			child.setAttribute("dim",
					element.getAttribute("dim"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_arrayType(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"arrtyp",
				CXJLElement.I_ARRAY_TYPE));

		// An array type always carries type and carries dim only when present.
		child.setAttribute("type",
				element.getAttribute("type"));
		if(element.getAttributes().getNamedItem("dim") != null)
			child.setAttribute("dim",  
					element.getAttribute("dim"));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_arrayInitializer(IXOLElement element)
	{
		// Array initializers and element access copy structure only.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"arrini",
				CXJLElement.I_ARRAY_INITIALIZER));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_accessArray(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"accarr",
				CXJLElement.I_ACCESS_ARRAY));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_accessField(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"accfld",
				CXJLElement.I_ACCESS_FIELD));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_accessFieldSuper(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"accfldsup",
				CXJLElement.I_ACCESS_FIELD_SUPER));

		// Super field access always copies id, unlike plain field access, which copies nothing.
		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> EXPRESSIONS / ASSIGNMENT
	protected void build_assignment(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"assign",
				CXJLElement.I_ASSIGNMENT));

		// Assignments always copy op. Both sides are rebuilt as children.
		child.setAttribute("op",
				element.getAttribute("op"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> EXPRESSIONS / CREATION
	protected void build_newInstanceCreation(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"new",
				CXJLElement.I_NEW_INSTANCE_CREATION));

		// type is always copied, while outid is copied only when the source has it.
		child.setAttribute("type",
				element.getAttribute("type"));
		if(element.getAttributes().getNamedItem("outid") != null)
			child.setAttribute("outid",
					element.getAttribute("outid"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> EXPRESSIONS / CREATION
	protected void build_anonymousClassDeclaration(IXOLElement element)
	{
		// The anonymous class body is rebuilt under this "cls" node through the walk.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"cls",
				CXJLElement.I_ANONYMOUS_CLASS_DECLARATION));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> QUALIFIERS
	protected void build_simpleNameObjectUid(IXOLElement element)
	{
		// Name nodes ("obj", "mth", "qn") each copy only id.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"obj",
				CXJLElement.I_SIMPLE_NAME_OBJECT_UID));

		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_simpleNameMethodInvokedUid(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"mth",
				CXJLElement.I_SIMPLE_NAME_METHOD_INVOKED_UID));

		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_qualifiedNameUid(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"qn",
				CXJLElement.I_QUALIFIED_NAME_UID));

		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> TYPE
	protected void build_simpleType(IXOLElement element)
	{
		// A simple type copies its type attribute unconditionally.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"styp",
				CXJLElement.I_SIMPLE_TYPE));
		
		child.setAttribute("type",
				element.getAttribute("type"));  
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> INITIALIZER
	protected void build_initializer(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"itlzer",
				CXJLElement.I_INITIALIZER));
		// b is optional on initializers and is copied only if present.
		if(element.getAttributes().getNamedItem("b") != null)
			child.setAttribute("b",
					element.getAttribute("b"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
		
//=================================================================================> EMPTY READ METHODS
	@Override
	protected void read_document(IXOLElement element) {}
	/**
	 * The read_ hooks are empty here. Their bodies do nothing, so they never touch parent, child
	 * or rebuilt, and the copy comes only from the build_ side of the walk.
	 */
	@Override
	protected void read_javadoc(IXOLElement element) {}
	@Override
	protected void read_compilationUnit(IXOLElement element) {}
	@Override
	protected void read_package(IXOLElement element) {}
	@Override
	protected void read_import(IXOLElement element) {}
	@Override
	protected void read_class(IXOLElement element) {}
	@Override
	protected void read_class_post() {}
	@Override
	protected void read_interface(IXOLElement element) {}
	@Override
	protected void read_interface_testReturningFromMethod(IXOLElement element) {}
	@Override
	protected void read_interface_post() {}
	@Override
	protected void read_field(IXOLElement element) {}
	@Override
	protected void read_field_testCommaAdd(IXOLElement element) {}
	@Override
	protected void read_field_post(IXOLElement element) {}
	@Override
	protected void read_method(IXOLElement element, String parameters) {}
	@Override
	protected void read_method_post() {}
	@Override
	protected void read_varStatement(IXOLElement element) {}
	@Override
	protected void read_varStatement_post() {}
	@Override
	protected void read_varStatement_testCommaAdd(IXOLElement element){}
	@Override
	protected void read_varFragment(IXOLElement element){}
	@Override
	protected void read_varFragment_value() {}
	@Override
	protected void read_varSingle(IXOLElement element) {}
	@Override
	protected void read_block(IXOLElement element) {}
	@Override
	protected void read_block_isInvoke(IXOLElement element) {}
	@Override
	protected void read_block_post() {}
	@Override
	protected void read_try(IXOLElement element) {}
	@Override
	protected void read_try_finally(IXOLElement element) {}
	@Override
	protected void read_catch(IXOLElement element, String parameters) {}
	@Override
	protected void read_switch(IXOLElement element) {}
	@Override
	protected void read_switch_conditional(IXOLElement element) {}
	@Override
	protected void read_switch_test(IXOLElement element){}
	@Override
	protected void read_switch_post() {}
	@Override
	protected void read_case(IXOLElement element) {}
	@Override
	protected void read_case_default(IXOLElement element) {}
	@Override
	protected void read_if(IXOLElement element) {}
	@Override
	protected void read_if_conditional(IXOLElement element) {}
	@Override
	protected void read_if_testInvoke(IXOLElement element) {}
	@Override
	protected void read_if_elseif(IXOLElement element) {}
	@Override
	protected void read_if_elseif_test(IXOLElement element) {}
	@Override
	protected void read_for(IXOLElement element) {}
	@Override
	protected void read_for_conditionalPre(IXOLElement element) {}
	@Override
	protected void read_for_conditionalMid(IXOLElement element) {}
	@Override
	protected void read_for_conditionalPost(IXOLElement element) {}
	@Override
	protected void read_for_testEnd(IXOLElement element) {}
	@Override
	protected void read_do(IXOLElement element) {}
	@Override
	protected void read_do_block(IXOLElement element) {}
	@Override
	protected void read_do_conditional(IXOLElement element) {}
	@Override
	protected void read_while(IXOLElement element) {}
	@Override
	protected void read_while_endConditional(IXOLElement element) {}
	@Override
	protected void read_while_testSingle(IXOLElement element) {}
	@Override
	protected void read_break(IXOLElement element) {}
	@Override
	protected void read_throw(IXOLElement element) {}
	@Override
	protected void read_throw_exception(IXOLElement element) {}
	@Override
	protected void read_return(IXOLElement element) {}
	@Override
	protected void read_return_post() {}
	@Override
	protected void read_synchronized(IXOLElement element) {}
	@Override
	protected void read_synchronized_post() {}
	@Override
	protected void read_continue(IXOLElement element) {}
	@Override
	protected void read_empty(IXOLElement element) {}
	/**
	 * The literal copy is made entirely in build_literals, so this read hook stays empty.
	 */
	@Override
	protected void read_literals(IXOLElement element) {}
	@Override
	protected void read_invokeMethod(IXOLElement element) {}
	@Override
	protected void read_invokeMethod_object(IXOLElement element) {}
	@Override
	protected void read_invokeMethod_testParameter(IXOLElement element) {}
	@Override
	protected void read_invokeMethod_post() {}
	@Override
	protected void read_invokeSuperMethod(IXOLElement element) {}
	@Override
	protected void read_invokeSuperMethod_id(IXOLElement element) {}
	@Override
	protected void read_invokeSuperMethod_testParameter(IXOLElement element) {}
	@Override
	protected void read_invokeSuperMethod_post(IXOLElement element) {}
	@Override
	protected void read_invokeConstructor(IXOLElement element) {}
	@Override
	protected void read_invokeConstructor_testParameter(IXOLElement element) {}
	@Override
	protected void read_invokeConstructor_post() {}
	@Override
	protected void read_invokeSuperConstructor(IXOLElement element) {}
	@Override
	protected void read_invokeSuperConstructor_testParameter(IXOLElement element) {}
	@Override
	protected void read_invokeSuperConstructor_post() {}
	@Override
	protected void read_expVarDeclaration(IXOLElement element) {}
	@Override
	protected void read_expVarDeclaration_testFinal(IXOLElement element) {}
	@Override
	protected void read_expVarDeclaration_testParameter(IXOLElement element) {}
	@Override
	protected void read_expInfix(IXOLElement element) {}
	@Override
	protected void read_expPrefix(IXOLElement element) {}
	@Override
	protected void read_expPrefix_testEnd(IXOLElement element) {}
	@Override
	protected void read_expPostfix(IXOLElement element) {}
	@Override
	protected void read_expPostfix_testEnd(IXOLElement element) {}
	@Override
	protected void read_expCast(IXOLElement element) {}
	@Override
	protected void read_expThis(IXOLElement element) {}
	@Override
	protected void read_expConditional(IXOLElement element) {}
	@Override
	protected void read_expConditional_mid(IXOLElement element) {}
	@Override
	protected void read_expParenthesized(IXOLElement element) {}
	@Override
	protected void read_expParenthesized_post() {}
	@Override
	protected void read_expInstanceof(IXOLElement element) {}
	@Override
	protected void read_arrayCreation(IXOLElement element) {}
	@Override
	protected void read_arrayCreation_before(IXOLElement element){}
	@Override
	protected void read_arrayCreation_after(IXOLElement element){}
	@Override
	protected void read_arrayType(IXOLElement element) {}
	@Override
	protected void read_arrayType_appendEmptyBracket(IXOLElement element) {}
	@Override
	protected void read_arrayInitializer(IXOLElement element) {}
	@Override
	protected void read_arrayInitializer_test(IXOLElement element){}
	@Override
	protected void read_arrayInitializer_post() {}
	/**
	 * Array access needs no read-side work here, because build_accessArray already produced its
	 * node.
	 */
	@Override
	protected void read_arrayAccess(IXOLElement element) {}
	@Override
	protected void read_arrayAccess_post() {}
	@Override
	protected void read_fieldAccess(IXOLElement element){}
	@Override
	protected void read_superFieldAccess(IXOLElement element) {}
	@Override
	protected void read_assignment(IXOLElement element) {}
	@Override
	protected void read_assignment_post() {}
	@Override
	protected void read_newInstanceCreation(IXOLElement element) {}
	@Override
	protected void read_newInstanceCreation_anonymClass(IXOLElement element) {}
	@Override
	protected void read_newInstanceCreation_testParameter(IXOLElement element){}
	@Override
	protected void read_newInstanceCreation_post() {}
	@Override
	protected void read_newInstanceCreation_postTest(IXOLElement element) {}
	@Override
	protected void read_anonymousClassDeclaration(IXOLElement element) {}
	@Override
	protected void read_anonymousClassDeclaration_post() {}
	@Override
	protected void read_simpleNameObjectIdentifier(IXOLElement element) {}
	@Override
	protected void read_simpleNameMethodInvokedIdentifier(IXOLElement element) {}
	@Override
	protected void read_qualifiedNameIdentifier(IXOLElement element) {}
	@Override
	protected void read_simpleType(IXOLElement element) {}
	/**
	 * The last read hook is also empty, so the walk's read pass adds nothing to the copy.
	 */
	@Override
	protected void read_initializer(IXOLElement element) {}
}
