package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.evt.IRteoEventListener;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.xjl.AXJLDocumentWalker;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLCloner;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElement;

/**
 * Rebuilds an XJL tree by walking a source tree. Only the build_ hooks create nodes, and the read_
 * hooks are all empty, so a walk through this class produces no output other than the rebuilt
 * tree.
 */
public class XJLCloner extends AXJLDocumentWalker implements IXJLCloner
{
	/**
	 * These three fields, like the walker's _IXOLElement, are static, so every instance shares
	 * them. Each clone call overwrites them, and a clone's whole state lives here until the call
	 * returns.
	 */
	protected static IXOLElement rebuilt;
	protected static IXOLElement parent;
	protected static IXOLElement child;

	public XJLCloner(IRteoEventListener rteoListener)
	{
		super(rteoListener);
	}

	/**
	 * Clones a whole document. Returns null, not a partial tree, when the rebuilt document does
	 * not pass the strict identity check against the source, so callers must test the result.
	 */
	@Override
	public IXJLDocument cloneIXJLDocument(IXJLDocument source)
	{
		// The source's first child is taken as the root to walk. The cast assumes that child is an
		// IXOLElement.
		AXJLDocumentWalker._IXOLElement = (IXOLElement) source.getFirstChild();

		IXJLDocument document = FXJL.get().newIXJLDocument();
		// rebuilt must be set before walkXJL runs. Every build_ hook takes its owner document from
		// rebuilt.getOwnerDocument(), and a null rebuilt would fail on the first node.
		rebuilt = FXJL.get().newIXJLElement(document,
				AXJLDocumentWalker._IXOLElement.getTagName(), AXJLDocumentWalker._IXOLElement.xolGetTypeAsInt());
		// build_document replaces rebuilt with the "doc" node during this walk. The element
		// created just above only supplies the owner document.
		walkXJL(AXJLDocumentWalker._IXOLElement);
		// The rebuilt tree is attached to the new document only after the walk has finished, so
		// the append happens once with the complete subtree.
		document.appendChild(rebuilt);

		// Tag names, type numbers and copied attributes are fixed by the build_ hooks. The clone
		// is kept only if the comparator judges it strictly identical to the source, so any change
		// to a hook must keep the output matching the source.
		if(!FXOL.get().singletonIXOLComparator().areStrictlyIdentical(source, document))
		{
			document = null;
		}
		
		return document;
	}

	/**
	 * Clones one element into owner. Like cloneIXJLDocument, it returns null when the identity
	 * check fails.
	 */
	@Override
	public IXOLElement cloneIXJLElement(IXJLDocument owner, IXJLElement element)
	{
		// The walk starts from the given element, and the static root is overwritten for the
		// length of this call.
		AXJLDocumentWalker._IXOLElement = element;

		// As in cloneIXJLDocument, rebuilt supplies the owner document for every node the hooks
		// create, so it must be assigned before the walk.
		rebuilt = FXJL.get().newIXJLElement(owner,
						element.getTagName(),
						element.xolGetTypeAsInt());
		walkXJL(AXJLDocumentWalker._IXOLElement);

		if(!FXOL.get().singletonIXOLComparator().areStrictlyIdentical(element, rebuilt))
			rebuilt = null;

		return rebuilt;
	}

	/**
	 * Before descending, the most recently built node becomes the parent that later appends attach
	 * to.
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
	 * Despite the name, this only appends. Each build_ hook copies its own attributes before
	 * calling it, so every attribute is set on child before child enters the tree.
	 */
	@Override
	protected void build_addCommonAttributesToChildAndAppendChildToParent() {parent.appendChild(child);}

	/*
	 * Build
	 */
	protected void build_document(IXOLElement element)
	{
		// The "doc" node is created in the same owner document as rebuilt, then becomes both the
		// current parent and the new rebuilt below.
		parent = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"doc",
				11100));
		// From here on, rebuilt points at the "doc" node. That node is what cloneIXJLDocument
		// appends to the new document.
		rebuilt = (parent);
	}
