/*
 * Turns the text of one Java source file into an XJL element tree. The text is parsed with the JDT
 * ASTParser at JLS3 level. A nested ASTVisitor then creates one element per visited node and
 * appends it under the element of the enclosing node, using two static cursor fields that preVisit
 * and postVisit move down and up. Modifiers, throws clauses and a few names are re-read from the
 * source with a JDT token scanner, whose results land in static fields that the visit reads at
 * once. After the visit, a recursive pass removes or unwraps placeholder and repeated elements.
 * All this state is static, so one build must finish before the next starts.
 */
package org.zalbetor.core.impl.xol.xjl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.ITerminalSymbols;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BlockComment;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.LineComment;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberRef;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.MethodRef;
import org.eclipse.jdt.core.dom.MethodRefParameter;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PostfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclarationStatement;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.dom.WildcardType;
import org.zalbetor.core.api.evt.IRteoEventListener;
import org.zalbetor.core.api.evt.TRteoEvent;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.xjl.CXJLElement;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLBuilder;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElement;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds a fresh document on each call to buildIXJLDocument. A subclass can override
 * addCommonAttributes to decorate each new element with its node's source offset and length; the
 * visitor passes these just before it appends that element.
 */
public class XJLBuilder implements IXJLBuilder {

	/**
	 * Root of the last parse. Each build replaces it, and it stays null until the first build
	 * runs, which is then what retrieveASTNode returns.
	 */
	private static ASTNode 			_ASTNode_compilationUnit = null;
	/**
	 * Created by the visitor's constructor over the same characters the parser receives, so a
	 * node's start position and length index straight into its source. Every SourceScanner method
	 * calls resetTo on it, so a new scan ends any earlier scan's position.
	 */
	private static IScanner			_IScanner = null;
	/**
	 * Set anew by instanciateXJLDocumentToBuild at the start of each build. Every element is
	 * created against it, and it is what the build returns.
	 */
	protected static IXJLDocument	_IXJLDocument_built = null;
	/**
	 * Element that the next visit appends its new element to. preVisit sets it, either to the new
	 * doc root or to the element the cursor currently stands on.
	 */
	private static IXJLElement		_IXJLElement_parent = null;
	/**
	 * Cursor: the element just made by a visit or, after postVisit, the element one level up.
	 * Being protected, it can be read by an addCommonAttributes override; at that moment it is the
	 * new element, not yet attached to its parent.
	 */
	protected static IXJLElement	_IXJLElement_child = null;	
	/**
	 * Receives the Java 5 notices raised by the visitor. It is dereferenced there, so it must be
	 * non-null whenever the source holds such a node.
	 */
	private IRteoEventListener 		_IRteoEventListener = null;

