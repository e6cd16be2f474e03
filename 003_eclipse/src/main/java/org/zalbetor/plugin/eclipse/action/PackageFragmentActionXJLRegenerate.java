/*
 * Package-wide counterpart of the regenerate action: each compilation unit in the selected package
 * tree goes to the XJL forward call with the flag false.
 */
package org.zalbetor.plugin.eclipse.action;

import org.eclipse.jdt.core.ICompilationUnit;
import org.zalbetor.plugin.eclipse.RteoEclipseService;

public class PackageFragmentActionXJLRegenerate extends APackageFragmentAction {
	
	protected void performActionForEachCompilationUnit(ICompilationUnit cu) {
		RteoEclipseService.singleton().
			eclipseICompilationUnitXJLForward(cu,false);
	}

}
