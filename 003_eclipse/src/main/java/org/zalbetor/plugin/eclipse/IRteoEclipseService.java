/*
 * Declares operations that carry an Eclipse compilation unit to an XJL document and back to Java,
 * plus AST comparison and member rewrites. Transform and forward read files that an earlier
 * reverse or transform wrote, so reverse must run first.
 */
package org.zalbetor.plugin.eclipse;

import java.util.Collection;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.ASTNode;

public interface IRteoEclipseService {
	// Eclipse Compilation Manipulator Interface
	public ASTNode eclipseParseToASTNode(String pathToJavaSourceFile);
	/**
	 * Returns two slots: the XJL document, then the regenerated Java source, or null when the
	 * consistency check is off.
	 */
	public Object[] eclipseICompilationUnitXJLReverse(ICompilationUnit compilationUnit);
	public void eclipseICompilationUnitXJLTransform(ICompilationUnit compilationUnit);
	public void eclipseICompilationUnitXJLForward(ICompilationUnit compilationUnit, boolean withTransformedDocument);
	public void eclipseICompilationUnitXJLRoundTrip(ICompilationUnit compilationUnit);
	public void eclipseICompilationUnitXJLReport(ICompilationUnit compilationUnit);
	public Collection eclipseASTNodeComparator(ASTNode originalASTNode, ASTNode transformedASTNode);
	public void eclipseIMemberReplaceAllTokenOccurence(String searchToken, IMember memberRef, String replaceWithToken);
	public void eclipseIMemberPrefixAllMethodInvokedIdentifier(IMember memberRef, String nameSpacePrefix);
}
