/*
 * Asks the service for an XJL report on the chosen compilation unit, then refreshes that unit's
 * Java project, as the other compilation-unit actions do.
 */
package org.zalbetor.plugin.eclipse.action;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.zalbetor.plugin.eclipse.RteoEclipseManipulator;
import org.zalbetor.plugin.eclipse.RteoEclipseService;

public class CompilationUnitActionXJLReport extends ACompilationUnitAction {

	protected void performAction(IAction action, ICompilationUnit cu) {
		RteoEclipseService.singleton().eclipseICompilationUnitXJLReport(cu);
    	RteoEclipseManipulator.refreshProject(cu.getJavaProject());
	}

}
