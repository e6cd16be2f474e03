package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.xjl.CXJLElement;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLElement;
import org.zalbetor.core.api.xol.xjl.IXJLWriter;
import org.zalbetor.core.impl.xol.XOLWriter;

/**
 * Writes XOL XJL level.
 */

public class XJLWriter extends XOLWriter implements IXJLWriter {
  
  /**
   * One shared instance for all callers.
   */
  private static IXJLWriter _IXJLWriter_singleton = new XJLWriter();
  
  private XJLWriter() {  
    // Non instanciable class
  }
  
  /**
   * Sets the owner document of the created elements and returns the shared instance.
   * @return current instance of IXJLWriter
   */
  public static IXJLWriter singletonIXJLWriter(IXOLDocument xolDocument) {
    // Each call rebinds the owner for every holder of the writer, so elements belong to the most
    // recently passed document.
    _IXOLDocument_owner = xolDocument;
    return _IXJLWriter_singleton;
  }
  
  
  /**
   * @see org.zalbetor.core.api.xol.xjl.IXJLWriter#xjlJavadoc(String)
   */
  public IXJLElement xjlJavadoc(String doc) {
    IXJLElement xjlElement;
    xjlElement = FXJL.get().newIXJLElement(_IXOLDocument_owner, "javadoc", CXJLElement.I_XJL_JAVADOC);
    xjlElement.setAttribute("doc", doc);
    return xjlElement;
  }
  
}
