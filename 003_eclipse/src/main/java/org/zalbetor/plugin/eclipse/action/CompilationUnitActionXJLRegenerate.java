/*
 * Makes the same service call as the forward action, but with the flag false instead of true, then
 * refreshes the unit's Java project.
 */
package org.zalbetor.plugin.eclipse.action;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.zalbetor.plugin.eclipse.RteoEclipseManipulator;
import org.zalbetor.plugin.eclipse.RteoEclipseService;

public class CompilationUnitActionXJLRegenerate extends ACompilationUnitAction {
	
	protected void performAction(IAction action, ICompilationUnit cu) {
		RteoEclipseService.singleton().
			eclipseICompilationUnitXJLForward(cu,false);
		RteoEclipseManipulator.refreshProject(cu.getJavaProject());
	}

}
