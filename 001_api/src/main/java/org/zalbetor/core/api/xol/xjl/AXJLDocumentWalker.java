/*
 * Walks an XJL element tree depth first and turns it into an ordered stream of calls on abstract
 * build_ and read_ hooks that a subclass implements. walkXJL dispatches each node on its integer
 * type code to a private walk_ method. That method calls the node's build_ hook first, then its
 * read_ hooks interleaved with recursive walks of its children, so hooks for separators,
 * conditions and endings fire between child visits in source order. Most child walks are wrapped
 * in build_preVisit and build_postVisit, which lets a subclass track the current nesting. Package
 * and import nodes reach the following top-level nodes by recursing into their next sibling
 * instead of looping in the parent. Irregular for statements are reported to the event listener
 * given at construction.
 */
package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.evt.IRteoEventListener;
import org.zalbetor.core.api.evt.TRteoEvent;
import org.zalbetor.core.api.xol.IXOLElement;

/**
 * This class is an abstract walker of XJL XOL Elements
 * First build_xxx() is performed depending on the _document and then the corresponding
 * then read_xxx() is performed depending on the root node (parent) :)
 **/
public abstract class AXJLDocumentWalker
{
  protected static IXOLElement _IXOLElement;
  
  /**
   * The line separator character used on the running machine.
   **/
  protected static final String _s_LINE_SEPARATOR = System.getProperty("line.separator");

  /**
   * Indicates a tabulation which is used like this :
   <pre>
   import java.awt.Event;
	    class Hi{
	        int j;
	        public Hi(){ }
	        public mac(){  }
	    }
   </pre>
   **/
  protected static final String _s_TABULATION = "\t";
  
  /**
   * The rteo event listener to which warnings or any other events should be fired.
   **/
  protected IRteoEventListener _IRteoEventListener;

  /**
   * Protected constructor which prevents user to create an empty AXJLDocumentWalker object.
   *
   * @param rteoListener the listener to which to send warnings or othe events.
   **/
  protected AXJLDocumentWalker(final IRteoEventListener rteoListener)
  {
    // Kept for the walker's whole life; walk_for fires its irregular-for warning through it, and
    // subclasses can reach it because the field is protected.
    this._IRteoEventListener = rteoListener;
  }

  /*
   * Read XJL Document Element.
   **/
  protected void walkXJL(final IXOLElement node)
  {
    // Central dispatch: every walk_ method comes back here for its children, so the integer type
    // code alone decides which handler runs. A null node throws NullPointerException on this call,
    // so each caller must make sure the child it passes exists. A type code with no matching case
    // does nothing, which silently skips that node and its whole subtree.
    switch( node.xolGetTypeAsInt() )
    {
      // The document node is the entry point; its handler reaches the rest of the tree through its
      // first child.
      case CXJLElement.I_XOL_DOM_DOC                    : this.walk_document(node);                   break;
      case CXJLElement.I_COMPILATION_UNIT               : this.walk_compilationUnit(node);            break;
      case CXJLElement.I_PACKAGE                        : this.walk_package(node);                    break;
      case CXJLElement.I_IMPORT                         : this.walk_import(node);                     break;
      // Top-level classes, inner classes and local classes all go through the same handler, so
      // they produce the same hook sequence.
      case CXJLElement.I_TYPE_CLASS                     : this.walk_class(node);                      break;
      case CXJLElement.I_TYPE_INTERFACE                 : this.walk_interface(node);                  break;
      case CXJLElement.I_FIELD                          : this.walk_field(node);                      break;
      case CXJLElement.I_METHOD                         : this.walk_method(node);                     break;
      // A variable statement groups one or more fragments; the statement handler supplies the
      // comma hooks between them, and each fragment handler supplies its own optional initializer.
      case CXJLElement.I_VAR_STATEMENT                  : this.walk_varStatement(node);               break;
      case CXJLElement.I_VAR_FRAGMENT                   : this.walk_varFragment(node);                break;
      // Single parameters are also read directly by the method and catch handlers, which take
      // their attributes to build signature strings before recursing here.
      case CXJLElement.I_VAR_SINGLE_PARAM               : this.walk_varSingle(node);                  break;
      case CXJLElement.I_BLOCK                          : this.walk_block(node);                      break;
      // A try node expects its body first, then any catch nodes, then an optional finally block,
      // all as direct children.
      case CXJLElement.I_TRY                            : this.walk_try(node);                        break;

      case CXJLElement.I_CATCH                          : this.walk_catch(node);                      break;
      case CXJLElement.I_SWITCH                         : this.walk_switch(node);                     break;
      // A case node only marks a label; the statements that follow it are siblings inside the
      // switch and are walked by the switch handler.
      case CXJLElement.I_CASE                           : this.walk_case(node);                       break;
      case CXJLElement.I_IF                             : this.walk_if(node);                         break;
      case CXJLElement.I_FOR                            : this.walk_for(node);                        break;
      case CXJLElement.I_DO                             : this.walk_do(node);                         break;
      case CXJLElement.I_WHILE                          : this.walk_while(node);                      break;
      case CXJLElement.I_BREAK                          : this.walk_break(node);                      break;
      case CXJLElement.I_THROW                          : this.walk_throw(node);                      break;
      case CXJLElement.I_RETURN                         : this.walk_return(node);                     break;
      case CXJLElement.I_SYNCHRONIZED                   : this.walk_synchronized(node);               break;
      case CXJLElement.I_CONTINUE                       : this.walk_continue(node);                   break;
      // Literal types
      case CXJLElement.I_LIT_NULL                       :
      // The six literal kinds fall through to one shared handler, so build_literals and
      // read_literals must tell them apart from the node's own type.
      case CXJLElement.I_LIT_BOOLEAN                    :
      case CXJLElement.I_LIT_CHAR                       :
      case CXJLElement.I_LIT_STRING                     :
      case CXJLElement.I_LIT_NUMBER                     :
      case CXJLElement.I_LIT_TYPE                       : this.walk_literals(node);                   break;
      // Plain method calls, super method calls, constructor calls and super constructor calls each
      // get a separate handler because their argument-separator rules differ.
      case CXJLElement.I_INVOKE_METHOD                  : this.walk_invokeMethod(node);               break;
      case CXJLElement.I_INVOKE_METHOD_SUPER            : this.walk_invokeSuperMethod(node);          break;
      case CXJLElement.I_INVOKE_CONSTRUCTOR_SUPER       : this.walk_invokeSuperConstructor(node);     break;
      case CXJLElement.I_INVOKE_CONSTRUCTOR             : this.walk_invokeConstructor(node);          break;
      case CXJLElement.I_EXP_VARIABLE_DECLARATION       : this.walk_expVarDeclaration(node);          break;
      // Infix nodes may carry more than two operands; the handler places the operator hook between
      // each consecutive pair.
      case CXJLElement.I_EXP_INFIX                      : this.walk_expInfix(node);                   break;
      case CXJLElement.I_EXP_PREFIX                     : this.walk_expPrefix(node);                  break;
      case CXJLElement.I_EXP_POSTFIX                    : this.walk_expPostfix(node);                 break;
      case CXJLElement.I_EXP_CAST                       : this.walk_expCast(node);                    break;
      case CXJLElement.I_EXP_THIS                       : this.walk_expThis(node);                    break;
      case CXJLElement.I_EXP_CONDITIONAL                : this.walk_expConditional(node);             break;
      case CXJLElement.I_EXP_PARENTHESIZED              : this.walk_expParenthesized(node);           break;
      case CXJLElement.I_EXP_INSTANCEOF                 : this.walk_expInstanceof(node);              break;
      // Array creation, array type and array initializer form a small group: creation walks the
      // type, then either dimension expressions or one initializer.
      case CXJLElement.I_ARRAY_CREATION                 : this.walk_arrayCreation(node);              break;
      case CXJLElement.I_ARRAY_TYPE                     : this.walk_arrayType(node);                  break;
      case CXJLElement.I_ARRAY_INITIALIZER              : this.walk_arrayInitializer(node);           break;
      case CXJLElement.I_ACCESS_ARRAY                   : this.walk_accessArray(node);                break;
      case CXJLElement.I_ACCESS_FIELD                   : this.walk_accessField(node);                break;
      case CXJLElement.I_ACCESS_FIELD_SUPER             : this.walk_accessFieldSuper(node);           break;
      // Assignments decide for themselves whether to emit their closing hook, based on their
      // parent's type.
      case CXJLElement.I_ASSIGNMENT                     : this.walk_assignment(node);                 break;
      case CXJLElement.I_NEW_INSTANCE_CREATION          : this.walk_newInstanceCreation(node);        break;
      // Anonymous class bodies are normally reached from the new-instance handler, which brackets
      // them with its own hooks.
      case CXJLElement.I_ANONYMOUS_CLASS_DECLARATION    : this.walk_anonymousClassDeclaration(node);  break;
      case CXJLElement.I_SIMPLE_NAME_OBJECT_UID         : this.walk_simpleNameObjectUid(node);        break;
      case CXJLElement.I_SIMPLE_NAME_METHOD_INVOKED_UID : this.walk_simpleNameMethodInvokedUid(node); break;
      case CXJLElement.I_QUALIFIED_NAME_UID             : this.walk_qualifiedNameUid(node);           break;
      case CXJLElement.I_SIMPLE_TYPE                    : this.walk_simpleType(node);                 break;
      case CXJLElement.I_INITIALIZER                    : this.walk_initializer(node);                break;
      // Inner classes reuse walk_class, so an inner class is framed exactly like a top-level one.
      case CXJLElement.I_TYPE_CLASS_INNER               : this.walk_class(node);                      break;
      // Local classes declared inside a block reuse walk_class as well.
      case CXJLElement.I_TYPE_CLASS_LOCAL               : this.walk_class(node);                      break;
      case CXJLElement.I_EMPTY                          : this.walk_empty(node);                      break;
      // Javadoc nodes are usually reached as the first child of a package, class, interface,
      // field, method or initializer, each of which tests for it explicitly.
      case CXJLElement.I_XJL_JAVADOC                    : this.walk_javadoc(node);                    break;
    }
  }

