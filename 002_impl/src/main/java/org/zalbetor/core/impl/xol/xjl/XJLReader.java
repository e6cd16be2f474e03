/*
 * Turns an XJL document tree back into Java source text by overriding the walker's read_ hooks,
 * each of which appends one token or fragment to a static string buffer as walkXJL traverses the
 * tree. The public read methods reset the buffer and the Javadoc flag, start the walk, and then
 * return whatever the hooks appended. Statement terminators and blank lines are decided by looking
 * at an element's parent, next sibling or type code, so the text each hook writes depends on where
 * the element sits in the tree. The build_ hooks are all empty here, so this reader only emits
 * text.
 */
package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.evt.IRteoEventListener;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.xjl.AXJLDocumentWalker;
import org.zalbetor.core.api.xol.xjl.CXJLElement;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLReader;

/**
 * The class represents a XOL XJL file reader.
 */
public class XJLReader
extends	AXJLDocumentWalker
implements IXJLReader
{
	/**
	 * Output buffer that every read_ hook appends to. It is static, so it is shared by all
	 * instances, and each public read method reassigns it to an empty string before walking.
	 */
	private static String s_s_COMPILABLE_CONTENT;

	/**
	 * When true, read_javadoc copies Javadoc text into the output. Only
	 * readCompilableContentWithJavadoc sets it to true; the other two entry points set it to false
	 * before their walk.
	 */
	private static boolean s_s_inJAVADOC;



	public XJLReader ( IRteoEventListener rteoListener ) {
		super ( rteoListener );
	}
	
	
	
	/**
	 * Walks from the document's first child, which is cast to IXOLElement and stored in the
	 * inherited _IXOLElement field. Javadoc is left out because the flag is cleared before walkXJL
	 * runs.
	 */
	public String readCompilableContent ( IXJLDocument xolDocument ) {
		// The cast assumes the first child is an IXOLElement; any other node type would throw a
		// ClassCastException here.
		_IXOLElement = (IXOLElement) xolDocument.getFirstChild();
		
		s_s_COMPILABLE_CONTENT = "";
		
		s_s_inJAVADOC = false;
		
		walkXJL ( _IXOLElement );
		
		return s_s_COMPILABLE_CONTENT;
	}
	
	/**
	 * Same walk as readCompilableContent, but with the Javadoc flag set so that read_javadoc
	 * inserts each doc attribute into the output.
	 */
	public String readCompilableContentWithJavadoc ( IXJLDocument xolDocument ) {
		_IXOLElement = (IXOLElement) xolDocument.getFirstChild();
		
		s_s_COMPILABLE_CONTENT = "";
		
		s_s_inJAVADOC = true;
		
		walkXJL ( _IXOLElement );
		
		return s_s_COMPILABLE_CONTENT;
	}

	/**
	 * Walks from an arbitrary element instead of a whole document, which lets a subtree be
	 * rendered on its own. Unlike the document overloads, it does not touch _IXOLElement.
	 */
	public String readCompilableContent ( IXOLElement xolElement ) {
		s_s_COMPILABLE_CONTENT = "";
		
		s_s_inJAVADOC = false;
		
		walkXJL ( xolElement );
		
		return s_s_COMPILABLE_CONTENT;
	}
	
	/**
	 * Document and compilation-unit nodes add no text of their own; only their children write to
	 * the buffer.
	 */
	protected void read_document ( IXOLElement xolDocument ) {
	}
	
	/**
	 * Emits the doc attribute with every tab character removed, and only when the Javadoc flag is
	 * set. Otherwise the node is silently dropped.
	 */
	protected void read_javadoc ( IXOLElement xolJavadoc ) {
		if ( s_s_inJAVADOC ) {
			// The doc attribute must be present, because getNamedItem would return null and the
			// getNodeValue call would then fail.
			String sNodeValue = xolJavadoc.getAttributes().getNamedItem("doc").getNodeValue();
			
			sNodeValue = removeTabulations ( sNodeValue );
			
			s_s_COMPILABLE_CONTENT += sNodeValue;
		}
	}
	
	protected void read_compilationUnit ( IXOLElement xolJavadoc ) {
	}
	
	/**
	 * Writes the package line followed by two line separators. For ns "a.b" the output is "package
	 * a.b;" and then a blank line.
	 */
	protected void read_package ( IXOLElement xolPackage ) {
		s_s_COMPILABLE_CONTENT += ("package " + xolPackage.getAttributes().getNamedItem("ns").getNodeValue());
		s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR + _s_LINE_SEPARATOR );
	}
	
	/**
	 * Writes one import line. A further blank line is added only when the next sibling is not
	 * another import, so a run of imports stays together and is followed by one empty line.
	 */
	protected void read_import ( IXOLElement xolImport ) {
		s_s_COMPILABLE_CONTENT += ( "import " + xolImport.getAttributes().getNamedItem("pck").getNodeValue() );
		s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR ); 
		
		IXOLElement parentXolImport = xolImport.xolGetIXOLElementNextSibling();
		// The empty branch means that nothing more is written between consecutive imports.
		if ( parentXolImport.xolGetTypeAsInt() == CXJLElement.I_IMPORT ) {
		}
		else {
			s_s_COMPILABLE_CONTENT += ( _s_LINE_SEPARATOR );
		}
	}
	
	/**
	 * Builds a class header from optional modifier attributes, the required d-name, and optional
	 * extends and implements clauses. For example, d-name "Foo" with extends "Bar" and nothing
	 * else gives "class Foo extends Bar  {", then two separators. The doubled space comes from the
	 * empty implements part being framed by spaces.
	 */
	protected void read_class ( IXOLElement xolClass )  {
		String sStaticPart, sExtendPart, sImplementsPart, sName;
		sStaticPart = sExtendPart = sImplementsPart = sName = "";

		if ( xolClass.getAttributes().getNamedItem( "a" ) != null ) {
			sStaticPart += ( xolClass.getAttributes().getNamedItem( "a" ).getNodeValue() + " " );
		}

		if ( xolClass.getAttributes().getNamedItem( "c" ) != null ) {
			sStaticPart += ( xolClass.getAttributes().getNamedItem( "c" ).getNodeValue() + " " );
		}

		// Unlike a and c, the value of b is ignored here; its presence alone emits the keyword
		// static.
		if ( xolClass.getAttributes().getNamedItem( "b" ) != null ) {
			sStaticPart += ( "static" + " " );
		}

		if ( xolClass.getAttributes().getNamedItem( "extends" ) != null ) {
			sExtendPart = "extends"
					+ " "
					+ xolClass.getAttributes().getNamedItem( "extends" ).getNodeValue();
		}

		if ( xolClass.getAttributes().getNamedItem( "implements" ) != null ) {
			sImplementsPart = "implements"
					+ " "
					+ xolClass.getAttributes().getNamedItem( "implements" ).getNodeValue();
		}

		sName = xolClass.getAttributes().getNamedItem( "d-name" ).getNodeValue();

		// The separators around the clauses are always written, so missing clauses leave extra
		// spaces but still produce valid Java.
		s_s_COMPILABLE_CONTENT += ( sStaticPart
				+ "class"
				+ " "
				+ sName
				+ " "
				+ sExtendPart
				+ " "
				+ sImplementsPart
				+ " "
				+ "{"
				+ _s_LINE_SEPARATOR
				+ _s_LINE_SEPARATOR );
	}
	
	/**
	 * Closes the class body with a brace and a blank line. The walker must call this after the
	 * members, or the braces will be unbalanced.
	 */
	protected void read_class_post ( ) {
		s_s_COMPILABLE_CONTENT += ( "}" 
				+ _s_LINE_SEPARATOR
				+ _s_LINE_SEPARATOR );
	}

	/**
	 * Builds an interface header the same way read_class does, but copies the value of b instead
	 * of writing a literal static, and has no implements clause. Only one line separator follows
	 * the opening brace.
	 */
	protected void read_interface ( IXOLElement xolInterface ) {
		String sStaticPart, sExtendPart, sName;
		sStaticPart = sExtendPart = sName = "";

		if ( xolInterface.getAttributes().getNamedItem( "a" ) != null ) {
			sStaticPart += ( xolInterface.getAttributes().getNamedItem( "a" ).getNodeValue() + " " );
		}

		if ( xolInterface.getAttributes().getNamedItem( "abstract" ) != null ) {
			sStaticPart += ( xolInterface.getAttributes().getNamedItem( "abstract" ).getNodeValue() + " " );
		}

		if ( xolInterface.getAttributes().getNamedItem( "b" ) != null ) {
			sStaticPart += ( xolInterface.getAttributes().getNamedItem( "b" ).getNodeValue() + " " );
		}

		if ( xolInterface.getAttributes().getNamedItem( "extends" ) != null ) {
			sExtendPart = "extends"
					+ " "
					+ xolInterface.getAttributes().getNamedItem( "extends" ).getNodeValue();
		}

		sName = xolInterface.getAttributes().getNamedItem( "d-name" ).getNodeValue();

		s_s_COMPILABLE_CONTENT += ( sStaticPart
				+ "interface"
				+ " "
				+ sName
				+ " "
				+ sExtendPart
				+ " "
				+ "{"
				+ _s_LINE_SEPARATOR );
	}

	/**
	 * Ends an interface member with ";" when the member is a method whose c attribute is missing
	 * or is not "abstract". The abstract case is skipped because read_method already wrote the ";"
	 * for it, and this check avoids a doubled terminator.
	 */
	protected void read_interface_testReturningFromMethod ( IXOLElement xolMethod ) {
		if ( xolMethod.xolGetTypeAsInt() == CXJLElement.I_METHOD && 
		     ( xolMethod.getAttributes().getNamedItem( "c" ) == null 
		     || ( !xolMethod.getAttributes().getNamedItem( "c" ).getNodeValue().equals("abstract") ) ) ) {
			s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR ); 
		}
	}
	
	protected void read_interface_post ( ) {
		s_s_COMPILABLE_CONTENT += ( "}" 
				+ _s_LINE_SEPARATOR
				+ _s_LINE_SEPARATOR );
	}

	/**
	 * Writes the modifiers a, c, d and b (in that order, each only if present), then the required
	 * type attribute and a space. The variable names and the ";" come from other hooks.
	 */
	protected void read_field ( IXOLElement xolField ) {
		String sStaticPart, sName;
		sStaticPart = sName = "";

		if ( xolField.getAttributes().getNamedItem( "a" ) != null ) {
			sStaticPart += ( xolField.getAttributes().getNamedItem( "a" ).getNodeValue() + " " );
		}

		if ( xolField.getAttributes().getNamedItem( "c" ) != null ) {
			sStaticPart += ( xolField.getAttributes().getNamedItem( "c" ).getNodeValue() + " " );
		}

		if ( xolField.getAttributes().getNamedItem( "d" ) != null ) {
			sStaticPart += ( xolField.getAttributes().getNamedItem( "d" ).getNodeValue() + " "  );
		}
		
		if ( xolField.getAttributes().getNamedItem( "b" ) != null ) {
			sStaticPart += ( xolField.getAttributes().getNamedItem( "b" ).getNodeValue() + " "  );
		}
		
		sName = xolField.getAttributes().getNamedItem( "type" ).getNodeValue();

		s_s_COMPILABLE_CONTENT += ( sStaticPart
				+ sName
				+ " " );
	}
	
	/**
	 * A non-null argument means another declarator follows, so a comma separates it from the
	 * previous one.
	 */
	protected void read_field_testCommaAdd ( IXOLElement xolElement ) {
		if ( xolElement != null ) {
			s_s_COMPILABLE_CONTENT += ",";
		}
	}
	
	/**
	 * Ends a field declaration with ";" and a newline. A blank line is added only when a next
	 * sibling exists and is not another field, which groups consecutive fields together.
	 */
	protected void read_field_post ( IXOLElement xolField ) {
		s_s_COMPILABLE_CONTENT += ( ";"	+ _s_LINE_SEPARATOR );
		
		if ( xolField.getNextSibling() != null ) {
			if ( xolField.xolGetIXOLElementNextSibling().xolGetTypeAsInt() != CXJLElement.I_FIELD ) {
				s_s_COMPILABLE_CONTENT += ( _s_LINE_SEPARATOR );
			}
		}
	}

	/**
	 * Builds a method or constructor signature. The parameter list arrives already rendered in
	 * content, and the body is left to the block hooks. For an abstract method, sBlock supplies
	 * the terminating ";" in place of a body.
	 */
	protected void read_method ( IXOLElement xolMethod, String content ){
		boolean bIsConstructor = false;
		String sStaticPart, sBlock, sName, sType, sTypeParam, sThrow;
		sStaticPart = sBlock = sName = sType = sTypeParam = sThrow = "";

		// A method counts as a constructor when its parent's d-name equals its own g-id. For
		// example, parent "Foo" and g-id "Foo" match, so no return type is read.
		if ( ( xolMethod.xolGetIXOLElementParent().getAttribute( "d-name" )
				.equals( xolMethod.getAttribute( "g-id" ) ) ) ) {

			bIsConstructor = true;
		}

		if ( xolMethod.getAttributes().getNamedItem( "a" ) != null ) {
			sStaticPart += ( xolMethod.getAttributes().getNamedItem( "a" ).getNodeValue() + " " );
		}

		if ( xolMethod.getAttributes().getNamedItem( "c" ) != null ) {
			sStaticPart += ( xolMethod.getAttributes().getNamedItem( "c" ).getNodeValue() + " " );
			
			// Only the exact value "abstract" in c ends the signature with ";" and a newline. Any
			// other value leaves sBlock empty so that a body block can follow.
			if ( xolMethod.getAttributes().getNamedItem( "c" ).getNodeValue().equals( "abstract" ) ) {
				sBlock = ";" + _s_LINE_SEPARATOR;
			}
		}

		if ( xolMethod.getAttributes().getNamedItem( "b" ) != null ) {
			sStaticPart += ( xolMethod.getAttributes().getNamedItem( "b" ).getNodeValue() + " " );
		}

		if ( xolMethod.getAttributes().getNamedItem( "d" ) != null ) {
			sStaticPart += ( xolMethod.getAttributes().getNamedItem( "d" ).getNodeValue() + " "  );
		}

		if ( xolMethod.getAttributes().getNamedItem( "h-throws" ) != null ) {
			sThrow += ( "throws"
					   + " "
					   + xolMethod.getAttributes().getNamedItem( "h-throws" ).getNodeValue() + " "  );
		}

		// Type parameters are wrapped in angle brackets with surrounding spaces. For example,
		// e-typaram "T" gives " <T> ".
		if ( xolMethod.getAttributes().getNamedItem( "e-typaram" ) != null ) {
			sTypeParam += ( " <"
			    + xolMethod.getAttributes().getNamedItem( "e-typaram" ).getNodeValue()
			    + ">"
			    + " "  );
		}

		sName = xolMethod.getAttributes().getNamedItem( "g-id" ).getNodeValue();

		// Constructors have no f-type. For ordinary methods the attribute is required, since a
		// missing one would fail on getNodeValue.
		if ( !bIsConstructor ) {
			sType = xolMethod.getAttributes().getNamedItem( "f-type" ).getNodeValue();
		}

		// Tracing a constructor with a "public", g-id "Foo" and content "int x": "public " + "" +
		// "" + " " + "Foo" + "(int x)" + " " gives "public  Foo(int x) ", which leaves the
		// following block to open the body.
		s_s_COMPILABLE_CONTENT += 
				( sStaticPart
			    + sTypeParam
				+ sType 
				+ " " 
				+ sName
				+ "(" 
				+ content
				+ ")"
				+ " " 
				+ sThrow 
				+ sBlock );
	}
	
	protected void read_method_post ( ) {
	}

	/**
	 * Starts a local variable declaration with the optional a-modifier and the required b-type,
	 * each followed by a space.
	 */
	protected void read_varStatement ( IXOLElement xolVarStatement ) {
		if ( xolVarStatement.getAttributes().getNamedItem( "a-modifier" ) != null ) {
			s_s_COMPILABLE_CONTENT += ( 
					( xolVarStatement.getAttributes().getNamedItem( "a-modifier" ).getNodeValue() ) + " ");
		}

		s_s_COMPILABLE_CONTENT += ( 
				( xolVarStatement.getAttributes().getNamedItem( "b-type" ).getNodeValue() ) + " ");
	}
	
	/**
	 * A non-null fragment means another declarator follows, so a comma is written before it.
	 */
	protected void read_varStatement_testCommaAdd ( IXOLElement xolVarFragment ) {
		if ( xolVarFragment != null ) {
			s_s_COMPILABLE_CONTENT += ( "," );
		}
	}
	
	/**
	 * The declaration's ";" has no line separator after it.
	 */
	protected void read_varStatement_post ( ) {
		s_s_COMPILABLE_CONTENT += ( ";" );
	}

	/**
	 * Writes the declarator name. When the fragment has an initializer, read_varFragment_value
	 * later adds "=".
	 */
	protected void read_varFragment ( IXOLElement xolVarFragment ) {
		s_s_COMPILABLE_CONTENT += ( xolVarFragment.getAttributes().getNamedItem( "id" ).getNodeValue() );
	}
	
	protected void read_varFragment_value ( ) {
		s_s_COMPILABLE_CONTENT += ( "=" );
	}

	protected void read_varSingle ( IXOLElement xolVarSingle ) {
	}

	/**
	 * Opens a block with a brace and a newline; read_block_post writes the matching close.
	 */
	protected void read_block ( IXOLElement xolBlock ) {
		s_s_COMPILABLE_CONTENT += ( "{" + _s_LINE_SEPARATOR );
	}

	/**
	 * A method call that is a direct statement in a block gets its ";" and newline here, since
	 * read_invokeMethod_post only writes ")".
	 */
	protected void read_block_isInvoke ( IXOLElement xolBlock ) {
		if ( xolBlock.xolGetTypeAsInt() == CXJLElement.I_INVOKE_METHOD ) {
			s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );
		}
	}

	protected void read_block_post ( ) {
		s_s_COMPILABLE_CONTENT += ( "}" + _s_LINE_SEPARATOR );
	}

	/**
	 * An empty statement is rendered as a lone ";".
	 */
	protected void read_empty ( IXOLElement xolEmpty ){
		s_s_COMPILABLE_CONTENT += ( ";" );
	}

	/**
	 * Writes the "try " keyword only; the block, the catch clauses and "finally " come from the
	 * other hooks as the walker reaches them.
	 */
	protected void read_try ( IXOLElement xolTry ) {
		s_s_COMPILABLE_CONTENT += ( "try " );
	}
	
	protected void read_try_finally ( IXOLElement xolTry ){
		s_s_COMPILABLE_CONTENT += ( "finally " );
	}
	
	/**
	 * sVarList is the already rendered catch parameter, which is placed between the parentheses.
	 */
	protected void read_catch ( IXOLElement xolCatch, String sVarList ) {
		s_s_COMPILABLE_CONTENT += ( "catch (" + sVarList + ")" );
	}

	/**
	 * A switch is rendered as "switch (", the selector, then ")" and "{" from
	 * read_switch_conditional, the cases, and "}" from read_switch_post.
	 */
	protected void read_switch ( IXOLElement xolSwitch ) {
		s_s_COMPILABLE_CONTENT += ( "switch (" );
	}
	
	protected void read_switch_conditional ( IXOLElement xolSwitch ) {
		s_s_COMPILABLE_CONTENT += ( ")" + "{" );
	}

	/**
	 * Method calls placed directly in a switch body get their ";" and newline here.
	 */
	protected void read_switch_test ( IXOLElement xolSwitch ) {
		if ( xolSwitch.xolGetTypeAsInt() == CXJLElement.I_INVOKE_METHOD ) {
			s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );
		}
	}

	protected void read_switch_post ( ) {
		s_s_COMPILABLE_CONTENT += ( "}" );
	}

	/**
	 * Requires the val attribute and writes it verbatim as the case label. For val "3" the output
	 * is "case 3:".
	 */
	protected void read_case ( IXOLElement xolCase ) {
		s_s_COMPILABLE_CONTENT += ( "case "
				+ xolCase.getAttributes().getNamedItem( "val" ).getNodeValue()
				+ ":" );
	}

	protected void read_case_default ( IXOLElement xolDefault ) {
		s_s_COMPILABLE_CONTENT += ( "default" + " " + ":" );
	}

	/**
	 * An if is rendered as "if (", the condition, then ")" from read_if_conditional, followed by
	 * the branch.
	 */
	protected void read_if (IXOLElement xolIf ){
		s_s_COMPILABLE_CONTENT += ( "if (" );
	}
	
	protected void read_if_conditional ( IXOLElement xolIf ) {
		s_s_COMPILABLE_CONTENT += ( ")" );
	}

	/**
	 * A branch that is a bare method call or postfix expression gets its ";" here, because those
	 * hooks do not end statements themselves.
	 */
	protected void read_if_testInvoke ( IXOLElement xolElse ) {
		if ( xolElse.xolGetTypeAsInt() == CXJLElement.I_INVOKE_METHOD 
				|| xolElse.xolGetTypeAsInt() == CXJLElement.I_EXP_POSTFIX ) {
			s_s_COMPILABLE_CONTENT += (  ";" + _s_LINE_SEPARATOR );
		}
	}

	/**
	 * Writes "else "; an else-if appears when the walker then renders another if.
	 */
	protected void read_if_elseif ( IXOLElement xolElse ) {
		s_s_COMPILABLE_CONTENT += ( "else " );
	}

	/**
	 * The else branch gets the same terminator rule as the if branch.
	 */
	protected void read_if_elseif_test ( IXOLElement xolElse ) {
		if ( xolElse.xolGetTypeAsInt() == CXJLElement.I_INVOKE_METHOD 
				|| xolElse.xolGetTypeAsInt() == CXJLElement.I_EXP_POSTFIX ) {
			s_s_COMPILABLE_CONTENT += (  ";" + _s_LINE_SEPARATOR );
		}
	}
	
	/**
	 * Together with read_for_conditionalPre, read_for_conditionalMid and read_for_conditionalPost,
	 * this produces "for (" init ";" test ";" update ")".
	 */
	protected void read_for ( IXOLElement xolFor ) {
		s_s_COMPILABLE_CONTENT += ( "for (" );
	};

	protected void read_for_conditionalPre ( IXOLElement xolFor ) {
		s_s_COMPILABLE_CONTENT += ( ";" );
	};

	protected void read_for_conditionalMid ( IXOLElement xolFor ) {
		s_s_COMPILABLE_CONTENT += ( ";" );
	};

	protected void read_for_conditionalPost ( IXOLElement xolFor ) {
		s_s_COMPILABLE_CONTENT += ( ")" );
	};

	/**
	 * The body may be null, in which case nothing is written. A bare method call as the body gets
	 * its ";" here.
	 */
	protected void read_for_testEnd ( IXOLElement xolBlock ) {
		if ( xolBlock != null ) {
			if ( xolBlock.xolGetTypeAsInt() == CXJLElement.I_INVOKE_METHOD ) {
				s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );
			}
		}
	}

	/**
	 * A do loop is rendered as "do ", the body, " while (", the condition and ");".
	 */
	protected void read_do ( IXOLElement xolDo ) {
		s_s_COMPILABLE_CONTENT += ( "do " );
	}

	protected void read_do_block ( IXOLElement xolDo ) {
		s_s_COMPILABLE_CONTENT += ( " while (" );
	}

	protected void read_do_conditional ( IXOLElement xolDo ) {
		s_s_COMPILABLE_CONTENT += ( ");" );
	}

	/**
	 * A while loop is rendered as "while (", the condition and ")", and then the body.
	 */
	protected void read_while ( IXOLElement xolWhile ){
		s_s_COMPILABLE_CONTENT += ( "while (" );
	}

	protected void read_while_endConditional ( IXOLElement xolWhile ){
		s_s_COMPILABLE_CONTENT += ( ")" );
	}

	/**
	 * Adds ";" after a loop body unless it is a block, a try or an assignment. Those either are
	 * self-delimited or, for an assignment, already end with ";" from read_assignment_post.
	 */
	protected void read_while_testSingle ( IXOLElement xolElement ) {
		if ( xolElement.xolGetTypeAsInt() != CXJLElement.I_BLOCK &&
			 xolElement.xolGetTypeAsInt() != CXJLElement.I_TRY &&
			 xolElement.xolGetTypeAsInt() != CXJLElement.I_ASSIGNMENT ) {
			s_s_COMPILABLE_CONTENT += ( ";" );
		}
	}

	protected void read_break ( IXOLElement xolBreak ){
		s_s_COMPILABLE_CONTENT += ( "break;" + _s_LINE_SEPARATOR );
	}

	/**
	 * Writes "throw "; the thrown expression follows, and read_throw_exception then ends the
	 * statement with ";".
	 */
	protected void read_throw ( IXOLElement xolThrow ){
		s_s_COMPILABLE_CONTENT += ( "throw " );
	}
	
	protected void read_throw_exception ( IXOLElement xolThrow ){
		s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );
	}

	/**
	 * Writes "return "; the optional expression follows, and read_return_post closes the
	 * statement.
	 */
	protected void read_return ( IXOLElement xolReturn ){
		s_s_COMPILABLE_CONTENT += ( "return " );
	}
	
	protected void read_return_post ( ){
		s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );
	}
	
	/**
	 * Writes "synchronized(" before the lock expression; read_synchronized_post closes it with
	 * ")", and the block follows.
	 */
	protected void read_synchronized ( IXOLElement xolSync ) {
		s_s_COMPILABLE_CONTENT += ( "synchronized" + "(" );
	}

	protected void read_synchronized_post ( ) {
		s_s_COMPILABLE_CONTENT += ( ")" );
	}

	protected void read_continue (IXOLElement xolContinue ){
		s_s_COMPILABLE_CONTENT += ( "continue" );
		s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );	
	}

	/**
	 * Copies the val attribute verbatim, so quotes and suffixes have to be present in the
	 * attribute already.
	 */
	protected void read_literals ( IXOLElement xolLiteral ) {
		s_s_COMPILABLE_CONTENT += ( xolLiteral.getAttributes().getNamedItem( "val" ).getNodeValue() );
	}

	/**
	 * Writes the opening parenthesis of an argument list. The receiver, "." and method name come
	 * from read_invokeMethod_object and the name hooks.
	 */
	protected void read_invokeMethod ( IXOLElement xolInvokeMethod ) {
		s_s_COMPILABLE_CONTENT += ( "(" );
	}

	protected void read_invokeMethod_object ( IXOLElement xolInvokeMethod ) {
		s_s_COMPILABLE_CONTENT += ( "." );
	}

	/**
	 * A comma is written after an argument only when a next sibling exists, so the last argument
	 * gets none.
	 */
	protected void read_invokeMethod_testParameter ( IXOLElement xolInvokeMethod ) {
		if ( xolInvokeMethod.getNextSibling() != null ) {
			s_s_COMPILABLE_CONTENT += ( "," );
		}
	}
	
	protected void read_invokeMethod_post ( ) {
		s_s_COMPILABLE_CONTENT += ( ")" );
	}

	/**
	 * A super method call is rendered as "super.", the name, "(" from read_invokeSuperMethod_id,
	 * the arguments, and ")".
	 */
	protected void read_invokeSuperMethod ( IXOLElement xolInvokeSuperMethod ){
		s_s_COMPILABLE_CONTENT += ( "super." );
	}

	protected void read_invokeSuperMethod_id ( IXOLElement xolInvokeSuperMethod ){
		s_s_COMPILABLE_CONTENT += ( "(" );
	}
	
	protected void read_invokeSuperMethod_testParameter ( IXOLElement xolInvokeSuperMethod ){
		if ( xolInvokeSuperMethod.getNextSibling() != null ) {
			s_s_COMPILABLE_CONTENT += ( "," );
		}
	}

	/**
	 * A ";" and newline are added only when the call's parent is a block or a switch, that is,
	 * when the call stands as a statement. Inside an expression it is left unterminated.
	 */
	protected void read_invokeSuperMethod_post ( IXOLElement xolInvokeSuperMethod ){
		s_s_COMPILABLE_CONTENT += ( ")" );

		if ( xolInvokeSuperMethod.xolGetIXOLElementParent().xolGetTypeAsInt() == CXJLElement.I_BLOCK
			 || xolInvokeSuperMethod.xolGetIXOLElementParent().xolGetTypeAsInt() == CXJLElement.I_SWITCH ) {
			s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );
		}
	}

	/**
	 * An explicit this(...) constructor call. Its post hook writes ")" and ";" with no newline.
	 */
	protected void read_invokeConstructor ( IXOLElement xolInvokeConstr ){
		s_s_COMPILABLE_CONTENT += ( "this(" );
	}

	protected void read_invokeConstructor_testParameter ( IXOLElement xolInvokeConstr ){
		if ( xolInvokeConstr.getNextSibling() != null ) {
			s_s_COMPILABLE_CONTENT += ( "," );
		}
	}

	protected void read_invokeConstructor_post ( ) {
		s_s_COMPILABLE_CONTENT += ( ")" );
		s_s_COMPILABLE_CONTENT += ( ";" );
	}

	/**
	 * An explicit super(...) call, with the same comma and closing rules as this(...).
	 */
	protected void read_invokeSuperConstructor ( IXOLElement xolInvokeSuperConstr ){
		s_s_COMPILABLE_CONTENT += ( "super(" );
	}
	
	protected void read_invokeSuperConstructor_testParameter ( IXOLElement xolInvokeSuperConstr ){
		if ( xolInvokeSuperConstr.getNextSibling() != null ) {
			s_s_COMPILABLE_CONTENT += ( "," );
		}
	}

	protected void read_invokeSuperConstructor_post ( ){
		s_s_COMPILABLE_CONTENT += ( ")" );
		s_s_COMPILABLE_CONTENT += ( ";" );
	}

	/**
	 * Writes the declared type of a variable used as an expression, for example a catch or
	 * for-each parameter, followed by a space.
	 */
	protected void read_expVarDeclaration ( IXOLElement xolExpVarDecl ) {
		s_s_COMPILABLE_CONTENT += (
				xolExpVarDecl.getAttributes().getNamedItem( "b-type" ).getNodeValue() + " ");
	}

	/**
	 * The a-final value is written only when it is present.
	 */
	protected void read_expVarDeclaration_testFinal ( IXOLElement xolExpVarDecl ) {
		if ( xolExpVarDecl.getAttributes().getNamedItem( "a-final" ) != null ) {
			s_s_COMPILABLE_CONTENT += (
					xolExpVarDecl.getAttributes().getNamedItem( "a-final" ).getNodeValue() + " ");
		}
	}

	protected void read_expVarDeclaration_testParameter ( IXOLElement xolExpVarDecl ){
		if( xolExpVarDecl != null ){
			s_s_COMPILABLE_CONTENT += ( "," );
		}
	}

	/**
	 * Writes the infix operator and a space. The operands come from the walker around this call.
	 */
	protected void read_expInfix ( IXOLElement xolInfix ) {
		s_s_COMPILABLE_CONTENT += ( xolInfix.getAttributes().getNamedItem( "op" ).getNodeValue() + " " );
	}

	/**
	 * Writes the prefix operator with no space. For op "!" the operand follows directly, as "!x".
	 */
	protected void read_expPrefix ( IXOLElement xolPrefix ) {
		s_s_COMPILABLE_CONTENT += ( xolPrefix.getAttributes().getNamedItem( "op" ).getNodeValue() );
	}

	/**
	 * A prefix expression whose parent is a block or a switch is a statement, so it gets ";" and a
	 * newline.
	 */
	protected void read_expPrefix_testEnd ( IXOLElement xolPrefix ) {
		if ( xolPrefix.xolGetIXOLElementParent().xolGetTypeAsInt() == CXJLElement.I_BLOCK
			 || xolPrefix.xolGetIXOLElementParent().xolGetTypeAsInt() == CXJLElement.I_SWITCH ) {
			s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );
		}
	}

	protected void read_expPostfix ( IXOLElement xolExpPostFix ) {
		s_s_COMPILABLE_CONTENT += ( xolExpPostFix.getAttributes().getNamedItem( "op" ).getNodeValue() );
	}

	/**
	 * This uses the same statement rule as for prefix expressions: a parent block or switch adds
	 * ";" and a newline.
	 */
	protected void read_expPostfix_testEnd ( IXOLElement xolExpPostFix ){
		if ( xolExpPostFix.xolGetIXOLElementParent().xolGetTypeAsInt() == CXJLElement.I_BLOCK
			 || xolExpPostFix.xolGetIXOLElementParent().xolGetTypeAsInt() == CXJLElement.I_SWITCH ) {
			s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );
		}
	}

	/**
	 * Writes the cast type in parentheses. For type "int" the output is "(int)", and the operand
	 * follows.
	 */
	protected void read_expCast ( IXOLElement xolCast ){
		s_s_COMPILABLE_CONTENT += ( "(" + xolCast.getAttributes().getNamedItem( "type" ).getNodeValue() + ")" );
	}

	/**
	 * A qualified this is written as "Outer.this" when the type attribute exists, and a plain
	 * "this" otherwise.
	 */
	protected void read_expThis ( IXOLElement xolExpThis ) {
		if ( xolExpThis.getAttributes().getNamedItem( "type" ) != null ) {
			s_s_COMPILABLE_CONTENT += ( xolExpThis.getAttributes().getNamedItem( "type" ).getNodeValue() + "." );
		}
		
		s_s_COMPILABLE_CONTENT += ( "this" );
	}

	/**
	 * The "?" goes after the condition and the ":" from read_expConditional_mid goes between the
	 * two results.
	 */
	protected void read_expConditional ( IXOLElement xolExpConditional ) {
		s_s_COMPILABLE_CONTENT += ( "?" );
	}

	protected void read_expConditional_mid ( IXOLElement xolExpConditional ) {
		s_s_COMPILABLE_CONTENT += ( ":" );
	}

	protected void read_expParenthesized ( IXOLElement xolExpParenthesized ) {
		s_s_COMPILABLE_CONTENT += ( "(" );
	}

	protected void read_expParenthesized_post ( ) {
		s_s_COMPILABLE_CONTENT += ( ")" );
	}

	protected void read_expInstanceof ( IXOLElement xolExpInstanceof ) {
		s_s_COMPILABLE_CONTENT += ( " instanceof " );
	}

	/**
	 * Array creation writes "new ", then the element type; each dimension is wrapped by the before
	 * and after hooks in "[" and "]".
	 */
	protected void read_arrayCreation ( IXOLElement xolAddCreation ){
		s_s_COMPILABLE_CONTENT += ( "new " );
	}

	protected void read_arrayCreation_before ( IXOLElement xolAddCreation ) {
		s_s_COMPILABLE_CONTENT += ( "[" );
	}

	protected void read_arrayCreation_after ( IXOLElement xolAddCreation ) {
		s_s_COMPILABLE_CONTENT += ( "]" );
	}

	protected void read_arrayType ( IXOLElement xolArrayType ){
		s_s_COMPILABLE_CONTENT += 
				( xolArrayType.getAttributes().getNamedItem( "type" ).getNodeValue() );
	}
	
	/**
	 * Adds one "[]" per call, so a two-dimensional type needs two calls.
	 */
	protected void read_arrayType_appendEmptyBracket ( IXOLElement xolArrayType ) {
		s_s_COMPILABLE_CONTENT += 
				( "[]" );
	}

	protected void read_arrayInitializer ( IXOLElement xolArrayInitializer ){
		s_s_COMPILABLE_CONTENT += ( "{" );
	}
	
	/**
	 * A non-null argument means another initializer element follows, so a comma is written.
	 */
	protected void read_arrayInitializer_test ( IXOLElement xolArrayInitializer ){
		if ( xolArrayInitializer != null ) {
			s_s_COMPILABLE_CONTENT += ( "," );
		}
	}
	
	protected void read_arrayInitializer_post ( ){
		s_s_COMPILABLE_CONTENT += ( "}" );
	}

	protected void read_arrayAccess ( IXOLElement xolArrayAccess ) {
		s_s_COMPILABLE_CONTENT += ( "[" );
	}

	protected void read_arrayAccess_post ( ) {
		s_s_COMPILABLE_CONTENT += ( "]" );
	}

	protected void read_fieldAccess ( IXOLElement xolFieldAccess ) {
		s_s_COMPILABLE_CONTENT += ( "." );
	}

	/**
	 * Writes "super." and the id attribute in one step; nothing needs to follow.
	 */
	protected void read_superFieldAccess ( IXOLElement xolSuperFieldAccess ) {
		s_s_COMPILABLE_CONTENT += ( "super." + xolSuperFieldAccess.getAttributes().getNamedItem( "id" ).getNodeValue() );
	}

	/**
	 * Writes the assignment operator from op, for example "=" or "+=". The post hook then ends the
	 * statement with ";" and a newline.
	 */
	protected void read_assignment ( IXOLElement xolAssignment ) {
		s_s_COMPILABLE_CONTENT += ( xolAssignment.getAttributes().getNamedItem( "op" ).getNodeValue() );
	}

	protected void read_assignment_post ( ) {
		s_s_COMPILABLE_CONTENT += ( ";" + _s_LINE_SEPARATOR );
	}

	/**
	 * A qualified creation writes outid and "." first. Then "new", the type and "(" open the
	 * argument list.
	 */
	protected void read_newInstanceCreation ( IXOLElement xolNewInstanceCreation ) {
		if ( xolNewInstanceCreation.getAttributes().getNamedItem( "outid" ) != null ) {
			s_s_COMPILABLE_CONTENT += ( xolNewInstanceCreation.getAttributes().getNamedItem( "outid" ).getNodeValue() + "." );
		}
		s_s_COMPILABLE_CONTENT += ( "new " + xolNewInstanceCreation.getAttributes().getNamedItem( "type" ).getNodeValue() + "(" );
	}

	/**
	 * Closes the argument list before an anonymous class body, because
	 * read_newInstanceCreation_testParameter writes no comma ahead of that body.
	 */
	protected void read_newInstanceCreation_anonymClass ( IXOLElement xolNewInstanceCreation ) {
		s_s_COMPILABLE_CONTENT += ( ")" );
	}
		
	/**
	 * A comma is written only when another sibling follows and it is not the anonymous class
	 * declaration. The body comes after ")" rather than being a further argument.
	 */
	protected void read_newInstanceCreation_testParameter ( IXOLElement xolNewInstanceCreation ) {
		
		if (    xolNewInstanceCreation.getNextSibling() != null
			 && xolNewInstanceCreation.xolGetIXOLElementNextSibling().xolGetTypeAsInt() != CXJLElement.I_ANONYMOUS_CLASS_DECLARATION ) {
			s_s_COMPILABLE_CONTENT += ( "," );
		}
	}
	
	protected void read_newInstanceCreation_post ( ) {
		s_s_COMPILABLE_CONTENT += ( ")" );
	}
	
	/**
	 * A creation whose parent is a block stands as a statement and gets ";". The terminator has no
	 * newline.
	 */
	protected void read_newInstanceCreation_postTest ( IXOLElement xolNewInstanceCreation ){
		if ( xolNewInstanceCreation.xolGetIXOLElementParent().xolGetTypeAsInt() == CXJLElement.I_BLOCK ) {
			s_s_COMPILABLE_CONTENT += ( ";" );
		}
	};

	/**
	 * Wraps the anonymous class members in braces, with a newline after the closing brace.
	 */
	protected void read_anonymousClassDeclaration ( IXOLElement xolAnonymousClassDeclaration ){
		s_s_COMPILABLE_CONTENT += ( "{" );
	};

	protected void read_anonymousClassDeclaration_post ( ){
		s_s_COMPILABLE_CONTENT += ( "}" + _s_LINE_SEPARATOR );
	};

	/**
	 * Each identifier hook copies its id attribute verbatim.
	 */
	protected void read_simpleNameObjectIdentifier ( IXOLElement xolSimpleNameObjectIdentifier ) {
		s_s_COMPILABLE_CONTENT += ( xolSimpleNameObjectIdentifier.getAttributes().getNamedItem( "id" ).getNodeValue() );
	}

	protected void read_simpleNameMethodInvokedIdentifier ( IXOLElement xolSimpleNameMethodInvokedIdentifier ){
		s_s_COMPILABLE_CONTENT += ( xolSimpleNameMethodInvokedIdentifier.getAttributes().getNamedItem( "id" ).getNodeValue() );
	}

	protected void read_qualifiedNameIdentifier ( IXOLElement xolQualifiedNameIdentifier ){
		s_s_COMPILABLE_CONTENT += ( xolQualifiedNameIdentifier.getAttributes().getNamedItem( "id" ).getNodeValue() );
	}

	protected void read_simpleType ( IXOLElement xolSimpleType ){
		s_s_COMPILABLE_CONTENT += ( xolSimpleType.getAttributes().getNamedItem( "type" ).getNodeValue() );
	}

	/**
	 * Writes the value of b when it is present; the initializer block that follows is rendered by
	 * the block hooks.
	 */
	protected void read_initializer ( IXOLElement xolInitializer ){
		if ( xolInitializer.getAttributes().getNamedItem( "b" ) != null ) {
			s_s_COMPILABLE_CONTENT += ( xolInitializer.getAttributes().getNamedItem( "b" ).getNodeValue() );
		}
	}

	/**
	 * All build_ hooks are empty, so walking with this reader never changes the tree.
	 */
	protected void build_addCommonAttributesToChildAndAppendChildToParent ( ) {
	}

	protected void build_preVisit (){
	}

	protected void build_postVisit ( ) {
	}

	protected void build_document( IXOLElement xolElement ) {
	}

	protected void build_javadoc( IXOLElement xolElement ) {
	}

	protected void build_compilationUnit ( IXOLElement xolElement ) {
	}

	protected void build_package( IXOLElement xolElement ) {
	}

	protected void build_import( IXOLElement xolElement ) {
	}

	protected void build_typeClass ( IXOLElement xolElement ) {
	}

	protected void build_typeInterface( IXOLElement xolElement ) {
	}

	protected void build_field( IXOLElement xolElement ) {
	}

	protected void build_method ( IXOLElement xolElement ){
	}

	protected void build_varStatement ( IXOLElement xolElement ){
	}

	protected void build_varFragment (IXOLElement xolElement ){
	}

	protected void build_varSingle ( IXOLElement xolElement ){
	}

	protected void build_block ( IXOLElement xolElement ) {
	}

	protected void build_empty ( IXOLElement xolElement ){
	}

	protected void build_try ( IXOLElement xolElement ){
	}

	protected void build_catch ( IXOLElement xolElement ){
	}

	protected void build_switch ( IXOLElement xolElement ) {
	}

	protected void build_case ( IXOLElement xolElement ){
	}

	protected void build_if ( IXOLElement xolElement ){
	}

	protected void build_for ( IXOLElement xolElement ){
	}

	protected void build_do ( IXOLElement xolElement ){
	}

	protected void build_while ( IXOLElement xolElement ){
	}

	protected void build_break ( IXOLElement xolElement ){
	}

	protected void build_throw ( IXOLElement xolElement ){
	}

	protected void build_return ( IXOLElement xolElement ){
	}

	protected void build_synchronized ( IXOLElement xolElement ){
	}

	protected void build_continue ( IXOLElement xolElement ){
	}

	protected void build_literals ( IXOLElement xolElement ){
	}

	protected void build_invokeMethod ( IXOLElement xolElement ) {
	}

	protected void build_invokeMethodSuper ( IXOLElement xolElement ){
	}

	protected void build_invokeConstructor ( IXOLElement xolElement ){
	}

	protected void build_invokeConstructorSuper ( IXOLElement xolElement ){
	}

	protected void build_expVarDeclaration ( IXOLElement xolElement ){
	}

	protected void build_expInfix ( IXOLElement xolElement ) {
	}

	protected void build_expPrefix ( IXOLElement xolElement ) {
	}

	protected void build_expPostFix ( IXOLElement xolElement ){
	}

	protected void build_expCast ( IXOLElement xolElement ){
	}

	protected void build_expThis ( IXOLElement xolElement ) {
	}

	protected void build_expConditional ( IXOLElement xolElement ) {
	}
	
	protected void build_expParenthesized ( IXOLElement xolElement ) {
	}
	
	protected void build_expInstanceof ( IXOLElement xolElement ) {
	}

	protected void build_arrayCreation ( IXOLElement xolElement ) {
	}

	protected void build_arrayType ( IXOLElement xolElement ) {
	}

	protected void build_arrayInitializer ( IXOLElement xolElement ){
	}

	protected void build_accessArray ( IXOLElement xolElement ){
	}
	
	protected void build_accessField ( IXOLElement xolElement ) {
	}

	protected void build_accessFieldSuper ( IXOLElement xolElement ){
	}

	protected void build_assignment ( IXOLElement xolElement ) {
	}

	protected void build_newInstanceCreation ( IXOLElement xolElement ) {
	}

	protected void build_anonymousClassDeclaration ( IXOLElement xolElement ) {
	}

	protected void build_simpleNameObjectUid ( IXOLElement xolElement ){
	}

	protected void build_simpleNameMethodInvokedUid ( IXOLElement xolElement ){
	}

	protected void build_qualifiedNameUid ( IXOLElement xolElement ){
	}

	protected void build_simpleType ( IXOLElement xolElement ){
	}

	protected void build_initializer ( IXOLElement xolElement ){
	}
	
	
	/**
	 * Removes every tab character from the Javadoc text and keeps every other character. For
	 * example, "\t* a\tb" becomes "* ab".
	 */
	private String removeTabulations (String sJAVADOC){
		String result = sJAVADOC;
		
		int iIndex = sJAVADOC.indexOf ( "\t".charAt(0) );
		
		// Each pass removes the first remaining tab and searches again, so the loop ends once
		// indexOf returns -1.
		while (iIndex != -1){
			String sStart = result.substring ( 0, iIndex);
			String sEnd   = result.substring ( iIndex + 1, result.length());
			
			result = sStart + sEnd; 

			iIndex = result.indexOf ( "\t".charAt(0) );
		}
		
		return result;
	}
}
