/*
 * Shows details of the selected Java members in the RTEO view. selectionChanged copies the whole
 * structured selection into an array and enables the action only if every member is editable
 * source. run then handles each stored member that passes that check: it builds a text from the
 * member's declaring type, element type code and enclosing type, and adds it to the view as a new
 * table entry with the workbench's shared info icon.
 */
package org.zalbetor.plugin.eclipse.action;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.zalbetor.plugin.eclipse.view.RteoView;
import org.zalbetor.plugin.eclipse.view.RteoViewTableEntry;

public class MemberActionInfo implements IObjectActionDelegate {
    
    /**
     * Starts empty, so run does nothing before any selection. An empty or non-structured selection
     * disables the action but leaves the last array in place.
     */
    private IMember[] members = new IMember[0];
    
    public MemberActionInfo() {
        super();
    }
    
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }
    
    public void run(IAction action) {
        for (int i = 0; i < members.length; i++) {
          // Members that fail the check are skipped one at a time here, while selectionChanged
          // disables the action if any single member fails.
          if (boo_canPerformAction(action, members[i]))
            performAction(action, members[i]);
        }
    }

    public void selectionChanged(IAction action, ISelection newSelection) {
        boolean enabled = false;
        if (newSelection instanceof IStructuredSelection && 
          !newSelection.isEmpty()) {
          enabled = true;
          IStructuredSelection selection = (IStructuredSelection) newSelection;
          members = (IMember[]) selection.toList()
                                  .toArray(new IMember[selection.size()]);
          // Stops at the first member that fails, so one binary or read-only member disables the
          // action for the whole selection.
          for (int i = 0; i < members.length && enabled; i++)
            enabled = boo_canPerformAction(action, members[i]);
        }
        action.setEnabled(enabled);
    }
    
	/*
	 * Check if the selected member is not binary an does not read only !
	 */
	private boolean boo_canPerformAction(IAction action, IMember member) {
	    return
	    !member.isBinary() && 
	    !member.isReadOnly();
	}    

	/*
	 * Perform the necessary work for displaying information of the member,
	 * the info will appear in the RTEO view.
	 */
	private void performAction(
			IAction action, 
			IMember member) {
	    String memberinfos = null;
	   
	    // IMember.getDeclaringType() > IType
	    IType typ = member.getDeclaringType();
	    // Each part except the last ends with the platform line separator, so the entry's text
	    // shows one fact per line.
	    memberinfos = 
	        	  "IMember.getDeclaringType() IType : "
	            + typ
	            + System.getProperty("line.separator");
	    
	    // IMember.getElementType() > int
	    int inttyp = member.getElementType();
	    memberinfos =
	              memberinfos
	            + "IMember.getElementType() int : "
	            + inttyp
	            + System.getProperty("line.separator");
	    
	    // IMember.getAncestor(IJavaElement.TYPE) > IJavaElement
	    IJavaElement ijel = member.getAncestor(IJavaElement.TYPE);
	    // getAncestor with TYPE returns the member itself when it is a type, and otherwise the
	    // nearest enclosing type.
	    memberinfos = 
	        	  memberinfos 
	        	+ "IMember.getAncestor(IJavaElement.TYPE) IJavaElement : "
	        	+ ijel;

	    // Add the view entry to the RTEO view...
	    RteoView.rteoAddViewTableEntry(
	            new RteoViewTableEntry("MEMBER INFO : "+member.getElementName(), memberinfos),
		        PlatformUI.
				getWorkbench().
				getSharedImages().
				getImage("IMG_OBJS_INFO_TSK")); // org.eclipse.ui 
	    }
	
}