  /**
   * Only the document's first child is walked here; later top-level nodes are reached only through
   * that child's own sibling recursion.
   */
  private void walk_document(final IXOLElement node)
  {
    // build_ before read_ is the pattern every handler keeps: the subclass sees the node's build
    // step before any of its read steps.
    this.build_document(node);
    this.read_document(node);
    
    // Walked without the pre/post bracket, so the first child is visited at the document's level
    // rather than one level deeper.
    this.walkXJL(node.xolGetIXOLElementFirstChild());
  }
  
  /**
   * Javadoc is a leaf for the walker; its children, if any, are never visited here.
   */
  private void walk_javadoc(final IXOLElement node)
  {
    this.build_javadoc(node);
    this.read_javadoc(node);
  }
  
  /**
   * Frames the compilation unit's content inside one pre/post bracket, so everything below it sits
   * one level deeper.
   */
  private void walk_compilationUnit(final IXOLElement node)
  {
    this.build_compilationUnit(node);
    this.read_compilationUnit(node);
    
    this.build_preVisit();
    // Only the first child is walked; the package and import handlers carry the walk on to the
    // following siblings.
    this.walkXJL(node.xolGetIXOLElementFirstChild());
    this.build_postVisit();
  }

  /**
   * The package's javadoc is walked before read_package, so the subclass sees the documentation
   * before the package declaration itself.
   */
  private void walk_package(final IXOLElement node)
  {
    this.build_package(node);
    // Only a javadoc in the first-child position is recognised; any other child of the package
    // node is not walked.
    IXOLElement child = node.xolGetIXOLElementFirstChild();

    // Case where the first child is a JavaDoc 
    if( (child != null) && (child.xolGetTypeAsInt() == CXJLElement.I_XJL_JAVADOC) )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
    }

