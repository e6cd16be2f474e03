/*
 * Base for object actions on a selected source package. run accepts only a package fragment of
 * source kind. It gathers that package and its subpackages from the same root, calls the subclass
 * hook once for each compilation unit in them, and refreshes the Java project once at the end.
 * Selection handling matches the compilation-unit base: the last non-empty structured selection is
 * kept, and only its first element counts.
 */
package org.zalbetor.plugin.eclipse.action;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.zalbetor.plugin.eclipse.RteoEclipseManipulator;

public abstract class APackageFragmentAction implements IObjectActionDelegate {
	
	private IStructuredSelection selection;
	
	public APackageFragmentAction() {
		super();
	}
	
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void run(IAction action) {
		if (selection == null)
			return;
		Object first = selection.getFirstElement();
		if (first instanceof IPackageFragment) {
			int kind = 0;
			try {
				kind = ((IPackageFragment) first).getKind();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			// If getKind throws, kind keeps its initial 0, which is not K_SOURCE, so the action
			// stops here, as it does for binary packages.
			if (kind != IPackageFragmentRoot.K_SOURCE)
				return;
			performAction(action, (IPackageFragment) first);				
		}
	}
	
	public void selectionChanged(IAction action, ISelection newSelection) {
		if (newSelection instanceof IStructuredSelection && !newSelection.isEmpty())
			selection = (IStructuredSelection) newSelection;
	}

	/**
	 * Takes the selected package and every sibling in the same root whose name starts with its
	 * name and a dot. For example, a.b takes a.b and a.b.c, but not a.bc; the default package
	 * takes them all.
	 */
	private void performAction(IAction action, IPackageFragment pkgroot) {
		IJavaElement[] iälems = null;
		Vector pkgvec = new Vector(); 
		try {
			iälems = ((IPackageFragmentRoot) pkgroot.getParent()).getChildren();
			for (int i=0; i < iälems.length; i++) {
				if (iälems[i] instanceof IPackageFragment) {
					// Appending a dot to the sibling's name lets the selected package match
					// itself, because both sides then end in the same dotted name.
					if ((((IPackageFragment)iälems[i]).
							getElementName() + ".").
							startsWith(pkgroot.getElementName() + ".") || pkgroot.isDefaultPackage())
						pkgvec.addElement((IPackageFragment)iälems[i]);
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		// Units are processed only after the whole list is built, in the order the root returned
		// its children. A failed getChildren leaves the list empty or partial, but the refresh
		// below still runs.
		for (Iterator it = pkgvec.iterator(); it.hasNext();) {
			go((IPackageFragment)it.next());				
		}
		RteoEclipseManipulator.refreshProject(pkgroot.getJavaProject());
	}
	
	private void go(IPackageFragment pkg) {
		// Starts empty, so a failed getCompilationUnits skips the package and the loop below does
		// nothing.
		ICompilationUnit[] cus = new ICompilationUnit[0];
		try {
			cus = pkg.getCompilationUnits();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		for (int i=0; i < cus.length; i++) {
			performActionForEachCompilationUnit(cus[i]);
		}	
	}
	
	protected abstract void performActionForEachCompilationUnit(ICompilationUnit cu);
	
}
