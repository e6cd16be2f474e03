/*
 * Replaces occurrences of a configured word in each selected Java member with another configured
 * word; both words come from the RTEO preference page. The action is enabled only when every
 * selected member is editable source, and run skips any member that is binary or read-only.
 */
package org.zalbetor.plugin.eclipse.action;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.zalbetor.plugin.eclipse.RteoEclipseService;
import org.zalbetor.plugin.eclipse.preference.RteoPreferencePage;

public class MemberActionReplaceAllTokenOccurence implements IObjectActionDelegate {
    
    /**
     * Holds the last non-empty structured selection. A later empty selection disables the action
     * without clearing this array.
     */
    private IMember[] members = new IMember[0];
    
    public MemberActionReplaceAllTokenOccurence() {
        super();
    }
    
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }
    
    public void run(IAction action) {
        for (int i = 0; i < members.length; i++) {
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
          // One failing member disables the whole action, and the loop stops at that member.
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
	 * Perform the necessary work to replace all occurrences of a given token.
	 */
	private void performAction(IAction action, IMember member) {
		// Both words are read again for each member. The service takes the word to replace first,
		// then the member, then the replacement word.
		String wordToReplace = RteoPreferencePage.singleton().rteoMemberWordToReplace();
		String wordReplacing = RteoPreferencePage.singleton().rteoMemberWordReplacing();
        RteoEclipseService.singleton()
                          .eclipseIMemberReplaceAllTokenOccurence(
	        								wordToReplace,
	        								member,
	        								wordReplacing
        								);
    }
    
}