	public XJLBuilder(IRteoEventListener rteoListener) {
		this._IRteoEventListener = rteoListener;
	}
	// no-op by default
	protected void addCommonAttributes(final int asciiOffset, final int asciiLenght){
	}
	/**
	 * Called from the visitor's constructor, so the document is replaced before any preVisit
	 * appends to it.
	 */
	protected void instanciateXJLDocumentToBuild(){
		_IXJLDocument_built = FXJL.get().newIXJLDocument();		
	}
	/**
	 * A read failure is only printed, and the build then goes on with an empty source, as it does
	 * for a file that does not exist. The visitor must be created before accept, since its
	 * constructor makes the new document and points the scanner at this source.
	 */
	public IXJLDocument buildIXJLDocument(final File javaSourceFile){
		// Starts empty, so an IOException from the read still leaves a string to parse.
		String javaSource = "";
		try {
			javaSource = stringFromFile(javaSourceFile);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// stringFromFile returns null for a file that does not exist. Mapping that to an empty
		// string means the parse still yields a compilation unit, so the result holds a doc
		// element with one cu element.
		if (javaSource == null) javaSource = "";
		// The scanner is given the same characters as the parser below, which keeps node offsets
		// and scanner positions in step.
		final XJLBuilderASTVisitor visitor = new XJLBuilderASTVisitor(this, javaSource.toCharArray());
		_ASTNode_compilationUnit = parseCompilationUnit(javaSource);
	    // For every node, accept calls preVisit, the matching visit, the children and then
	    // postVisit, in source order. The document fills up during this call.
	    _ASTNode_compilationUnit.accept(visitor);
		// Runs the clean-up pass over the filled document before returning it. The next build
		// points the static field at a new document, but the object returned here is not touched
		// again.
		return visitor.retrieveXJLAfterVisit();
	}	
	/**
	 * Parses the given Java source into a CompilationUnit.
	 * 
	 * @param javaSourceCode - java code
	 * @return the factorized CompilationUnit
	 */
	private ASTNode parseCompilationUnit(String javaSourceCode) {
		final char[] source = javaSourceCode.toCharArray();
		// Check if the input is valid
		if (source == null)
			throw new IllegalArgumentException();
		// Construct the AST Parser
		ASTParser parser = null;
		// The JLS3 level makes Java 5 constructs such as annotations, enums, generics and modifier
		// keywords appear as nodes in the tree. The visitor maps them to placeholders or events.
		parser = ASTParser.newParser(AST.JLS3);
		// Parse the source code
		parser.setSource(source);
		// No source kind is set, so the parser's default compilation-unit kind applies and the
		// cast below holds. With no project and no binding resolution, getJavaElement on the
		// result stays null, which is why the cu name falls back to a default.
		final ASTNode result = parser.createAST(null);
		return (CompilationUnit) result;
	}
	/**
	 * Gives the root from the most recent build, or null before any build.
	 */
	public ASTNode retrieveASTNode(){
		return _ASTNode_compilationUnit;
	}
	//------------------------------------------------------------------------	
	//------------------------------------------------------------------------	
	//-------------------=====================================----------------
	//------------------- START : ASTVisitorXJLBuilder     ----------------
	//-------------------=====================================----------------
	//------------------------------------------------------------------------	
	//------------------------------------------------------------------------	
	private static class XJLBuilderASTVisitor extends ASTVisitor{

		/**
		 * Link to the outer builder, used for the addCommonAttributes hook and the event listener.
		 */
		private final XJLBuilder builder;
		
		/**
		 * The setup order matters. The document must exist before preVisit of the compilation unit
		 * appends the doc root, and the scanner must hold the source before the first scan that a
		 * visit triggers.
		 */
		public XJLBuilderASTVisitor(final XJLBuilder builder, final char[] compilationUnit) {
			this.builder = builder;
			builder.instanciateXJLDocumentToBuild();
			// With all four flags false, comments and white space are skipped rather than returned
			// as tokens, and line ends are not recorded, so the scans below see only code tokens.
			_IScanner = ToolFactory.createScanner(false, false, false, false);
			_IScanner.setSource(compilationUnit);
		}
		/**
		 * Must be called after accept has finished, since the clean-up pass needs the whole tree.
		 * It starts at the document node, so the doc root and everything under it are checked.
		 */
		public IXJLDocument retrieveXJLAfterVisit(){
			walkASTDOMTreeRecursivelyAndTransformToXJL(_IXJLDocument_built);
			return _IXJLDocument_built;
		}
		//------------------------------------------------------------------------
		//------------------------------------------------------------------------
		//-------------------*****************************************----------------
		//------------------- START :   ASTVisitor Override Methods   ----------------
		//-------------------*****************************************----------------
		//------------------------------------------------------------------------
		//------------------------------------------------------------------------
		// generic
		public void preVisit(ASTNode node) {
			// The compilation unit is the first node visited, so the doc root is made and attached
			// to the document there. For every later node, the cursor element becomes the parent.
			// Trace for a class holding one field: preVisit of the unit sets the parent to doc and
			// visit makes cu. preVisit of the type sets the parent to cu and visit makes class.
			// preVisit of the field sets the parent to class and visit makes field. postVisit of
			// the field then moves the cursor back to class.
			if(node.getNodeType() == ASTNode.COMPILATION_UNIT){
				_IXJLElement_parent = FXJL.get().newIXJLElement(_IXJLDocument_built, "doc", CXJLElement.I_XOL_DOM_DOC);
				_IXJLDocument_built.appendChild(_IXJLElement_parent);
			}else _IXJLElement_parent = _IXJLElement_child;
		}
		/**
		 * Moves the cursor one level up. This keeps step with the tree because each visit override
		 * here makes and appends exactly one element, and this step undoes that.
		 */
		public void postVisit(ASTNode node) {
			// up, next
			_IXJLElement_child = (IXJLElement)_IXJLElement_child.getParentNode();
		}
		// JAVADOC
		public boolean visit(Javadoc node){
			// The whole comment, as the JDT printer renders it, goes into doc. The tag and text
			// children become placeholders that the clean-up pass drops, so this attribute is
			// where the text survives.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "javadoc", CXJLElement.I_XJL_JAVADOC);
			_IXJLElement_child.setAttribute("doc",node.toString());
			addCommonAttributesToChildAndAppendChildToParent(node);
			return true;
		}
		// STRUCTURE
		public boolean visit(CompilationUnit node) {
			// For a tree parsed from plain characters, getJavaElement returns null, so builds from
			// this class name the unit defaultname.java.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "cu", CXJLElement.I_COMPILATION_UNIT);
			String name = "defaultname.java";
			if(node.getJavaElement() != null) name = node.getJavaElement().getElementName();
			_IXJLElement_child.setAttribute("name",name);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(PackageDeclaration node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "package", CXJLElement.I_PACKAGE);
			// Holds the dotted package name, e.g. a.b.c. The name's own qn element is dropped
			// later by the clean-up pass.
			_IXJLElement_child.setAttribute("ns",node.getName().toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ImportDeclaration node) {
			String importDeclaration = "";
			// The JDT printer renders an on-demand import as the import text followed by *; and a
			// newline, so the suffix test picks out on-demand imports. Example: import
			// java.util.*; gives pck java.util.*, while import java.util.List; gives
			// java.util.List.
			String text = node.toString();
			final boolean importTypeStar = text.endsWith("*;\n");
			if(importTypeStar)importDeclaration = new StringBuffer().append(node.getName().getFullyQualifiedName()).append(".*").toString();
			else importDeclaration = node.getName().getFullyQualifiedName();
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "import", CXJLElement.I_IMPORT);
			_IXJLElement_child.setAttribute("pck",importDeclaration);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(TypeDeclaration node) {
			// An interface gets the same element name however it is nested. A class is named by
			// where it is declared: as a member of another type, inside a block, or at package
			// level.
			if(node.isInterface())_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "interface", CXJLElement.I_TYPE_INTERFACE);
			else {
				if(node.isMemberTypeDeclaration()) _IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "class-inner", CXJLElement.I_TYPE_CLASS_INNER);
				else if(node.isLocalTypeDeclaration()) _IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "class-local", CXJLElement.I_TYPE_CLASS_LOCAL);
				else if(node.isPackageMemberTypeDeclaration()) _IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "class", CXJLElement.I_TYPE_CLASS);
			}
			if(node.isPackageMemberTypeDeclaration() || node.isMemberTypeDeclaration() || node.isLocalTypeDeclaration()){
				// Super-interface types are joined with commas and the last comma is cut:
				// implements A, B gives A,B, and then A,B.
				List superInterfaces = node.superInterfaceTypes();			
				String interfaces = "";
				for(Iterator iterator = superInterfaces.iterator(); iterator.hasNext();){
					interfaces += new StringBuffer().append(iterator.next()).append(",").toString();
				}
				if(!interfaces.equals(""))interfaces = interfaces.substring(0,(interfaces.length()-1));
				// Under JLS3, modifier keywords are Modifier nodes, and the clean-up pass removes
				// their elements, so modifiers reach the output through this scan instead. The
				// results must be read now, because any child visit that scans calls raz and
				// clears them.
				SourceScanner.scanClass(node);
				// For a class, the header's modifiers map to a (visibility), b (static) and c
				// (abstract or final), and extends maps to the single token after that keyword,
				// e.g. Bar in class Foo extends Bar. For an interface header, scanClass fills the
				// interface slots, and the class slots keep the empty values raz gave them.
				if(!SourceScanner._s_classVisibility.equals(""))_IXJLElement_child.setAttribute("a",SourceScanner._s_classVisibility);
				if(!SourceScanner._s_classStatic.equals(""))_IXJLElement_child.setAttribute("b",SourceScanner._s_classStatic);
				if(!SourceScanner._s_classAbstractFinal.equals(""))_IXJLElement_child.setAttribute("c",SourceScanner._s_classAbstractFinal);
				if(!SourceScanner._s_classExtend.equals(""))_IXJLElement_child.setAttribute("extends",SourceScanner._s_classExtend);
				if(!interfaces.equals("")){
					// Interfaces list their super-interfaces after extends and classes list them
					// after implements, so the same joined list goes to the attribute that matches
					// the keyword.
					if(node.isInterface())_IXJLElement_child.setAttribute("extends", interfaces);
					else _IXJLElement_child.setAttribute("implements", interfaces);
				}
				// Interface modifiers reuse the a and b attribute names of classes, with abstract
				// written under its own name.
				if(node.isInterface()){
					if(!SourceScanner._s_interfaceVisibility.equals(""))_IXJLElement_child.setAttribute("a",SourceScanner._s_interfaceVisibility);
					if(!SourceScanner._s_interfaceAbstract.equals(""))_IXJLElement_child.setAttribute("abstract",SourceScanner._s_interfaceAbstract);
					if(!SourceScanner._s_interfaceStatic.equals(""))_IXJLElement_child.setAttribute("b",SourceScanner._s_interfaceStatic);
				}			
			}
			// Every type element gets its simple name, whichever branch above was taken.
			_IXJLElement_child.setAttribute("d-name", node.getName().toString());
			addCommonAttributesToChildAndAppendChildToParent(node);
			return true;
		}
		public boolean visit(FieldDeclaration node) {
			// Scanned first, so the slots are filled before they are read below. Example: private
			// static final int MAX = 3; gives a private, b static, d final and no c, because the
			// scan stops at MAX.
			SourceScanner.scanField(node);
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "field", CXJLElement.I_FIELD);
			// The declared type as the AST prints it. With several fragments, e.g. int a, b;, one
			// field element covers them all and each name becomes its own var child.
			_IXJLElement_child.setAttribute("type", node.getType().toString());
			if(!SourceScanner._s_fieldVisibility.equals(""))_IXJLElement_child.setAttribute("a",SourceScanner._s_fieldVisibility);			
			if(!SourceScanner._s_fieldStatic.equals(""))_IXJLElement_child.setAttribute("b",SourceScanner._s_fieldStatic);			
			if(!SourceScanner._s_fieldVolatileFinal.equals(""))_IXJLElement_child.setAttribute("d",SourceScanner._s_fieldVolatileFinal);			
			if(!SourceScanner._s_fieldTransient.equals(""))_IXJLElement_child.setAttribute("c",SourceScanner._s_fieldTransient);			
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}		
		public boolean visit(MethodDeclaration node) {
			SourceScanner.scanMethod(node);
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "method", CXJLElement.I_METHOD);			
			// getReturnType2 is null for constructors, so they get f-type void. Example: public
			// Foo() yields f-type void and g-id Foo.
			Type retType = node.getReturnType2();
			if(retType != null)_IXJLElement_child.setAttribute("f-type", retType.toString());
			else _IXJLElement_child.setAttribute("f-type", "void");
			_IXJLElement_child.setAttribute("g-id", node.getName().toString());
			// The attribute letters follow the class ones: a for visibility, b for static, c for
			// abstract or final, plus d for synchronized. h-throws carries the list that
			// scanMethod joined, e.g. IOException,SQLException.
			if(!SourceScanner._s_methodVisibility.equals(""))_IXJLElement_child.setAttribute("a",SourceScanner._s_methodVisibility);
			if(!SourceScanner._s_methodAbstractFinal.equals(""))_IXJLElement_child.setAttribute("c",SourceScanner._s_methodAbstractFinal);
			if(!SourceScanner._s_methodStatic.equals(""))_IXJLElement_child.setAttribute("b",SourceScanner._s_methodStatic);
			if(!SourceScanner._s_methodSynchronized.equals(""))_IXJLElement_child.setAttribute("d",SourceScanner._s_methodSynchronized);
			if(!SourceScanner._s_methodThrows.equals(""))_IXJLElement_child.setAttribute("h-throws",SourceScanner._s_methodThrows);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(VariableDeclarationStatement node) {
			// The JDT printer starts the statement with its modifiers and then the type, so the
			// first space-separated token is either final or the type. Example: final int x=1;
			// gives a-modifier final and b-type int, while int x=1; gives only b-type int.
			String text = node.toString();
			StringTokenizer strToken = new StringTokenizer(text, " ");
			String firstToken = strToken.nextToken();
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "varstm", CXJLElement.I_VAR_STATEMENT);
			if(firstToken.equals("final")){
				_IXJLElement_child.setAttribute("a-modifier", "final");
				firstToken = strToken.nextToken();
			}
			_IXJLElement_child.setAttribute("b-type", firstToken);			
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(VariableDeclarationFragment node) {
			// The printer writes a fragment as name=initializer without spaces, so the text before
			// the first = is the name. count=0 gives count, and a fragment with no initializer
			// gives its whole text.
			String text = node.toString();
			StringTokenizer strToken = new StringTokenizer(text, "=");
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "var", CXJLElement.I_VAR_FRAGMENT);
			_IXJLElement_child.setAttribute("id", strToken.nextToken());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(SingleVariableDeclaration node) {
			// The same token walk as for statements, plus one more token for the name: final
			// String s gives a-mod final, b-type String and c-id s.
			String text = node.toString();
			StringTokenizer strToken = new StringTokenizer(text, " ");
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "param", CXJLElement.I_VAR_SINGLE_PARAM);
			String token = strToken.nextToken();
			if(token.equals("final")){
				_IXJLElement_child.setAttribute("a-mod", token);
				token = strToken.nextToken();
			}
			_IXJLElement_child.setAttribute("b-type", token);
			_IXJLElement_child.setAttribute("c-id", strToken.nextToken());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(Block node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "blk", CXJLElement.I_BLOCK);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(EmptyStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "empty", CXJLElement.I_EMPTY);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		// EXCEPTIONS
		public boolean visit(TryStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "try", CXJLElement.I_TRY);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(CatchClause node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "catch", CXJLElement.I_CATCH);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(SwitchStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "switch", CXJLElement.I_SWITCH);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(SwitchCase node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "case", CXJLElement.I_CASE);
			// A default label has no expression, so it gets no val; case 3: gives val 3. The
			// label's own children are removed in the clean-up pass.
			if(node.getExpression() != null)_IXJLElement_child.setAttribute("val", node.getExpression().toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		// IF
		public boolean visit(IfStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "if", CXJLElement.I_IF);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		// LOOPING
		public boolean visit(ForStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "for", CXJLElement.I_FOR);
			// The printer writes for ( and then the initializers, so text starting with for (;
			// means there are none. for (;;) gets noprecond true, and for (int i=0; ...) gets
			// nothing.
			if(node.toString().startsWith("for (;"))_IXJLElement_child.setAttribute("noprecond", Boolean.toString(true));
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(DoStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "do", CXJLElement.I_DO);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(WhileStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "while", CXJLElement.I_WHILE);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		//CONTROL
		public boolean visit(BreakStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "break", CXJLElement.I_BREAK);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ThrowStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "throw", CXJLElement.I_THROW);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ReturnStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "return", CXJLElement.I_RETURN);			
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(SynchronizedStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "sync", CXJLElement.I_SYNCHRONIZED);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ContinueStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "continue", CXJLElement.I_CONTINUE);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		// PRIMARY
		public boolean visit(NullLiteral node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "nul", CXJLElement.I_LIT_NULL);
			_IXJLElement_child.setAttribute("val", node.toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(BooleanLiteral node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "boo", CXJLElement.I_LIT_BOOLEAN);
			_IXJLElement_child.setAttribute("val", node.toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(CharacterLiteral node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "chr", CXJLElement.I_LIT_CHAR);
			_IXJLElement_child.setAttribute("val", node.toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(StringLiteral node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "str", CXJLElement.I_LIT_STRING);
			// The literal keeps its printed source form, so val includes the quotes and any
			// escapes as written.
			_IXJLElement_child.setAttribute("val", node.toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(NumberLiteral node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "num", CXJLElement.I_LIT_NUMBER);
			_IXJLElement_child.setAttribute("val", node.toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(TypeLiteral node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "typ", CXJLElement.I_LIT_TYPE);
			// val is the printed literal, e.g. String.class.
			_IXJLElement_child.setAttribute("val", node.toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(MethodInvocation node) {
			// The invoked name and the arguments become children. The SimpleName visit tags the
			// name as mth or obj.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "invoke", CXJLElement.I_INVOKE_METHOD);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(SuperMethodInvocation node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "ivksup", CXJLElement.I_INVOKE_METHOD_SUPER);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ConstructorInvocation node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "ivkthis", CXJLElement.I_INVOKE_CONSTRUCTOR);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(SuperConstructorInvocation node) {
			// The element for super(...) is named super, which is why the clean-up pass keeps obj
			// arguments under a parent of that name.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "super", CXJLElement.I_INVOKE_CONSTRUCTOR_SUPER);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(VariableDeclarationExpression node) {
			String text = node.toString();
			StringTokenizer strToken = new StringTokenizer(text, " ");
			String firstToken = strToken.nextToken();
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "expvar", CXJLElement.I_EXP_VARIABLE_DECLARATION);
			// Covers declarations inside expressions, such as a for initializer: final int i=0
			// gives a-final final and b-type int.
			if(!firstToken.equals("final"))_IXJLElement_child.setAttribute("b-type", firstToken);
			else {
				_IXJLElement_child.setAttribute("a-final", firstToken);
				_IXJLElement_child.setAttribute("b-type", strToken.nextToken());
			}				
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		
		public boolean visit(InfixExpression node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "infix", CXJLElement.I_EXP_INFIX);
			// getOperator().toString() yields the operator symbol, e.g. + or &&. For a chain like
			// a+b+c, the JDT tree keeps one infix node with all the operands as children.
			_IXJLElement_child.setAttribute("op", node.getOperator().toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(PrefixExpression node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "prefix", CXJLElement.I_EXP_PREFIX);
			if(!node.getOperator().toString().equals(""))_IXJLElement_child.setAttribute("op", node.getOperator().toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(PostfixExpression node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "postfix", CXJLElement.I_EXP_POSTFIX);
			_IXJLElement_child.setAttribute("op", node.getOperator().toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(CastExpression node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "cast", CXJLElement.I_EXP_CAST);
			// The printer writes a cast as (Type)expr, so the text between the first ( and the
			// first ) is the type: (String)o gives String.
			_IXJLElement_child.setAttribute("type", node.toString().substring(node.toString().indexOf("(")+1, node.toString().indexOf(")")));
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ThisExpression node) {
			String identQualified = "";
			// For Outer.this, the qualifier is printed as Outer and kept as type. A plain this
			// gets no type attribute.
			if(node.getQualifier() != null){
				identQualified = node.getQualifier().getFullyQualifiedName();
				identQualified = node.getQualifier().toString();
			}
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "this", CXJLElement.I_EXP_THIS);
			if(!identQualified.equals(""))_IXJLElement_child.setAttribute("type",identQualified);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ConditionalExpression node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "expcon", CXJLElement.I_EXP_CONDITIONAL);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ParenthesizedExpression node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "exppar", CXJLElement.I_EXP_PARENTHESIZED);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(InstanceofExpression node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "instof", CXJLElement.I_EXP_INSTANCEOF);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ArrayCreation node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "arrcre", CXJLElement.I_ARRAY_CREATION);
			// Counts only the explicit dimension expressions: new int[3][4] gives 2, new int[3][]
			// gives 1, and new int[]{1,2} gives 0, so it gets no dim attribute.
			int dim = 0;
			final Iterator it = node.dimensions().listIterator();
			while (it.hasNext()) {
				dim++;
				it.next();		
			}
			if(dim != 0)_IXJLElement_child.setAttribute("dim",String.valueOf(dim));
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ArrayType node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "arrtyp", CXJLElement.I_ARRAY_TYPE);
			// Records the element type and the total dimensions: int[][] gives type int and dim 2.
			// Under JLS3 the inner int[] is itself an ArrayType, so it becomes a nested arrtyp
			// child.
			_IXJLElement_child.setAttribute("type", node.getElementType().toString());
			_IXJLElement_child.setAttribute("dim", String.valueOf(node.getDimensions()));
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ArrayInitializer node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "arrini", CXJLElement.I_ARRAY_INITIALIZER);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ArrayAccess node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "accarr", CXJLElement.I_ACCESS_ARRAY);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(FieldAccess node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "accfld", CXJLElement.I_ACCESS_FIELD);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(SuperFieldAccess node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "accfldsup", CXJLElement.I_ACCESS_FIELD_SUPER);
			// Only the field name is kept, as id. The name's own obj child is then dropped in the
			// clean-up pass, since accfldsup is not among the parents that keep obj children.
			_IXJLElement_child.setAttribute("id", node.getName().toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(Assignment node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "assign", CXJLElement.I_ASSIGNMENT);
			// The operator symbol, e.g. = or +=.
			_IXJLElement_child.setAttribute("op", node.getOperator().toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ClassInstanceCreation node) {						
			// Scanned first, so outid can be read right after. The printer writes the creation as
			// new Type(args), so the text between the first space and the first (, minus its
			// leading space, is the type: new ArrayList() gives ArrayList. For outer.new Inner(),
			// the first space still follows new, which gives Inner, and the scan gives outid
			// outer.
			SourceScanner.scanClassInstanceCreation(node);
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "new", CXJLElement.I_NEW_INSTANCE_CREATION);
			_IXJLElement_child.setAttribute("type", node.toString().substring(node.toString().indexOf(" "), node.toString().indexOf("(")).substring(1));
			if(!SourceScanner._s_classInstanciationOuterClassIdentifier.equals(""))_IXJLElement_child.setAttribute("outid", SourceScanner._s_classInstanciationOuterClassIdentifier);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(AnonymousClassDeclaration node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "cls", CXJLElement.I_ANONYMOUS_CLASS_DECLARATION);
			// The body of an anonymous class becomes a cls child of the new element, and its
			// members are visited as usual.
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		// CALL
		public boolean visit(SimpleName node) {
			// scanSimpleName sets the flag only when the token it reads after the name is ( and
			// the node sits in a method or super method invocation. Every other name gets an obj
			// element. In list.add(x), both list and add have the invocation as parent, so only
			// the ( test tells them apart.
			SourceScanner.scanSimpleName(node);
			if(SourceScanner._b_simpleNameIsMethodIdentifier)_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "mth", CXJLElement.I_SIMPLE_NAME_METHOD_INVOKED_UID);
			else _IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "obj", CXJLElement.I_SIMPLE_NAME_OBJECT_UID);
			if(node.getParent().getNodeType() == ASTNode.ARRAY_INITIALIZER){
				_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "obj", CXJLElement.I_SIMPLE_NAME_OBJECT_UID);	  		
			}			 
			_IXJLElement_child.setAttribute("id", node.getIdentifier());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}		
		public boolean visit(QualifiedName node) {
			// The full dotted text goes into id, e.g. java.util.List. The nested qn and obj
			// elements the visitor makes under it are removed by the clean-up pass.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "qn", CXJLElement.I_QUALIFIED_NAME_UID);
			_IXJLElement_child.setAttribute("id", node.toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(SimpleType node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "styp", CXJLElement.I_SIMPLE_TYPE);
			// Holds the type's name. The clean-up pass drops this element unless it sits under
			// instanceof.
			_IXJLElement_child.setAttribute("type", node.getName().toString());
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(Initializer node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "itlzer", CXJLElement.I_INITIALIZER);
			// Only static matters here: a static block gets b static, and an instance initializer
			// gets no b.
			if(Modifier.isStatic(node.getModifiers()))_IXJLElement_child.setAttribute("b","static");
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(LabeledStatement node) {
			// Labeled and assert statements get a placeholder that no clean-up rule matches, so it
			// stays in the output with all its children.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "NOT_TESTED_YET", CXJLElement.I_XXX_NOT_TESTED_YET);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(AssertStatement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "NOT_TESTED_YET", CXJLElement.I_XXX_NOT_TESTED_YET);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}		
		public boolean visit(PrimitiveType node) {
			// Primitive types become a placeholder that the clean-up pass drops. The type is
			// already written in attributes of the enclosing element, such as type or b-type.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_PRIMITIVE_TYPE", CXJLElement.I_XXX_TO_REMOVE_PRIMITIVE_TYPE);			
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ExpressionStatement node) {
			// The clean-up pass later replaces this placeholder with its first child, the
			// statement's expression, so the expression element sits directly in the block.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_EXP_STATEMENT", CXJLElement.I_XXX_TO_REMOVE_EXP_STATEMENT);			
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(TypeDeclarationStatement node) {
			// Replaced later by its first child in the same way, so the local class element sits
			// directly in the block.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_TYPE_DECLARATION_STATEMENT", CXJLElement.I_XXX_TO_REMOVE_TYPE_DECLARATION_STATEMENT);			
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		// JAVA 5 JLS3 NODES (NOT IMPLEMENTED YET)
		public boolean visit(TypeParameter node) {
			// Type parameters of a method are copied onto the method element as e-typaram; the
			// parent here is the element of the enclosing declaration. Each parameter overwrites
			// the last, so <K, V> void m() leaves e-typaram V. For any other parent, such as a
			// generic class, only an event is fired. The placeholder itself is dropped in the
			// clean-up pass.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_TYPE_PARAMETER_JAVA5", CXJLElement.I_XXX_TO_REMOVE_TYPE_PARAMETER_JAVA5);
			if(_IXJLElement_parent.xolGetTypeAsInt() == CXJLElement.I_METHOD){
				_IXJLElement_parent.setAttribute("e-typaram", node.toString());
			}else{
				this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 BUG :-(", "Java 5.0 Node TypeParameter parent is not Method Declaration ???!!!"));	
			}
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(SingleMemberAnnotation node) {
			// The listener is told first. Then a placeholder is made that the clean-up pass
			// removes together with everything under it, so the annotation leaves no element in
			// the output.
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", "Found Java 5.0 Node : SingleMemberAnnotation"));	
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(NormalAnnotation node) {
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", "Found Java 5.0 Node : NormalAnnotation"));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(MarkerAnnotation node) {
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", "Found Java 5.0 Node : MarkerAnnotation"));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(MemberValuePair node) {
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", "Found Java 5.0 Node : MemberValuePair"));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(AnnotationTypeDeclaration node) {
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", "Found Java 5.0 Node : AnnotationTypeDeclaration"));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(AnnotationTypeMemberDeclaration node) {
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", "Found Java 5.0 Node : AnnotationTypeMemberDeclaration"));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(EnhancedForStatement node) {
			// The whole loop, body included, is dropped with the placeholder, so only the event
			// records it.
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", "Found Java 5.0 Node : EnhancedForStatement"));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(EnumConstantDeclaration node) {
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", "Found Java 5.0 Node : EnumConstantDeclaration"));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(EnumDeclaration node) {
			// An enum declaration and all its constants and members vanish from the output in the
			// same way.
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", "Found Java 5.0 Node : EnumDeclaration"));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(QualifiedType node) {
			// The message carries the qualifier as printed.
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", new StringBuffer().append("Found UNUSED JLS3 Node : QualifiedType : ").append(node.getQualifier()).toString()));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(WildcardType node) {
			// getBound is null for a bare ?, and StringBuffer.append writes that as null.
			this.builder._IRteoEventListener.eventOccured(new TRteoEvent("JAVA 5.0 NOT FULLY SUPPORTED YET :-(", new StringBuffer().append("Found Java 5.0 Node : WildcardType : ").append(node.getBound()).toString()));
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(ParameterizedType node) {
			// Parameterized types are dropped without an event, though a field's type attribute
			// still holds the printed form, e.g. List<String>.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(Modifier node) {
			// Modifier placeholders are removed silently. Modifiers reach the output only through
			// the scanner slots read by the class, field and method visits, and through
			// getModifiers in the Initializer visit.
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(MemberRef node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(MethodRef node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(MethodRefParameter node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(BlockComment node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(LineComment node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		/**
		 * Javadoc tags and text become dropped placeholders too; the javadoc element keeps the
		 * text in its doc attribute.
		 */
		public boolean visit(TextElement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		public boolean visit(TagElement node) {
			_IXJLElement_child = FXJL.get().newIXJLElement(_IXJLDocument_built, "TO_REMOVE_ALL_JAVA5", CXJLElement.I_XXX_TO_REMOVE_ALL_JAVA5);
			addCommonAttributesToChildAndAppendChildToParent(node);			
			return true;
		}
		//------------------------------------------------------------------------
		//------------------------------------------------------------------------
		//-------------------*****************************************----------------
		//------------------- END :   ASTVisitor Override Methods   ----------------
		//-------------------*****************************************----------------
		//------------------------------------------------------------------------
		//------------------------------------------------------------------------
		private void walkASTDOMTreeRecursivelyAndTransformToXJL(Node treeNode){
			// Works in two sweeps per node. The first decides which children to drop or unwrap.
			// The second recurses into whatever children remain, so removed subtrees are never
			// walked.
			if (treeNode.hasChildNodes()){
				final NodeList childNodes = treeNode.getChildNodes();
				// The count is taken once. That holds because removals wait until the loop ends,
				// and each unwrap below swaps one child for one, so the live NodeList keeps its
				// length during the loop.
				final int numberOfChilds = childNodes.getLength();
				// Removals are queued because a DOM child list is live: removing child i at once
				// would shift the next child into slot i, and the loop would skip it. A node must
				// also not be queued twice, since removeChild rejects a node that is no longer a
				// child; this is why the case rule skips qn and obj, whose own rules already queue
				// them there.
				final Vector childNodesToRemove = new Vector();				
				for (int i = 0; i < numberOfChilds; i++) {
					final Node child = childNodes.item(i);
					// OBJECT & METHOD
					// check if node type is obj, and (at least one parent) parents are not in the exception list
					if(child.getNodeName().equals("obj") 
							&& !child.getParentNode().getNodeName().equals("invoke")
							&& !child.getParentNode().getNodeName().equals("return")
							&& !child.getParentNode().getNodeName().equals("super")
							&& !child.getParentNode().getNodeName().equals("infix")
							&& !child.getParentNode().getNodeName().equals("ivksup")
							&& !child.getParentNode().getNodeName().equals("ivkthis")
							&& !child.getParentNode().getNodeName().equals("accfld")
							&& !child.getParentNode().getNodeName().equals("throw")
							&& !child.getParentNode().getNodeName().equals("switch")
							&& !child.getParentNode().getNodeName().equals("while")
							&& !child.getParentNode().getNodeName().equals("exppar")
							&& !child.getParentNode().getNodeName().equals("expcon")
							&& !child.getParentNode().getNodeName().equals("assign")
							&& !child.getParentNode().getNodeName().equals("prefix")
							&& !child.getParentNode().getNodeName().equals("postfix")
							&& !child.getParentNode().getNodeName().equals("instof")
							&& !child.getParentNode().getNodeName().equals("if")
							&& !child.getParentNode().getNodeName().equals("sync")
							&& !child.getParentNode().getNodeName().equals("accarr")
							&& !child.getParentNode().getNodeName().equals("arrcre")
							&& !child.getParentNode().getNodeName().equals("arrini")
							&& !child.getParentNode().getNodeName().equals("cast")
					){
						// An obj under any parent outside the list above is dropped, e.g. a
						// method's name, which is already held in g-id. Under var, only the first
						// child goes, which is the declared name: int x = y; drops x and keeps y.
						// Under new, only the first child goes: outer.new Inner(x) drops outer,
						// already held in outid, and keeps x.
						if(child.getParentNode().getNodeName().equals("var")){
							Node firstchild = child.getParentNode().getFirstChild();
							boolean identifierNode = firstchild.equals(child);
							if(identifierNode)childNodesToRemove.addElement(child);
						}else {
							if(child.getParentNode().getNodeName().equals("new")){
								if(child.getParentNode().getFirstChild() == child)childNodesToRemove.addElement(child);
							}else childNodesToRemove.addElement(child);
						}
					}		
					// QUALIFIED NAME
					if(child.getNodeName().equals("qn")){
						// Qualified names are dropped under package, import, case, class,
						// class-inner, this, method and another qn, and under new when they come
						// first. Package, import and this already hold the name in ns, pck and
						// type, and an outer qn's id already spells out the inner one. Elsewhere
						// the qn stays, e.g. System.out in System.out.println(x).
						if(child.getParentNode().getNodeName().equals("package")){
							childNodesToRemove.addElement(child);									
						}else if(child.getParentNode().getNodeName().equals("import")){
							childNodesToRemove.addElement(child);
						}else if(child.getParentNode().getNodeName().equals("case")){
							childNodesToRemove.addElement(child);
						}else if(child.getParentNode().getNodeName().equals("new") && (child == child.getParentNode().getFirstChild())){
							childNodesToRemove.addElement(child);
						}else if(child.getParentNode().getNodeName().equals("qn")){
							childNodesToRemove.addElement(child);
						}else if(child.getParentNode().getNodeName().equals("class")){
							childNodesToRemove.addElement(child);
						}else if(child.getParentNode().getNodeName().equals("class-inner")){
							childNodesToRemove.addElement(child);
						}else if(child.getParentNode().getNodeName().equals("this")){
							childNodesToRemove.addElement(child);
						}else if(child.getParentNode().getNodeName().equals("method")){
							childNodesToRemove.addElement(child);
					}	}			
					// SIMPLE TYPE
					if(child.getNodeName().equals("styp")){
						// Simple types are kept only as the right side of instanceof. Elsewhere
						// the enclosing element already names the type, e.g. new holds it in its
						// type attribute.
						if(!child.getParentNode().getNodeName().equals("instof"))childNodesToRemove.addElement(child);
					}
					// ARRAY TYPE
					if(child.getNodeName().equals("arrtyp")){
						// Array types stay only under instanceof and array creation.
						if(child.getParentNode().getNodeName().equals("instof") || child.getParentNode().getNodeName().equals("arrcre")){
						}else childNodesToRemove.addElement(child);
						// This runs whether or not the child is queued. If the parent has a dim
						// attribute, the child's own dim is removed, so new int[3][4] keeps dim 2
						// on arrcre while its arrtyp keeps only its type.
						if(child.getParentNode().getAttributes().getNamedItem("dim") != null){
							IXOLElement elt = (IXOLElement)child;
							elt.removeAttribute("dim");
						}
					}
					// CASE LABEL : the case keeps its label in val, so a literal or other label child goes too
					if(child.getParentNode().getNodeName().equals("case") && !child.getNodeName().equals("qn") && !child.getNodeName().equals("obj"))childNodesToRemove.addElement(child);
					//PRIMITIVE
					if(child.getNodeName().equals("TO_REMOVE_PRIMITIVE_TYPE"))childNodesToRemove.addElement(child);
					//EXPRESSION
					if(child.getNodeName().equals("TO_REMOVE_EXP_STATEMENT")){
						// replaceChild(new, old) puts the expression's element into the
						// placeholder's slot, so the loop's index and count stay valid. The lifted
						// element is not checked against these rules at this level, but the second
						// sweep still walks into it.
						IXOLElement parentelt = (IXOLElement)child.getParentNode();
						parentelt.replaceChild(child.getFirstChild(), child);
					}
					//TYPE DECLARATION
					if(child.getNodeName().equals("TO_REMOVE_TYPE_DECLARATION_STATEMENT")){
						// The same unwrap for a local class declaration.
						IXOLElement parentelt = (IXOLElement)child.getParentNode();
						parentelt.replaceChild(child.getFirstChild(), child);
					}
					//JAVA 5
					if(child.getNodeName().equals("TO_REMOVE_ALL_JAVA5"))childNodesToRemove.addElement(child);
					// Type parameter placeholders are dropped too. For a method, the text was
					// already copied into e-typaram.
					if(child.getNodeName().equals("TO_REMOVE_TYPE_PARAMETER_JAVA5")){
						childNodesToRemove.addElement(child);
					}		
				}
				// REMOVE NODE NOW
				for (Iterator iterator = childNodesToRemove.iterator(); iterator.hasNext();)treeNode.removeChild((Node) iterator.next());
			}	
			// Second sweep: the child list is read again after the removals, so the recursion
			// reaches only the children that were kept.
			if (treeNode.hasChildNodes()){
				final NodeList childNodes = treeNode.getChildNodes();
				for (int i = 0; i < childNodes.getLength(); i++) {
					final Node child = childNodes.item(i);
					walkASTDOMTreeRecursivelyAndTransformToXJL(child);					
				}
			}
		}
		/**
		 * The hook sees the node's start offset and length before the element is attached. The
		 * element then joins the parent chosen in preVisit.
		 */
		private void addCommonAttributesToChildAndAppendChildToParent(final ASTNode astNode){
			this.builder.addCommonAttributes(astNode.getStartPosition(), astNode.getLength());
			_IXJLElement_parent.appendChild(_IXJLElement_child);
		}
	}
	
	// Token ids below are the JDT scanner's ITerminalSymbols
	private static final class SourceScanner{
		private static String _s_className = "";
		//-------------------- CLASS -------------------------------//
		private static String _s_classVisibility = "";
		/**
		 * Abstract and final share one slot. In scanClass the final check runs after the abstract
		 * check, so final is kept when both words occur.
		 */
		private static String _s_classAbstractFinal = "";
		private static String _s_classStatic = "";
		private static String _s_classExtend = "";
		private static String _s_classImplements = "";
		private static String _s_interfaceVisibility = "";
		private static String _s_interfaceAbstract = "";
		private static String _s_interfaceStatic = "";
		//------------------- END CLASS ------------------------------//
		//-------------------- FIELD -------------------------------//
		private static String _s_fieldVisibility = "";
		private static String _s_fieldVolatileFinal = "";
		private static String _s_fieldStatic = "";
		private static String _s_fieldTransient = "";
		//-------------------- FIELD -------------------------------//
		//-------------------- METHOD -------------------------------//
		private static String _s_methodVisibility = "";
		private static String _s_methodAbstractFinal = "";
		private static String _s_methodStatic = "";
		private static String _s_methodSynchronized = "";
		private static String _s_methodId = "";
		private static String _s_methodThrows = "";
		//-------------------- METHOD -------------------------------//
		//-------------------- CLASSINSTANCEIATION -------------------------------//
		private static String _s_classInstanciationOuterClassIdentifier = "";
		//-------------------- CLASSINSTANCEIATION -------------------------------//
		//-------------------- SIMPLENAME -------------------------------//
		private static boolean _b_simpleNameIsMethodIdentifier = false;
		//-------------------- SIMPLENAME -------------------------------//
		private static void raz(){
			// Clears every slot, so each scan reports only on the node it was given. A slot left
			// empty means the keyword was not found, and the visit then writes no attribute.
			_s_className = "";
			//-------------------- CLASS -------------------------------//
			_s_classVisibility = "";
			_s_classAbstractFinal = "";
			_s_classStatic = "";
			_s_classExtend = "";
			_s_classImplements = "";
			_s_interfaceVisibility = "";
			_s_interfaceAbstract = "";
			_s_interfaceStatic = "";
			//------------------- END CLASS ------------------------------//
			//-------------------- FIELD -------------------------------//
			_s_fieldVisibility = "";
			_s_fieldVolatileFinal = "";
			_s_fieldStatic = "";
			_s_fieldTransient = "";
			//------------------- END FIELD ------------------------------//
			//-------------------- METHOD -------------------------------//
			_s_methodVisibility = "";
			_s_methodAbstractFinal = "";
			_s_methodStatic = "";
			_s_methodSynchronized = "";
			_s_methodId = "";
			_s_methodThrows = "";
			//------------------- END METHOD ------------------------------//
			//-------------------- CLASSINSTANCEIATION -------------------------------//
			_s_classInstanciationOuterClassIdentifier = "";
			//-------------------- CLASSINSTANCEIATION -------------------------------//
			//-------------------- SIMPLENAME -------------------------------//
			_b_simpleNameIsMethodIdentifier = false;
			//-------------------- SIMPLENAME -------------------------------//
		}
		// CLASS
		private static void scanClass(final ASTNode astNode){
			SourceScanner.raz();
			// The range end is inclusive: a node that starts at offset 10 with length 5 is scanned
			// over 10..14.
			_IScanner.resetTo(astNode.getStartPosition(), (astNode.getStartPosition() + astNode.getLength() - 1));
			String currentTokenSource = "";
			String currentLine = "";
			boolean stop = true;
			int token = 0;
			try {
				token = _IScanner.getNextToken();
			} catch (InvalidInputException e) {
				e.printStackTrace();
			}
			// Scanning stops at the end of the range, or once a class or interface header has been
			// read at its "{".
			while(token != ITerminalSymbols.TokenNameEOF && stop){
				currentTokenSource = String.valueOf(_IScanner.getCurrentTokenSource());
				// Tokens "(", ".", ";" and ")" are glued to the text before them, dropping one trailing
				// space. Tokens "}" and "{" get no space after them, and all other tokens are
				// followed by one space.
				if(token == ITerminalSymbols.TokenNameLPAREN || token == ITerminalSymbols.TokenNameDOT ||
						token == ITerminalSymbols.TokenNameSEMICOLON || token == ITerminalSymbols.TokenNameRPAREN){
					if(currentLine.substring((currentLine.length()-1)).equals(" ")){
						currentLine = currentLine.substring(0,(currentLine.length()-1));
						currentLine += currentTokenSource;
					}else currentLine += currentTokenSource;
				}else if(token == ITerminalSymbols.TokenNameRBRACE || token == ITerminalSymbols.TokenNameLBRACE){
					currentLine += currentTokenSource;
				}else currentLine += currentTokenSource + " ";
				switch (token){
					case ITerminalSymbols.TokenNameLBRACE:
						// startsWith at the index that indexOf found is a plain occurrence test:
						// indexOf gives -1 when class is absent, and startsWith at a negative
						// offset is false. The header text grows token by token and this test is
						// made at each {, so the scan ends at the first { reached once class or
						// interface is in the text.
						boolean scanClassNow = currentLine.startsWith("class", currentLine.indexOf("class"));
						if(scanClassNow){
							// Worked example: public class Foo extends Bar implements A, B { is
							// built up as public class Foo extends Bar implements A , B { and
							// gives name Foo, visibility public, extends Bar and implements A,B.
							String className = TokenUtils.retrieveTokenJustAfterUniqueIdentifiedToken(currentLine, "class", " ");
							SourceScanner._s_className = className;							
							// TokenUtils.contains finds any occurrence, not only a whole token, so
							// a keyword inside a longer token also matches. Later checks overwrite
							// earlier ones in the same slot.
							if(TokenUtils.contains(currentLine, "public"))SourceScanner._s_classVisibility = "public";
							if(TokenUtils.contains(currentLine, "protected"))SourceScanner._s_classVisibility = "protected";
							if(TokenUtils.contains(currentLine, "private"))SourceScanner._s_classVisibility = "private";
							if(TokenUtils.contains(currentLine, "abstract"))SourceScanner._s_classAbstractFinal = "abstract";
							if(TokenUtils.contains(currentLine, "final"))SourceScanner._s_classAbstractFinal = "final";
							if(TokenUtils.contains(currentLine, "extends")){
								String classExtend = TokenUtils.retrieveTokenJustAfterUniqueIdentifiedToken(currentLine, "extends", " ");
								SourceScanner._s_classExtend = classExtend;														
							}
							if(TokenUtils.contains(currentLine, "implements")){
								// Everything after implements up to { is joined without spaces,
								// e.g. A,B. The visit takes its implements attribute from the AST
								// instead.
								String classImplements = TokenUtils.retrieveTokenInBetweenTwoUniqueIdentifiedToken(currentLine, "implements", "{", " ");
								SourceScanner._s_classImplements = classImplements;								
							}
							if(TokenUtils.contains(currentLine, "static"))SourceScanner._s_classStatic = "static";
							// Clearing stop ends the loop after this token, so braces further
							// inside the type are never read.
							stop = false;
						}
						// This is tested at the same { even when the class test has matched. For
						// public interface Shape {, only this branch matches: it names Shape and
						// sets the interface visibility to public.
						boolean scanInterfaceNow = currentLine.startsWith("interface", currentLine.indexOf("interface"));
						if(scanInterfaceNow){
							String interfaceName = TokenUtils.retrieveTokenJustAfterUniqueIdentifiedToken(currentLine, "interface", " ");
							SourceScanner._s_className = interfaceName;
							if(TokenUtils.contains(currentLine, "public"))SourceScanner._s_interfaceVisibility = "public";
							if(TokenUtils.contains(currentLine, "protected"))SourceScanner._s_interfaceVisibility = "protected";
							if(TokenUtils.contains(currentLine, "private"))SourceScanner._s_interfaceVisibility = "private";
							if(TokenUtils.contains(currentLine, "abstract"))SourceScanner._s_interfaceAbstract = "abstract";
							if(TokenUtils.contains(currentLine, "static"))SourceScanner._s_interfaceStatic = "static";
							stop = false;
						}
						break;
					default:
						break;
				}
				try {
					token = _IScanner.getNextToken();
				} catch (InvalidInputException e) {
					e.printStackTrace();
				}					
			}				
		}
		// FIELD	
		private static void scanField(final ASTNode astNode){
			SourceScanner.raz();
			_IScanner.resetTo(astNode.getStartPosition(), (astNode.getStartPosition() + astNode.getLength() - 1));
			int token = 0;
			try {
				token = _IScanner.getNextToken();
				// Reads modifiers until the first identifier or the end. A later token overwrites an
				// earlier one in the same slot, and final and volatile share one slot.
				while(token != ITerminalSymbols.TokenNameEOF && token != ITerminalSymbols.TokenNameIdentifier){
					// Type keywords such as int are not identifiers, so the loop passes over them:
					// private int x stops at x, while private String s stops at String.
					switch (token){
					case ITerminalSymbols.TokenNamepublic:
						SourceScanner._s_fieldVisibility = "public";
						break;
					case ITerminalSymbols.TokenNameprotected:
						SourceScanner._s_fieldVisibility = "protected";
						break;
					case ITerminalSymbols.TokenNameprivate:
						SourceScanner._s_fieldVisibility = "private";
						break;
					case ITerminalSymbols.TokenNamefinal:
						SourceScanner._s_fieldVolatileFinal = "final";
						break;
					case ITerminalSymbols.TokenNamevolatile:
						SourceScanner._s_fieldVolatileFinal = "volatile";
						break;
					case ITerminalSymbols.TokenNamestatic:
						SourceScanner._s_fieldStatic = "static";
						break;
					case ITerminalSymbols.TokenNametransient:
						SourceScanner._s_fieldTransient = "transient";
						break;
					default:
						break;
					}
					token = _IScanner.getNextToken();
				}
			} catch (InvalidInputException e) {
				e.printStackTrace();
			}				
		}
		// METHOD
		private static void scanMethod(final ASTNode astNode){
			// Works in three steps. It reads modifiers up to "(", skips ahead to ")",
			// then joins every token source up to "{" or ";" without spaces.
			String currentTokenSource = "";
			String currentLine = "";
			SourceScanner.raz();
			_IScanner.resetTo(astNode.getStartPosition(), (astNode.getStartPosition() + astNode.getLength() - 1));
			int token = 0;
			try {
				token = _IScanner.getNextToken();
				// Step one: each modifier keyword before the ( fills its slot. The return type and
				// the method name fall to the default case.
				while(token != ITerminalSymbols.TokenNameEOF && token != ITerminalSymbols.TokenNameLPAREN){
					currentTokenSource = String.valueOf(_IScanner.getCurrentTokenSource());
					switch (token){
					case ITerminalSymbols.TokenNamepublic:
						SourceScanner._s_methodVisibility = "public";
						break;
					case ITerminalSymbols.TokenNameprotected:
						SourceScanner._s_methodVisibility = "protected";
						break;
					case ITerminalSymbols.TokenNameprivate:
						SourceScanner._s_methodVisibility = "private";
						break;
					case ITerminalSymbols.TokenNameabstract:
						SourceScanner._s_methodAbstractFinal = "abstract";
						break;
					case ITerminalSymbols.TokenNamefinal:
						SourceScanner._s_methodAbstractFinal = "final";
						break;
					case ITerminalSymbols.TokenNamestatic:
						SourceScanner._s_methodStatic = "static";
						break;
					case ITerminalSymbols.TokenNamesynchronized:
						SourceScanner._s_methodSynchronized = "synchronized";
						break;
					case ITerminalSymbols.TokenNamevoid:
						if(!SourceScanner._s_methodVisibility.equals("public") && !SourceScanner._s_methodVisibility.equals("protected") && !SourceScanner._s_methodVisibility.equals("private")){
							SourceScanner._s_methodVisibility = "";
						}
						break;
					default:
						break;
					}
					token = _IScanner.getNextToken();
				}
				// Step two discards the parameter list. The loop ends with token on the ), which
				// step three reads first.
				while (token != ITerminalSymbols.TokenNameEOF && token != ITerminalSymbols.TokenNameRPAREN){
					token = _IScanner.getNextToken();
				}
				while (token != ITerminalSymbols.TokenNameEOF && token != ITerminalSymbols.TokenNameLBRACE && token != ITerminalSymbols.TokenNameSEMICOLON){
					// Tokens are joined with no separator: ) throws IOException, X { gives
					// )throwsIOException,X, and the closing { or ; is not added.
					currentTokenSource = String.valueOf(_IScanner.getCurrentTokenSource());
					currentLine += currentTokenSource;
					token = _IScanner.getNextToken();
				}
				// A lone ) means there is no throws clause. Otherwise the first seven characters,
				// the ) plus throws, are cut: )throwsIOException,X gives IOException,X. An
				// abstract void m(); also leaves a lone ), since the loop stops before the ;.
				if(!currentLine.equals(")") && !currentLine.equals(");")){
					String throwsString = currentLine.substring("throws".length()+1);
					SourceScanner._s_methodThrows = throwsString;
				}
			} catch (InvalidInputException e) {
				e.printStackTrace();
			}				
		}
		/**
		 * Sets only _b_simpleNameIsMethodIdentifier, after raz has cleared it. The test looks at
		 * the source text of the second token read after the reset and at the parent's node type.
		 */
		private static void scanSimpleName(final ASTNode astNode){
			SourceScanner.raz();
			_IScanner.resetTo(astNode.getStartPosition(), (astNode.getStartPosition() + astNode.getLength() - 1));
			try {
				_IScanner.getNextToken();
				_IScanner.getNextToken();				
				String currentTokenSource = new String(_IScanner.getCurrentTokenSource());
				while (currentTokenSource.equals(" ") || currentTokenSource.equals("\r") || 
						currentTokenSource.equals("\n") || currentTokenSource.equals("\t")) {
					_IScanner.getNextToken();
					currentTokenSource = new String(_IScanner.getCurrentTokenSource());
				}
				if(currentTokenSource.equals("(")){
					if(astNode.getParent().getNodeType() == ASTNode.METHOD_INVOCATION
						|| astNode.getParent().getNodeType() == ASTNode.SUPER_METHOD_INVOCATION)SourceScanner._b_simpleNameIsMethodIdentifier = true;
				}
			} catch (InvalidInputException e) {
				e.printStackTrace();
			}
		}
		/**
		 * Reads the first token of the creation's range. That is new for a plain creation, and
		 * otherwise the leading token of the outer instance expression, e.g. outer in outer.new
		 * Inner(), which becomes the outid slot.
		 */
		private static void scanClassInstanceCreation(final ASTNode astNode){
			String currentTokenSource = "";
			SourceScanner.raz();
			_IScanner.resetTo(astNode.getStartPosition(), (astNode.getStartPosition() + astNode.getLength() - 1));
			try {
				_IScanner.getNextToken();
				currentTokenSource = new String(_IScanner.getCurrentTokenSource());
				if(!currentTokenSource.equals("new")){
					SourceScanner._s_classInstanciationOuterClassIdentifier = currentTokenSource;					
				}
			} catch (InvalidInputException e) {
				e.printStackTrace();
			}
		}
	}
	private static final class TokenUtils{
		/**
		 * True exactly when the text holds the word anywhere, as a whole token or not: indexOf
		 * yields -1 when the word is absent, and startsWith at -1 is false. contains on public
		 * class A { with class is true.
		 */
		private static boolean contains(String stringToProcess, String stringToFindOccurenceof){
			return stringToProcess.startsWith(stringToFindOccurenceof, stringToProcess.indexOf(stringToFindOccurenceof));
		}
		/**
		 * Returns the token after the last occurrence of the marker. It returns an empty string
		 * when the marker is absent or appears only as the last token. In public class Foo extends
		 * Bar {, the token after class is Foo.
		 */
		private static String retrieveTokenJustAfterUniqueIdentifiedToken(String stringToProcess, String tokenIdentified, String tokenDelimiterString){
			StringTokenizer st = new StringTokenizer(stringToProcess, tokenDelimiterString);
			String nextToken = "";
			String retToken = "";
			boolean find = false;
		    while (st.hasMoreTokens()) {
		    	nextToken = st.nextToken();
		    	if(find){
		    		retToken = nextToken;
		    		find = false;
		    	}
		    	if(nextToken.equals(tokenIdentified)) find = true;
		    }
		    return retToken;  
		}
		/**
		 * Joins, without delimiters, the tokens after the first tokenBefore up to and including
		 * tokenAfter, then cuts tokenAfter's length from the end: implements A , B { gives A,B{
		 * and then A,B.
		 */
		private static String retrieveTokenInBetweenTwoUniqueIdentifiedToken(String stringToProcess, String tokenBefore, String tokenAfter, String tokenDelimiterString){
			StringTokenizer st = new StringTokenizer(stringToProcess, tokenDelimiterString);
			String nextToken = "";
			String retToken = "";
			boolean find = true;
		    while (st.hasMoreTokens() && find) {
		    	nextToken = st.nextToken();
		    	if(nextToken.equals(tokenBefore)){
		    		while(nextToken.equals(tokenAfter) == false && st.hasMoreTokens()){
		    			nextToken = st.nextToken();
		    			retToken += nextToken;
		    		}
		    		find = false;
		    	}
		    }
		    return retToken.substring(0,retToken.length()-tokenAfter.length());  
		}
	}
	/**
	 * Returns null for a missing file and an empty string for an existing empty one; File.length
	 * reports 0 for both, so exists tells them apart. The caller treats both as empty source.
	 */
	public static String stringFromFile(final File file) throws IOException{
		String rteoCache = null;
		final long len = file.length();
		if (len <= 0){
			if(file.exists())rteoCache = "";
		}else{
			// Any length over Integer.MAX_VALUE becomes a smaller figure, so the check below
			// throws: 3,000,000,000 bytes gives 1,500,000,000, and the IOException follows.
			final int length = len>Integer.MAX_VALUE ? (int)((len /100)*50) : (int)len;
			if ((long)length < len)throw new IOException("RTEO RteoClientService : Source Java File " + file.getName() + " is too large !");
			FileInputStream fis = new FileInputStream(file);
			// An InputStreamReader without a charset decodes with the platform default encoding.
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));	    	
			// The buffer is sized by byte count, which is at least the char count; only the chars read
			// are kept.
			char[] buf = new char[length];
			int read = reader.read(buf,0,length);
			fis.close();
			rteoCache = String.valueOf(buf, 0, read);
		}
		return rteoCache;
	}	
	//------------------------------------------------------------------------	
	//------------------------------------------------------------------------	
	//-------------------=====================================----------------
	//------------------- END : ASTVisitorXJLBuilder     ----------------
	//-------------------=====================================----------------
	//------------------------------------------------------------------------	
	//------------------------------------------------------------------------	
}
