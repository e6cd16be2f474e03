/*
 * Base for workbench object actions that work on one selected Java compilation unit.
 * selectionChanged stores the latest non-empty structured selection. run takes only its first
 * element and passes it to the subclass's performAction, but only when that element is a
 * compilation unit whose structure matches its buffer.
 */
package org.zalbetor.plugin.eclipse.action;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public abstract class ACompilationUnitAction implements IObjectActionDelegate {
	
	/**
	 * Stays null until the first non-empty structured selection arrives, and then holds the last
	 * such selection, because empty selections do not clear it.
	 */
	private IStructuredSelection selection;
	
	public ACompilationUnitAction() {
		super();
	}
	
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}
	
	public void run(IAction action) {
		if (selection == null)
			return;
		Object first = selection.getFirstElement();
		if (first instanceof ICompilationUnit) {
			try {
				// isConsistent is false while the buffer holds changes that have not been
				// reconciled; in that case nothing happens and no message is shown.
				if (((ICompilationUnit) first).isConsistent())
					performAction(action, (ICompilationUnit) first);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}			
		}
	}

	protected abstract void performAction(IAction action, ICompilationUnit cu);
	
	public void selectionChanged(IAction action, ISelection newSelection) {
		if (newSelection instanceof IStructuredSelection && !newSelection.isEmpty())
			selection = (IStructuredSelection) newSelection;
	}

}
