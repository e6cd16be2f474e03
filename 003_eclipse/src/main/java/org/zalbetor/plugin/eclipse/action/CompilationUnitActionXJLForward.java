/*
 * Runs the service's XJL forward call on the chosen unit with the flag set to true, then refreshes
 * the unit's Java project so the workbench sees the result.
 */
package org.zalbetor.plugin.eclipse.action;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.zalbetor.plugin.eclipse.RteoEclipseManipulator;
import org.zalbetor.plugin.eclipse.RteoEclipseService;

public class CompilationUnitActionXJLForward extends ACompilationUnitAction {
	
	protected void performAction(IAction action, ICompilationUnit cu) {
		RteoEclipseService.singleton().
			eclipseICompilationUnitXJLForward(cu,true);
    	RteoEclipseManipulator.refreshProject(cu.getJavaProject());
	}

}