    // The next sibling is fetched before read_package so the recursion below can continue along
    // the chain of top-level nodes.
    IXOLElement next = node.xolGetIXOLElementNextSibling();
    this.read_package(node);
    // Recursing into the next sibling without a pre/post bracket keeps imports and the following
    // type at the same nesting level as the package. The chain stops at the first node whose
    // handler does not follow its own next sibling, such as a class.
    this.walkXJL(next);
  }

  /**
   * Each import reads itself and then recurses into the next sibling, so a run of imports is
   * walked as a recursive chain, one call deeper per import.
   */
  private void walk_import(final IXOLElement node)
  {
    this.build_import(node);
    this.read_import(node);
    
    // The next sibling is walked at the import's own level with no pre/post bracket, matching how
    // the package handler continues.
    this.walkXJL(node.xolGetIXOLElementNextSibling());
  }

  /**
   * Hook order for a class: build_typeClass, an optional leading javadoc, read_class for the
   * header, each member in a bracket, then read_class_post to close it.
   */
  private void walk_class(final IXOLElement node)
  {
    IXOLElement child;
    
    // Build the class type.
    this.build_typeClass(node);

    // Only the first child is checked for javadoc; a javadoc node in a later position would be
    // walked as an ordinary member.
    child = node.xolGetIXOLElementFirstChild();
    
    // Case where the first child is a JavaDoc 
  
    if( (child != null) && (child.xolGetTypeAsInt() == CXJLElement.I_XJL_JAVADOC) )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // Moving past the javadoc keeps the member loop below from walking it a second time.
      child = child.xolGetIXOLElementNextSibling();
    }
    
    // Read the start of the class
    this.read_class(node);
    
    // Members are walked in document order; an empty class body simply skips the loop and goes
    // straight to read_class_post.
    while( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
      
      // Move to the next element
      child = child.xolGetIXOLElementNextSibling();
    }
  
    // Perform the end of the class
    this.read_class_post();
  }

  /**
   * Same framing as walk_class, plus one extra hook after each member so the subclass can close
   * method declarations, which have no body here.
   */
  private void walk_interface(final IXOLElement node)
  {
    IXOLElement child;
    
    // Build the interface type.
    this.build_typeInterface(node);

    child = node.xolGetIXOLElementFirstChild();
    
    // Case where the first child is a JavaDoc 
  
    if( (child != null) && (child.xolGetTypeAsInt() == CXJLElement.I_XJL_JAVADOC) )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      child = child.xolGetIXOLElementNextSibling();
    }
    
    // Read the start of the interface
    this.read_interface(node);
  
    // For an interface with members m1 and m2, the calls run: walk m1, test(m1), walk m2,
    // test(m2), then read_interface_post.
    while( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
      
      // Read interface method end test for ,/;
      this.read_interface_testReturningFromMethod(child);
      
      // Move to the next element
      child = child.xolGetIXOLElementNextSibling();
    }
    
    // Read the end of the interface
    this.read_interface_post();
  }

  /**
   * Hook order for a field: build_field, an optional javadoc, read_field, each declarator walked
   * with a comma test after it, then read_field_post.
   */
  private void walk_field(final IXOLElement node)
  {
    IXOLElement child;
    
    this.build_field(node);

    child = node.xolGetIXOLElementFirstChild();
    
    // Case where the first child is a JavaDoc 
    if( (child != null) && (child.xolGetTypeAsInt() == CXJLElement.I_XJL_JAVADOC) )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      child = child.xolGetIXOLElementNextSibling();
    }

    // read_field is delayed until the javadoc has been walked, so documentation comes before the
    // field's declaration text.
    this.read_field(node);
    while( child != null)
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // The following sibling, not the current child, is passed to the comma test; it is null
      // after the last child, which lets the hook skip the trailing comma.
      IXOLElement next = child.xolGetIXOLElementNextSibling();
      // For a field with declarators a and b: walk a, testCommaAdd(b), walk b, testCommaAdd(null),
      // read_field_post.
      this.read_field_testCommaAdd(next);
      
      child = next;
    }
    this.read_field_post(node);
  }

  /**
   * Leading parameter children are walked and also folded into a signature string; read_method
   * runs only after all of them, and then the first non-parameter child is walked.
   */
  private void walk_method(final IXOLElement node)
  {
    IXOLElement child;

    this.build_method(node);

    child = node.xolGetIXOLElementFirstChild();
    
    // Case where the first child is a JavaDoc 
  
    if( (child != null) && (child.xolGetTypeAsInt() == CXJLElement.I_XJL_JAVADOC) )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      child = child.xolGetIXOLElementNextSibling();
    }

    // Collects the parameters as text; each parameter adds "modifier type id," with the modifier
    // part optional.
    String paguments = "";
    
    // Collect the parameters as "[modifier ]type id" separated by commas
    while( (child != null) && (child.xolGetTypeAsInt() == CXJLElement.I_VAR_SINGLE_PARAM) )
    {
      // a-mod is optional and tested for null, while b-type and c-id are read without a check, so
      // every parameter node must carry both.
      if( child.getAttributes().getNamedItem("a-mod") != null)
        paguments = paguments+child.getAttributes().getNamedItem("a-mod").getNodeValue()+" ";
      // For parameters (final, int, x) and (String, s), the text grows to "final int x,String s,"
      // before the trailing comma is cut off.
      paguments += child.getAttributes().getNamedItem("b-type").getNodeValue()+" ";
      paguments += child.getAttributes().getNamedItem("c-id").getNodeValue()+",";

      // Each parameter is also walked normally, so its own build_ and read_ hooks fire before
      // read_method sees the finished signature.
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      child = child.xolGetIXOLElementNextSibling();
    }

    // Drops the trailing comma; a method without parameters keeps the empty string and passes ""
    // to read_method.
    if( ! paguments.equals(""))
      paguments = paguments.substring(0,paguments.length()-1);

    // The signature is passed separately because the parameter nodes have already been consumed by
    // the loop above.
    this.read_method(node,paguments);
    
    // Only this one remaining child is walked; a method with no child left after its parameters
    // gets no body walk at all.
    if( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
    }

    // Closes the method after the body, or directly after read_method when there is no body.
    this.read_method_post();
  }

  /**
   * read_varStatement runs before any fragment is walked, so it can emit the shared part of the
   * declaration first.
   */
  private void walk_varStatement(final IXOLElement node)
  {
    IXOLElement child;

    this.build_varStatement(node);
    this.read_varStatement(node);
    
    child = node.xolGetIXOLElementFirstChild();

    while( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
      
      // As with fields, the comma test receives the following fragment, or null after the last
      // one.
      IXOLElement next = child.xolGetIXOLElementNextSibling();
      this.read_varStatement_testCommaAdd(next);
      
      child = next;
    }

    // Runs once after all fragments, also when the statement has no children at all.
    this.read_varStatement_post();
  }

  /**
   * A fragment's first child, if any, is its initializer; read_varFragment_value fires only when
   * one exists, so a bare declaration gets no value hook.
   */
  private void walk_varFragment(final IXOLElement node)
  {
    IXOLElement child;

    this.build_varFragment(node);
    this.read_varFragment(node);

    // Only the first child is looked at; further children of a fragment are not walked.
    child = node.xolGetIXOLElementFirstChild();

    if(child != null)
    {
      this.read_varFragment_value();

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
    }
  }

  /**
   * A leaf with two hooks; the parameter's attributes were already read by the method or catch
   * handler that reached it.
   */
  private void walk_varSingle(final IXOLElement node)
  {
    this.build_varSingle(node);
    this.read_varSingle(node);
  }

  /**
   * Each statement of the block is walked in order, followed by read_block_isInvoke for that same
   * statement, then read_block_post once at the end.
   */
  private void walk_block(final IXOLElement node)
  {
    IXOLElement child;

    this.build_block(node);
    this.read_block(node);
    child = node.xolGetIXOLElementFirstChild();

    while( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // Receives the child just walked, so the hook can tell from its type whether a statement
      // terminator is still needed.
      this.read_block_isInvoke(child);
      
      child = child.xolGetIXOLElementNextSibling();
    }
    this.read_block_post();
  }
  
  /**
   * Empty statements are leaves with no children to walk.
   */
  private void walk_empty(final IXOLElement node)
  {
    this.build_empty(node);
    this.read_empty(node);
  }
  
  /**
   * Child layout: the try body first, then zero or more catch nodes, then an optional finally
   * block; no closing hook exists for the try itself.
   */
  private void walk_try(final IXOLElement node)
  {
    IXOLElement child;

    this.build_try(node);
    child = node.xolGetIXOLElementFirstChild();

    // read_try fires after build_try but before the body, so the try header is read before
    // anything inside it.
    this.read_try(node);
    this.build_preVisit();

    // Versort le try block
    this.walkXJL(child);
    this.build_postVisit();


    // Advances past the body so the catch loop starts at the first catch node.
    child = child.xolGetIXOLElementNextSibling();

    // Versort le catch block
    while( (child != null) && (child.xolGetTypeAsInt() == CXJLElement.I_CATCH) )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
  
      child = child.xolGetIXOLElementNextSibling();
    }

    // Versort le finally block
    if( ( child != null) && (child.xolGetTypeAsInt() == CXJLElement.I_BLOCK) )
    {
      this.read_try_finally(node);
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
    }
  }
  
  /**
   * Builds the catch signature the same way walk_method builds its parameter list, passes it to
   * read_catch, and then walks the first child that is not a parameter as the handler body.
   */
  private void walk_catch(final IXOLElement node)
  {
    this.build_catch(node);


    IXOLElement child = node.xolGetIXOLElementFirstChild();

    // For one parameter of type IOException named e, the loop builds "IOException e," and the trim
    // below turns it into "IOException e".
    String signature = "";
    while( (child != null) && (child.xolGetTypeAsInt() == CXJLElement.I_VAR_SINGLE_PARAM) )
    {
      // As in walk_method, a-mod may be absent, but b-type and c-id must be present on every
      // parameter node.
      if( child.getAttributes().getNamedItem("a-mod") != null)
        signature = signature + child.getAttributes().getNamedItem("a-mod").getNodeValue() + " ";
      signature += child.getAttributes().getNamedItem("b-type").getNodeValue() + " ";
      signature += child.getAttributes().getNamedItem("c-id").getNodeValue() + ",";

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      child = child.xolGetIXOLElementNextSibling();
    }

    if( ! signature.equals("") )
      signature = signature.substring(0, signature.length()-1);
      
    // read_catch runs after the parameter has already been walked, so the subclass receives the
    // finished signature string.
    this.read_catch(node,signature);

    this.build_preVisit();
    // The body walk has no null check, so a catch node must have a child after its parameters.
    this.walkXJL(child);
    this.build_postVisit();
  }

  /**
   * Child layout: the switch selector first, then case labels and statements as flat siblings;
   * read_switch_test follows each sibling.
   */
  private void walk_switch(final IXOLElement node)
  {
    IXOLElement child;

    this.build_switch(node);
    child = node.xolGetIXOLElementFirstChild();

    // read_switch fires before the selector is walked, and read_switch_conditional fires after it,
    // framing the selector expression.
    this.read_switch(node);
    this.build_preVisit();

    this.walkXJL(child);
    this.build_postVisit();

    this.read_switch_conditional(node);
    // The selector is dereferenced here to reach its sibling, so a switch must have at least one
    // child.
    child = child.xolGetIXOLElementNextSibling();


    // Case labels and their statements are siblings, so labels and statements are walked in one
    // flat loop.
    while( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
      
      // Receives the child just walked, so the hook can treat a case label and an ordinary
      // statement differently.
      this.read_switch_test(child);

      child = child.xolGetIXOLElementNextSibling();
    }

    this.read_switch_post();
  }

  /**
   * The presence of the "val" attribute decides between a value label and default; the attribute's
   * content is left to the read hook.
   */
  private void walk_case(final IXOLElement node)
  {
    // No children are walked from a case node; the statements under it belong to the enclosing
    // switch.
    this.build_case(node);

    if( node.getAttributes().getNamedItem("val") != null )
      this.read_case(node);
    else this.read_case_default(node);
  }

  /**
   * Child layout: condition, then branch, then an optional else branch; the hooks fire before the
   * condition, after it, after the then branch, and around the else.
   */
  private void walk_if(final IXOLElement node)
  {
    IXOLElement child;
    
    this.build_if(node);
    child = node.xolGetIXOLElementFirstChild();
    
    // read_if fires before the condition is walked, and read_if_conditional fires after it.
    this.read_if(node);
    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_if_conditional(node);
    // Both the condition and the then branch are dereferenced, so an if node needs at least two
    // children.
    child = child.xolGetIXOLElementNextSibling();
    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    // Receives the then branch just walked, so the hook can close it according to its type, for
    // example a single statement versus a block.
    this.read_if_testInvoke(child);
    child = child.xolGetIXOLElementNextSibling();
    
    // A third child is the else part; when it is itself an if node, the recursion produces an
    // else-if chain one level deeper.
    if( child != null )
    {
      this.read_if_elseif(node);

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // Called with the else branch after it has been walked, mirroring read_if_testInvoke for the
      // then branch.
      this.read_if_elseif_test(child);
    }
  }

  /**
   * The number of DOM child nodes decides the shape of the header: 4 is init, condition, update
   * and body; 3 and 2 are shorter forms; 5 or more is reported as irregular.
   */
  private void walk_for(final IXOLElement node)
  {
   
    this.build_for(node);

    IXOLElement child;

    // read_for fires before any header part is walked, whatever the child count.
    this.read_for(node);

    // With five or more children an event goes to the listener, and none of the branches below
    // match, so child stays null. Only read_for and read_for_testEnd(null) run, and none of the
    // children are walked.
    if ( node.getChildNodes().getLength() >= 5 )
      _IRteoEventListener.eventOccured(
          new TRteoEvent(node.xolGetIXOLDocument().xolGetCompilationUnitName()+" : ABNORMAL FOR STATEMENT, PLEASE FOLLOW RTEO CODING PRACTICE :-)",
          "ABNORMAL FOR STATEMENT, PLEASE FOLLOW RTEO CODING PRACTICE : If you have incremented multiple variables in for pre or post-conditional, try to put them outside or inside your for statement. Thank you :-)"));
    
    // Reset so that the body walk below is skipped when no branch matched.
    child = null;
    // Four children: walk init, conditionalPre, walk condition, conditionalMid, walk update,
    // conditionalPost; the fourth child is walked as the body below.
    if( node.getChildNodes().getLength() == 4 )
    {
      child = node.xolGetIXOLElementFirstChild();
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      this.read_for_conditionalPre(node);
      child = child.xolGetIXOLElementNextSibling();

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      this.read_for_conditionalMid(node);
      child = child.xolGetIXOLElementNextSibling();

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      this.read_for_conditionalPost(node);
    }
    
    // Three children: two header parts plus the body. The "noprecond" attribute alone picks which
    // hook sequence runs.
    if( node.getChildNodes().getLength() == 3 )
    {
      
      boolean preCondExists = false;
      // The attribute's presence, not its value, sets the flag; any value, even an empty one,
      // counts.
      if( node.getAttributes().getNamedItem("noprecond") != null )
        preCondExists = true;
      
      child = node.xolGetIXOLElementFirstChild();
  
      // With the attribute: conditionalPre, walk the first child, conditionalPre again, advance,
      // walk the second child, then conditionalPost.
      if( preCondExists )
      {
        this.read_for_conditionalPre(node);
  
        this.build_preVisit();
        this.walkXJL(child);
        this.build_postVisit();
  
        this.read_for_conditionalPre(node);

        child = child.xolGetIXOLElementNextSibling();
      }

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // Without the attribute: walk the first child, conditionalMid, advance, walk the second
      // child, conditionalPre, then conditionalPost.
      if( ! preCondExists )
      {
        this.read_for_conditionalMid(node);
      }
      
      if( ! preCondExists )
      {
        child = child.xolGetIXOLElementNextSibling();
        
        this.build_preVisit();
        this.walkXJL(child);
        this.build_postVisit();
  
        this.read_for_conditionalPre(node);
      }
      
      this.read_for_conditionalPost(node);
    }
    // Two children: one header part and the body; the hooks run Pre, walk the part, Mid, Post in a
    // fixed order.
    if( node.getChildNodes().getLength() == 2 )
    {
      child = node.xolGetIXOLElementFirstChild();

      this.read_for_conditionalPre(node);

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      this.read_for_conditionalMid(node);

      this.read_for_conditionalPost(node);
    }

    // child still points at the last header part walked, so its next sibling is the body; this
    // holds in the 2, 3 and 4 child cases.
    if( child != null )
    {
      // For a four-child for loop this moves from the update expression to the fourth child, the
      // body.
      child = child.xolGetIXOLElementNextSibling();

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
    }

    // Versort the correct end of the for statement
    this.read_for_testEnd(child);
  }

  /**
   * Only a do node with exactly two children is walked: first child, read_do_block, second child,
   * read_do_conditional. For any other count only build_do runs.
   */
  private void walk_do(final IXOLElement node)
  {
    this.build_do(node);
    
    // Counts DOM child nodes, so the node must hold exactly its two parts for anything past
    // build_do to run.
    if ( node.getChildNodes().getLength() == 2 )
    {
      IXOLElement child = node.xolGetIXOLElementFirstChild();

      this.read_do(node);

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      this.read_do_block(node);
      
      this.build_preVisit();
      this.walkXJL(child.xolGetIXOLElementNextSibling());
      this.build_postVisit();
      
      this.read_do_conditional(node);
    }
  }

  /**
   * Only a while node with exactly two children is walked: condition first, then body. For any
   * other count only build_while runs.
   */
  private void walk_while(final IXOLElement node)
  {
    this.build_while(node);
    
    if( node.getChildNodes().getLength() == 2 )
    {
      IXOLElement child = node.xolGetIXOLElementFirstChild();

      this.read_while(node);

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // Fires between condition and body, after the condition's bracket has closed.
      this.read_while_endConditional(node);

      // The bracket here is opened before the sibling is fetched and closed only after
      // read_while_testSingle, so that hook runs inside the body's pre/post bracket, unlike the
      // tests in the other handlers.
      this.build_preVisit();

      child = child.xolGetIXOLElementNextSibling();
      this.walkXJL(child);
      
      // Receives the body just walked, so the hook can close a single statement body differently
      // from a block.
      this.read_while_testSingle(child);
      this.build_postVisit();
    }
  }

  /**
   * break is a leaf; any label would have to come from the node itself, since no children are
   * walked.
   */
  private void walk_break(final IXOLElement node)
  {
    this.build_break(node);
    this.read_break(node);
  }

  /**
   * read_throw fires before the thrown expression is walked, and read_throw_exception fires after
   * it.
   */
  private void walk_throw(final IXOLElement node)
  {
    this.build_throw(node);

    this.read_throw(node);
    // The first child is walked without a null check, so a throw node must carry its expression.
    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_throw_exception(node);
  }

  /**
   * The returned expression is optional; read_return_post fires in both cases, so a bare return
   * still gets closed.
   */
  private void walk_return(final IXOLElement node)
  {
    this.build_return(node);

    this.read_return(node);
    IXOLElement child = node.xolGetIXOLElementFirstChild();

    if( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
    }

    this.read_return_post();
  }

  /**
   * Child layout: lock expression, then body; read_synchronized_post falls between the two,
   * closing the lock part before the body is walked.
   */
  private void walk_synchronized(final IXOLElement node)
  {
    this.build_synchronized(node);

    this.read_synchronized(node);

    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_synchronized_post();

    this.build_preVisit();
    // The second child is walked without a null check, so both children must be present.
    this.walkXJL(child.xolGetIXOLElementNextSibling());
    this.build_postVisit();
  }

  /**
   * continue is a leaf, handled like break.
   */
  private void walk_continue(final IXOLElement node)
  {
    this.build_continue(node);
    this.read_continue(node);
  }

  /**
   * One handler for every literal kind; both hooks get the node and must read its type themselves.
   */
  private void walk_literals(final IXOLElement node)
  {
    this.build_literals(node);
    this.read_literals(node);
  }

  /**
   * The first child is either the called method's name, for an unqualified call, or the receiver.
   * After it, every later name node gets read_invokeMethod and every other child is treated as an
   * argument.
   */
  private void walk_invokeMethod(final IXOLElement node)
  {
    this.build_invokeMethod(node);
    // The first child is dereferenced right away, so an invocation node must have at least one
    // child.
    IXOLElement child = node.xolGetIXOLElementFirstChild();
    
    // Walk the invoked method name or the invoking object
    if( child.xolGetTypeAsInt() == CXJLElement.I_SIMPLE_NAME_METHOD_INVOKED_UID )
    {  
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      this.read_invokeMethod(node);
    }
    else
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      this.read_invokeMethod_object(node);
    }


    // The loop advances before testing, so the first child is never walked twice, and it ends once
    // the sibling chain runs out.
    while(child != null)
    {
      child = child.xolGetIXOLElementNextSibling();
  
      // For children [receiver, name, a, b]: walk receiver, read_object, walk name,
      // read_invokeMethod, walk a, testParameter(a), walk b, testParameter(b), then
      // read_invokeMethod_post.
      if( (child != null) && ( child.xolGetTypeAsInt() == CXJLElement.I_SIMPLE_NAME_METHOD_INVOKED_UID) )
      {
        this.build_preVisit();
        this.walkXJL(child);
        this.build_postVisit();

        this.read_invokeMethod(node);
      }

      else if( child != null )
      {
        this.build_preVisit();
        this.walkXJL(child);
        this.build_postVisit();

        // Unlike the field and statement comma tests, this receives the argument just walked, not
        // the next one.
        this.read_invokeMethod_testParameter(child);
      }
    }

    // Final action
    this.read_invokeMethod_post();
  }

  /**
   * The first child is walked and followed by read_invokeSuperMethod_id; every remaining child is
   * an argument. read_invokeSuperMethod_post always receives the invocation node.
   */
  private void walk_invokeSuperMethod(final IXOLElement node)
  {
    this.build_invokeMethodSuper(node);

    this.read_invokeSuperMethod(node);
    // The first child is walked without a null check, so the node must have at least one child.
    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_invokeSuperMethod_id(node);
    child = child.xolGetIXOLElementNextSibling();

    // A call with no arguments skips straight to the post hook.
    if( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // The parameter test fires only when at least two arguments exist: super.m(a) gets none,
      // while super.m(a, b) gets test(a) and test(b), each after its walk.
      if( child.xolGetIXOLElementNextSibling() != null)
      {
        this.read_invokeSuperMethod_testParameter(child);
  
        while( child != null )
        {
          child = child.xolGetIXOLElementNextSibling();
    
          if( child != null )
          {
            this.build_preVisit();
            this.walkXJL(child);
            this.build_postVisit();

            this.read_invokeSuperMethod_testParameter(child);
          }
        }
      }
    }
    this.read_invokeSuperMethod_post(node);
  }

  /**
   * All children are arguments: with a single argument no parameter test fires; with two or more,
   * each argument is walked and then tested, the first one included.
   */
  private void walk_invokeConstructor(final IXOLElement node)
  {
    this.build_invokeConstructor(node);
    this.read_invokeConstructor(node);

    IXOLElement child = node.xolGetIXOLElementFirstChild();
    // A constructor call without arguments gets only the opening and closing hooks.
    if( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // The next-sibling check decides whether separators are needed at all, so a single argument
      // is never passed to the test hook.
      if (child.xolGetIXOLElementNextSibling() != null)
      {
        this.read_invokeConstructor_testParameter(child);
        while( child != null )
        {
          child = child.xolGetIXOLElementNextSibling();
    
          if( child != null )
          {
            this.build_preVisit();
            this.walkXJL(child);
            this.build_postVisit();

            this.read_invokeConstructor_testParameter(child);
          }
        }
      }
    }
    
    this.read_invokeConstructor_post();
  }

  /**
   * Same argument pattern as walk_invokeConstructor, with the super-specific hooks and
   * read_invokeSuperConstructor_post at the end.
   */
  private void walk_invokeSuperConstructor(final IXOLElement node)
  {
    this.build_invokeConstructorSuper(node);

    this.read_invokeSuperConstructor(node);
    IXOLElement child = node.xolGetIXOLElementFirstChild();

    if( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // For super(a, b, c): walk a, test(a), then walk and test b, then walk and test c; for
      // super(a) no test fires.
      if (child.xolGetIXOLElementNextSibling() != null)
      {
        this.read_invokeSuperConstructor_testParameter(child);

        while( child != null )
        {
          child = child.xolGetIXOLElementNextSibling();

          if( child != null )
          {
            this.build_preVisit();
            this.walkXJL(child);
            this.build_postVisit();

            this.read_invokeSuperConstructor_testParameter(child);
          }
        }
      }
    }

    this.read_invokeSuperConstructor_post();
  }

  /**
   * read_expVarDeclaration_testFinal fires before read_expVarDeclaration, so a modifier check can
   * be handled ahead of the declaration itself.
   */
  private void walk_expVarDeclaration(final IXOLElement node)
  {
    this.build_expVarDeclaration(node);
    this.read_expVarDeclaration_testFinal(node);
    this.read_expVarDeclaration(node);

    IXOLElement child = node.xolGetIXOLElementFirstChild();
    // Each child is walked and then the test receives the next sibling, null after the last, the
    // same scheme as the field comma test.
    while( child != null)
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      child = child.xolGetIXOLElementNextSibling();
      this.read_expVarDeclaration_testParameter(child);
    }
  }

  /**
   * Any count other than two goes through the loop, which fires read_expInfix between consecutive
   * operands. For a + b + c that is: walk a, read, walk b, read, walk c.
   */
  private void walk_expInfix(final IXOLElement node)
  {
    this.build_expInfix(node);

    // Counts DOM child nodes; with exactly two operands the explicit branch below yields the same
    // left, operator, right order as the loop.
    if( node.getChildNodes().getLength() != 2 ) 
    {
      IXOLElement child = node.xolGetIXOLElementFirstChild();

      while( child != null )
      {
        this.build_preVisit();
        this.walkXJL(child);
        this.build_postVisit();

        child = child.xolGetIXOLElementNextSibling();
        // Testing for a following sibling stops the operator hook from firing after the last
        // operand; a single operand gets no operator hook.
        if(child != null)
          this.read_expInfix(node);
      }
    }
    else
    {
      // Two-operand form: both children are dereferenced, so both must exist.
      IXOLElement child = node.xolGetIXOLElementFirstChild();

      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      this.read_expInfix(node);

      this.build_preVisit();
      this.walkXJL(child.xolGetIXOLElementNextSibling());
      this.build_postVisit();
    }
  }

  /**
   * Prefix operator: read_expPrefix fires before the optional operand and read_expPrefix_testEnd
   * fires after it, also when no operand exists.
   */
  private void walk_expPrefix(final IXOLElement node)
  {
    this.build_expPrefix(node);

    this.read_expPrefix(node);
    IXOLElement child = node.xolGetIXOLElementFirstChild();

    if( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
    }

    this.read_expPrefix_testEnd(node);
  }

  /**
   * Postfix operator: the operand is walked first, then read_expPostfix and
   * read_expPostfix_testEnd fire in that order.
   */
  private void walk_expPostfix(final IXOLElement node)
  {
    this.build_expPostFix(node);

    this.build_preVisit();
    // The first child is passed straight to walkXJL, so a postfix node must have an operand.
    this.walkXJL(node.xolGetIXOLElementFirstChild());
    this.build_postVisit();
    this.read_expPostfix(node);
    this.read_expPostfix_testEnd(node);
  }

  /**
   * read_expCast fires before the operand is walked; the cast has no closing hook, and only its
   * first child is walked.
   */
  private void walk_expCast(final IXOLElement node)
  {
    this.build_expCast(node);

    this.read_expCast(node);
    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();
  }

  /**
   * this is a leaf with one build and one read hook.
   */
  private void walk_expThis(final IXOLElement node)
  {
    this.build_expThis(node);
    this.read_expThis(node);
  }

  /**
   * Three children: condition, true value, false value; read_expConditional fires after the
   * condition and read_expConditional_mid after the true value.
   */
  private void walk_expConditional(final IXOLElement node)
  {
    this.build_expConditional(node);

    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_expConditional(node);
    // Each step dereferences the previous child, so all three children must exist.
    child = child.xolGetIXOLElementNextSibling();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_expConditional_mid(node);
    child = child.xolGetIXOLElementNextSibling();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();
  }

  /**
   * The inner expression is optional; the opening and closing hooks fire either way, so an empty
   * pair is still framed.
   */
  private void walk_expParenthesized(final IXOLElement node)
  {
    this.build_expParenthesized(node);


    this.read_expParenthesized(node);
    if( node.xolGetIXOLElementFirstChild() != null )
    {
      this.build_preVisit();
      this.walkXJL(node.xolGetIXOLElementFirstChild());
      this.build_postVisit();
    }

    this.read_expParenthesized_post();
  }

  /**
   * Two children: the tested expression and the type; read_expInstanceof fires between them and
   * there is no closing hook.
   */
  private void walk_expInstanceof(final IXOLElement node)
  {
    this.build_expInstanceof(node);

    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_expInstanceof(node);
    child = child.xolGetIXOLElementNextSibling();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();
  }

  /**
   * The first child is walked first. The second child then decides the form: anything other than
   * an initializer starts a run of dimension expressions, and an initializer is walked on its own.
   */
  private void walk_arrayCreation(final IXOLElement node)
  {
    this.build_arrayCreation(node);

    this.read_arrayCreation(node);
    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    // The type of the second child is read right after this, so an array creation node must have
    // at least two children.
    child = child.xolGetIXOLElementNextSibling();

    // Dimension expressions unless an array initializer follows
    if( child.xolGetTypeAsInt() != CXJLElement.I_ARRAY_INITIALIZER )
    {
      // For two dimensions the calls run: before, walk the first, after, before, walk the second,
      // after; every remaining sibling counts as a dimension.
      while (child != null)
      {
        this.read_arrayCreation_before(node);

        this.build_preVisit();
        this.walkXJL(child);
        this.build_postVisit();

        this.read_arrayCreation_after(node);
        child = child.xolGetIXOLElementNextSibling();
      }
    }
    else
    {
      // In the initializer form only that one child is walked; any children after it are not
      // visited.
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();
    }
  }

  /**
   * The bracket count comes from the "dim" attribute, not from child nodes, and the children of an
   * array type node are never walked.
   */
  private void walk_arrayType(final IXOLElement node)
  {
    this.build_arrayType(node);

    this.read_arrayType(node);
    if( node.getAttributes().getNamedItem("dim") != null )
    {
      // A non-numeric "dim" throws NumberFormatException; a value of 0 or below makes no bracket
      // calls. For example, "2" makes two calls.
      int dim = new Integer(node.getAttributes().getNamedItem("dim").getNodeValue()).intValue();
      for (int i=0;i<dim;i++)
            this.read_arrayType_appendEmptyBracket(node);
    }
  }

  /**
   * Elements are walked in order; each test receives the next element, or null after the last, so
   * the hook can put separators only between elements.
   */
  private void walk_arrayInitializer(final IXOLElement node)
  {
    this.build_arrayInitializer(node);
    this.read_arrayInitializer(node);

    IXOLElement child = node.xolGetIXOLElementFirstChild();
    while( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      child = child.xolGetIXOLElementNextSibling();
      this.read_arrayInitializer_test(child);
    }
    
    // Fires once after all elements, also for an empty initializer.
    this.read_arrayInitializer_post();
  }

  /**
   * Two children: the array expression, then the index; read_arrayAccess fires between them and
   * read_arrayAccess_post fires after the index.
   */
  private void walk_accessArray(final IXOLElement node)
  {
    this.build_accessArray(node);

    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_arrayAccess(node);
    // Both children are dereferenced, so an array access node must have two.
    child = child.xolGetIXOLElementNextSibling();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_arrayAccess_post();
  }

  /**
   * Two children: the object expression, then the field name; read_fieldAccess fires between them
   * and there is no closing hook.
   */
  private void walk_accessField(final IXOLElement node)
  {
    this.build_accessField(node);

    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    this.read_fieldAccess(node);
    child = child.xolGetIXOLElementNextSibling();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();
  }

  /**
   * A super field access is a leaf; the field it names is read from the node itself.
   */
  private void walk_accessFieldSuper(final IXOLElement node)
  {
    this.build_accessFieldSuper(node);
    this.read_superFieldAccess(node);
  }

  /**
   * Two children: the target, then the value; read_assignment fires after the target's bracket has
   * closed, and the closing hook depends on the parent.
   */
  private void walk_assignment(final IXOLElement node)
  {
    this.build_assignment(node);

    IXOLElement child = node.xolGetIXOLElementFirstChild();

    this.build_preVisit();
    this.walkXJL(child);

    this.build_postVisit();
    // Placed after build_postVisit, so the operator hook runs outside the target's bracket.
    this.read_assignment(node);

    child = child.xolGetIXOLElementNextSibling();

    this.build_preVisit();
    this.walkXJL(child);
    this.build_postVisit();

    // No end inside parentheses, nor inside a for header unless it is its last child
    if( (node.xolGetIXOLElementParent().xolGetTypeAsInt() != CXJLElement.I_EXP_PARENTHESIZED) &&
         ( (node.xolGetIXOLElementParent().xolGetTypeAsInt() != CXJLElement.I_FOR) ||
         ( (node.xolGetIXOLElementParent().xolGetTypeAsInt() == CXJLElement.I_FOR) &&
          (node == node.getParentNode().getLastChild()) ) ) )
        {
            // The closing hook is skipped inside parentheses, and skipped inside a for header
            // unless this assignment is the for node's last DOM child. For example, an assignment
            // used as the init or update of a for gets no closing hook, while one that forms the
            // loop body does.
            this.read_assignment_post();
        }
  }

  /**
   * An anonymous class body, found either as the first child or among later children, gets
   * read_newInstanceCreation_anonymClass before its walk and read_newInstanceCreation_postTest
   * after it. It also suppresses the normal closing pair at the end.
   */
  private void walk_newInstanceCreation(final IXOLElement node)
  {
    // Records whether an anonymous body was walked, so the default closing hooks below do not fire
    // a second time.
    boolean anonymousCreated = false;
    this.build_newInstanceCreation(node);
    
    this.read_newInstanceCreation(node);
    IXOLElement child = node.xolGetIXOLElementFirstChild();
    // A creation node without children still reaches the closing pair at the end.
    if( child != null )
    {
      if( child.xolGetTypeAsInt() == CXJLElement.I_ANONYMOUS_CLASS_DECLARATION )
      {
        this.read_newInstanceCreation_anonymClass(node);

        this.build_preVisit();
        this.walkXJL(child);
        this.build_postVisit();

        this.read_newInstanceCreation_postTest(node);

        // The anonymous class has been walked
        anonymousCreated = true;
      }
      else
      {
        this.build_preVisit();
        this.walkXJL(child);
        this.build_postVisit();

        // As with constructor calls, argument tests fire only when more than one child exists. For
        // new X(a, b): walk a, test(a), walk b, test(b), then read_newInstanceCreation_post and
        // read_newInstanceCreation_postTest.
        if( child.xolGetIXOLElementNextSibling() != null)
        {
          this.read_newInstanceCreation_testParameter(child);
          while( child != null )
          {
            child = child.xolGetIXOLElementNextSibling();

            if( child != null )
            {
              // An anonymous body after the arguments receives the anonymous-class hooks instead
              // of a parameter test.
              if( child.xolGetTypeAsInt() == CXJLElement.I_ANONYMOUS_CLASS_DECLARATION )
              {
                this.read_newInstanceCreation_anonymClass(node);

                this.build_preVisit();
                this.walkXJL(child);
                this.build_postVisit();

                this.read_newInstanceCreation_postTest(node);
                anonymousCreated = true;
              }
              else
              {
                this.build_preVisit();
                this.walkXJL(child);
                this.build_postVisit();

                this.read_newInstanceCreation_testParameter(child);
              }
            }
          }
        }
      }
    }
    // read_newInstanceCreation_postTest therefore runs once per anonymous body walked, or exactly
    // once here when none was walked.
    if( ! anonymousCreated )
    {
      this.read_newInstanceCreation_post();
      this.read_newInstanceCreation_postTest(node);
    }
  }

  /**
   * Every member of the anonymous class is walked in its own bracket, with no javadoc check and no
   * per-member test, unlike a named class.
   */
  private void walk_anonymousClassDeclaration(final IXOLElement node)
  {
    this.build_anonymousClassDeclaration(node);
    this.read_anonymousClassDeclaration(node);
    IXOLElement child = node.xolGetIXOLElementFirstChild();
  
    while( child != null )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      child = child.xolGetIXOLElementNextSibling();
    }
    this.read_anonymousClassDeclaration_post();
  }

  /**
   * Leaf for a simple name that refers to an object; the identifier is read from the node.
   */
  private void walk_simpleNameObjectUid(final IXOLElement node)
  {
    this.build_simpleNameObjectUid(node);
    this.read_simpleNameObjectIdentifier(node);
  }

  /**
   * Leaf for the name of an invoked method; walk_invokeMethod uses this node type to tell a method
   * name from a receiver or an argument.
   */
  private void walk_simpleNameMethodInvokedUid(final IXOLElement node)
  {
    this.build_simpleNameMethodInvokedUid(node);
    this.read_simpleNameMethodInvokedIdentifier(node);
  }

  /**
   * Leaf for a qualified name, read as a whole rather than part by part.
   */
  private void walk_qualifiedNameUid(final IXOLElement node)
  {
    this.build_qualifiedNameUid(node);
    this.read_qualifiedNameIdentifier(node);
  }

  /**
   * Leaf for a simple type name.
   */
  private void walk_simpleType(final IXOLElement node)
  {
    this.build_simpleType(node);
    this.read_simpleType(node);
  }

  /**
   * Unlike the class, field and method handlers, the javadoc is walked before build_initializer.
   * The first child is dereferenced without a null check, so an initializer node must have one.
   */
  private void walk_initializer(final IXOLElement node)
  {
    IXOLElement child = node.xolGetIXOLElementFirstChild();

    // In case the first child is a JavaDoc
    if( child.xolGetTypeAsInt() == CXJLElement.I_XJL_JAVADOC )
    {
      this.build_preVisit();
      this.walkXJL(child);
      this.build_postVisit();

      // After skipping the javadoc, the next child is taken as the initializer's body, the only
      // other child walked.
      child = child.xolGetIXOLElementNextSibling();
    }
    this.build_initializer(node);
  
    this.read_initializer(node);

    this.build_preVisit();
    // The body walk has no null check, so an initializer holding only a javadoc would pass null to
    // walkXJL.
    this.walkXJL(child);
    this.build_postVisit();

  }

  /**
   * Performs a target neutral pre visit method.
   **/
  protected abstract void build_preVisit();
  
  /**
   * Add common attributes to child and add child to the parent.
   **/
  protected abstract void build_addCommonAttributesToChildAndAppendChildToParent();

  /**
   * Performs a target neutral post visit method.
   **/
  protected abstract void build_postVisit();
    
  /**
   * Build
   * @param element
   **/
  protected abstract void build_document(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_javadoc(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_compilationUnit(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_package(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_import(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_typeClass(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_typeInterface(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_field(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_method(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_varStatement(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_varFragment(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_varSingle(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_block(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_empty(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_try(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_catch(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_switch(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_case(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_if(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_for(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_do(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_while(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_break(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_throw(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_return(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_synchronized(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_continue(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_literals(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_invokeMethod(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_invokeMethodSuper(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_invokeConstructor(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_invokeConstructorSuper(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_expVarDeclaration(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_expInfix(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_expPrefix(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_expPostFix(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_expCast(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_expThis(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_expConditional(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_expParenthesized(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_expInstanceof(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_arrayCreation(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_arrayType(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_arrayInitializer(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_accessArray(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_accessField(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_accessFieldSuper(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_assignment(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_newInstanceCreation(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_anonymousClassDeclaration(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_simpleNameObjectUid(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_simpleNameMethodInvokedUid(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_qualifiedNameUid(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_simpleType(final IXOLElement element);
  
  /**
   * Build
   * @param element
   **/
  protected abstract void build_initializer(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_document(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_javadoc(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_compilationUnit(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_package(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_import(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_class(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_class_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_interface(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_interface_testReturningFromMethod(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_interface_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_field(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_field_testCommaAdd(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_field_post(final IXOLElement element);
  
  /**
   * Read
   * @param element
   * @param signature
   **/
  protected abstract void read_method(final IXOLElement element, final String signature);
  
  /**
   * Read
   **/
  protected abstract void read_method_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_varStatement(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_varStatement_testCommaAdd(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_varStatement_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_varFragment(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_varFragment_value();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_varSingle(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_block(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_block_isInvoke(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_block_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_empty(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_try(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_try_finally(final IXOLElement element);
  
  /**
   * Read
   * @param element
   * @param signature
   **/
  protected abstract void read_catch(final IXOLElement element, final String signature);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_switch(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_switch_conditional(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_switch_test(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_switch_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_case(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_case_default(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_if(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_if_conditional(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_if_testInvoke(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_if_elseif(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_if_elseif_test(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_for(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_for_conditionalPre(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_for_conditionalMid(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_for_conditionalPost(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_for_testEnd(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_do(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_do_block(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_do_conditional(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_while(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_while_endConditional(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_while_testSingle(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_break(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_throw(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_throw_exception(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_return(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_return_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_synchronized(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_synchronized_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_continue(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_literals(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeMethod(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeMethod_object(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeMethod_testParameter(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_invokeMethod_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeSuperMethod(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeSuperMethod_id(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeSuperMethod_testParameter(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeSuperMethod_post(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeConstructor(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeConstructor_testParameter(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_invokeConstructor_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeSuperConstructor(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_invokeSuperConstructor_testParameter(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_invokeSuperConstructor_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expVarDeclaration(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expVarDeclaration_testFinal(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expVarDeclaration_testParameter(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expInfix(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expPrefix(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expPrefix_testEnd(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expPostfix(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expPostfix_testEnd(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expCast(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expThis(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expConditional(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expConditional_mid(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expParenthesized(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_expParenthesized_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_expInstanceof(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_arrayCreation(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_arrayCreation_before(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_arrayCreation_after(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_arrayType(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_arrayType_appendEmptyBracket(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_arrayInitializer(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_arrayInitializer_test(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_arrayInitializer_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_arrayAccess(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_arrayAccess_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_fieldAccess(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_superFieldAccess(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_assignment(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_assignment_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_newInstanceCreation(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_newInstanceCreation_anonymClass(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_newInstanceCreation_testParameter(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_newInstanceCreation_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_newInstanceCreation_postTest(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_anonymousClassDeclaration(final IXOLElement element);
  
  /**
   * Read
   **/
  protected abstract void read_anonymousClassDeclaration_post();
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_simpleNameObjectIdentifier(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_simpleNameMethodInvokedIdentifier(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_qualifiedNameIdentifier(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_simpleType(final IXOLElement element);
  
  /**
   * Read
   * @param element
   **/
  protected abstract void read_initializer(final IXOLElement element);

}
