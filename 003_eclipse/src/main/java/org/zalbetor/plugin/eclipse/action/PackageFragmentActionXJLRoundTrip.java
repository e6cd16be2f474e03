/*
 * Package-wide round-trip action: the service's XJL round-trip call runs once for each compilation
 * unit in the selected package tree.
 */
package org.zalbetor.plugin.eclipse.action;

import org.eclipse.jdt.core.ICompilationUnit;
import org.zalbetor.plugin.eclipse.RteoEclipseService;

public class PackageFragmentActionXJLRoundTrip extends APackageFragmentAction {
	
	protected void performActionForEachCompilationUnit(ICompilationUnit cu) {
		RteoEclipseService.singleton().
			eclipseICompilationUnitXJLRoundTrip(cu);
	}

}