//=================================================================================> COMMENT
	protected void build_javadoc(IXOLElement element)
	{
		// Every hook follows the same order: create child in rebuilt's owner document, copy the
		// attributes, then append. Appending before copying would insert a node whose attributes
		// are still missing.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"javadoc",
				22200));

		// The "doc" attribute is copied without a presence check, so the source element is
		// expected to carry it.
		child.setAttribute("doc",
				element.getAttribute("doc"));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> COMPILATION UNIT
	protected void build_compilationUnit(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"cu",
				11101));

		child.setAttribute("name",
				element.getAttribute("name"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_package(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"package",
				11102));

		child.setAttribute("ns",
				element.getAttribute("ns"));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_import(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"import",
				11103));

		child.setAttribute("pck",
				element.getAttribute("pck"));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> TYPE DECLARATION
	protected void build_typeClass(IXOLElement element)
	{
		// Only the three types 11104, 11158 and 11159 create a node here, each with its own tag
		// name. The walker must route only these types to this hook, because nothing else assigns
		// child.
		if(element.xolGetTypeAsInt() == 11104)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"class",
					11104));
		if(element.xolGetTypeAsInt() == 11158)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"class-inner",
					11158));
		if(element.xolGetTypeAsInt() == 11159)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"class-local",
					11159));

		// "d-name" is always copied. The attributes after it are copied only when the source has
		// them, so the clone gains no attribute that the source lacks.
		child.setAttribute("d-name",
				element.getAttribute("d-name"));
		// A presence check on getNamedItem keeps optional attributes optional. Copying them
		// unconditionally would add attributes to the clone and could make the strict comparison
		// fail.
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
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"interface",
				11105));

		// The interface node copies "a", "abstract", "b" and "extends" only when present. "d-name"
		// is copied unconditionally, after them.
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
		child.setAttribute("d-name",
				element.getAttribute("d-name"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> MEMBER DECLARATION
	protected void build_field(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"field",
				11106));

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
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"method",
				11107));

		// Optional attributes "a", "c", "b", "d" and "e-typaram" are copied only when present.
		// "f-type" and "g-id" below are always copied.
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
			
		// "f-type" and "g-id" have no presence check, so every method element in the source is
		// expected to carry both.
		child.setAttribute("f-type",
				element.getAttribute("f-type"));
		child.setAttribute("g-id",
				element.getAttribute("g-id"));
		
		// "h-throws" is optional, the same as the attributes above.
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
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"varstm", 
				11108));

		// "b-type" is required on every varstm element.
		child.setAttribute("b-type",
				element.getAttribute("b-type"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_varFragment(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"var",
				11109));

		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_varSingle(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"param",
				11110));

		// Only "a-mod" is optional. "b-type" and "c-id" are always copied.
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
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"blk", 
						11111));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_empty(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"empty",
				11160));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / TRY
	protected void build_try(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"try",
				11112));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_catch(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"catch",
				11113));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / SWITCH
	protected void build_switch(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"switch",
				11114));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_case(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"case",
				11115));
		// "val" is optional on a case node. It is copied only when the source has it.
		if(element.getAttributes().getNamedItem("val") != null)
			child.setAttribute("val",
					element.getAttribute("val"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / IF
	protected void build_if(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"if",
				11116));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / FOR
	protected void build_for(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"for",
				11117));
		// "noprecond" is copied only when present on the source.
		if(element.getAttributes().getNamedItem("noprecond") != null)
			child.setAttribute("noprecond",  
					element.getAttribute("noprecond"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / WHILE
	protected void build_do(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"do", 
						11118));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_while(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"while",
				11119));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / BREAK
	protected void build_break(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"break",
				11120));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / THROW
	protected void build_throw(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"throw",
				11121));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / RETURN
	protected void build_return(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"return",
				11122));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / SYNCHRONIZED
	protected void build_synchronized(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"sync",
				11123));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> STATEMENT / CONTINUE
	protected void build_continue(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"continue",
				11124));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> LITERALS
	protected void build_literals(IXOLElement element)
	{
		// Six literal types share this hook, and each maps to its own tag name. Only types 11125
		// to 11130 assign child, so only they belong here.
		if(element.xolGetTypeAsInt() == 11125)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"nul",
					11125));
		
		if(element.xolGetTypeAsInt() == 11126)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"boo",
					11126));
		
		if(element.xolGetTypeAsInt() == 11127)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"chr",
					11127));
		
		if(element.xolGetTypeAsInt() == 11128)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"str",
					11128));
		
		if(element.xolGetTypeAsInt() == 11129)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"num",
					11129));
		
		if(element.xolGetTypeAsInt() == 11130)
			child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
					"typ",
					11130));
		
		// Every literal kind carries "val", and it is copied without a presence check.
		child.setAttribute("val",
				element.getAttribute("val"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> INVOKE
	protected void build_invokeMethod(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"invoke",
				11131));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_invokeMethodSuper(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"ivksup",
				11132));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_invokeConstructor(IXOLElement element)
	{
		// The tag name and type number are written here independently of the method name. They
		// must stay equal to what the source uses for the same construct, or the identity check
		// fails.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"ivkthis",
				11134));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_invokeConstructorSuper(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"super",
				11133));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> EXPRESSIONS / OPERATORES
	protected void build_expVarDeclaration(IXOLElement element)
	{
		// "b-type" is copied unconditionally, as in build_varStatement.
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"expvar",
				11135));

		child.setAttribute("b-type",
				element.getAttribute("b-type"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expPrefix(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"prefix",
				11137));

		// "op" is optional on prefix nodes. It is required on infix, postfix and assignment nodes
		// below.
		if(element.getAttributes().getNamedItem("op") != null)
		child.setAttribute("op",
				element.getAttribute("op"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expInfix(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"infix",
				11136));

		child.setAttribute("op",
				element.getAttribute("op"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expPostFix(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"postfix",
				11138));

		child.setAttribute("op",
				element.getAttribute("op"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expCast(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"cast",
				11139));

		child.setAttribute("type",
				element.getAttribute("type"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expThis(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"this",
				11140));
		
		// "type" is optional on a this node.
		if(element.getAttributes().getNamedItem("type") != null)
			child.setAttribute("type",
					element.getAttribute("type"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expConditional(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"expcon",
				11141));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expParenthesized(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"exppar",
				11142));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_expInstanceof(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"instof",
				11143));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> EXPRESSIONS / REFERENCE
	protected void build_arrayCreation(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"arrcre",
				11144));
		// "dim" is optional on arrcre. On arrtyp, "type" is required and "dim" is optional.
		if(element.getAttributes().getNamedItem("dim") != null)
			child.setAttribute("dim",
					element.getAttribute("dim"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_arrayType(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"arrtyp",
				11145));

		child.setAttribute("type",
				element.getAttribute("type"));
		if(element.getAttributes().getNamedItem("dim") != null)
			child.setAttribute("dim",  
					element.getAttribute("dim"));
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_arrayInitializer(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"arrini",
				11146));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_accessArray(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"accarr",
				11147));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_accessField(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"accfld",
				11148));

		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_accessFieldSuper(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"accfldsup",
				11149));

		// "id" is required on accfldsup. It is also required on obj, mth and qn below.
		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> EXPRESSIONS / ASSIGNMENT
	protected void build_assignment(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"assign",
				11150));

		child.setAttribute("op",
				element.getAttribute("op"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> EXPRESSIONS / CREATION
	protected void build_newInstanceCreation(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"new",
				11151));

		// "type" is required on a new node. "outid" is copied only when present.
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
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"cls",
				11152));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> QUALIFIERS
	protected void build_simpleNameObjectUid(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"obj",
				11153));

		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_simpleNameMethodInvokedUid(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"mth",
				11154));

		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
	protected void build_qualifiedNameUid(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"qn",
				11155));

		child.setAttribute("id",
				element.getAttribute("id"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> TYPE
	protected void build_simpleType(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"styp",
				11156));
		
		// "type" is required on every styp node.
		child.setAttribute("type",
				element.getAttribute("type"));  
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
//=================================================================================> INITIALIZER
	protected void build_initializer(IXOLElement element)
	{
		child = (FXOL.get().newIXOLElement((IXJLDocument) rebuilt.getOwnerDocument(),
				"itlzer",
				11157));
		if(element.getAttributes().getNamedItem("b") != null)
			child.setAttribute("b",
					element.getAttribute("b"));
		
		build_addCommonAttributesToChildAndAppendChildToParent();
	}
		
//=================================================================================> EMPTY READ METHODS
	@Override
	protected void read_document(IXOLElement element) {}
	/**
	 * The read hooks, starting with read_document above, are left empty. The cloner needs the
	 * walker's traversal and build_ hooks but nothing from the read phase.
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
	@Override
	protected void read_initializer(IXOLElement element) {}
}
