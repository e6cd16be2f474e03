/*
 * Shows a workbench table of entries that other code pushes in through static helpers, which all
 * share one static viewer. The content provider supplies no elements, so the table starts empty
 * and grows only through viewer.add. Rows get their text from the entry's toString and their icon
 * from a static image set by the latest add call. Clear-selected and clear-all actions are offered
 * in the context menu, the view pull-down and the toolbar. Double-clicking a row shows the name
 * and description of the first selected entry. The add helpers check that the viewer exists and is
 * not disposed, but the other static helpers use it directly, so they need createPartControl to
 * have run.
 */
package org.zalbetor.plugin.eclipse.view;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Workbench view listing entries in a table. Entries are added through the
 * static helpers; the view offers actions to clear the selected or all
 * entries, and double-clicking an entry shows its description.
 */
public class RteoView extends ViewPart {
	/**
	 * Static and shared by every instance and helper; each createPartControl call replaces it.
	 */
	static TableViewer viewer;
	private Action actionClearSelected;
	private Action actionClearAll;
	private Action doubleClickAction;
	/**
	 * A single icon for all rows, returned by the label provider whenever it is asked for any
	 * row's image.
	 */
	private static Image   _Image_tableEntryIcon;
	/**
	 * Uses the viewer's shell as the dialog parent, so it needs the view to have been created.
	 */
	public static void rteoMessageBoxShow(String $title, String $message)
	{
			MessageDialog.openInformation(viewer.getControl().getShell(),$title,$message);
	}
	public static TableViewer rteoGetTableViewer()
	{
		return viewer;
	}
	public static void rteoTableViewerRemoveSelectedEntries()
	{
		int[] $index = ((viewer.getTable()).getSelectionIndices());

		// removing all indices at once keeps the remaining indices valid
		(viewer.getTable()).remove($index);
	}
	public static void rteoTableViewerRemoveAllEntries()
	{
		(viewer.getTable()).removeAll();
	}
	public static void rteoAddViewTableEntry(Object $RteoViewEntry)
	{
		// Every call resets the shared icon to the workbench's error-task image.
		_Image_tableEntryIcon  = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
		// Entries added before the view is created, or after it is closed, are dropped, though the
		// icon is still replaced.
		if (viewer != null && !viewer.getControl().isDisposed())
		{
			viewer.add($RteoViewEntry); 
		}
	}
	public static void rteoAddViewTableEntry(Object $RteoViewEntry, Image $Image)
	{
		_Image_tableEntryIcon  = $Image;
		if (viewer != null && !viewer.getControl().isDisposed())
		{
			viewer.add($RteoViewEntry); 
		}
	}
	class ViewContentProvider implements IStructuredContentProvider {
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}
		public void dispose() {
		}
		public Object[] getElements(Object parent) {
			// Always empty, so the input passed in createPartControl contributes no rows.
			return new String[] {};
		}
	}
	static class ViewLabelProvider extends LabelProvider implements ITableLabelProvider 
	{
		public String getColumnText(Object obj, int index) {
			// LabelProvider.getText uses the element's toString, which for RteoViewTableEntry is
			// its name.
			return getText(obj);
		}
		public Image getColumnImage(Object obj, int index) {
			return getImage(obj);
		}
		public Image getImage(Object obj) {
			return _Image_tableEntryIcon; 
		}
	}
	/**
	 * The inherited ViewerSorter orders rows by their label text, so entries appear sorted by name
	 * rather than by insertion order.
	 */
	static class NameSorter extends ViewerSorter {
	}
	/**
	 * The constructor.
	 */
	public RteoView() {
	}
	/**
	 * This is a callback that will allow us
	 * to create the viewer and initialize it.
	 */
	public void createPartControl(Composite parent) {
		viewer = new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		viewer.setContentProvider(new ViewContentProvider());
		viewer.setLabelProvider(new ViewLabelProvider());
		viewer.setSorter(new NameSorter());
		// The site is passed only as a non-null input; the content provider ignores it.
		viewer.setInput(getViewSite());
		// The actions must exist before the menu and toolbar are filled, because those methods add
		// the action fields, which would otherwise still be null.
		makeActions();
		hookContextMenu();
		hookDoubleClickAction();
		contributeToActionBars();
	}
	private void hookContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// The menu is emptied each time it opens, so fillContextMenu rebuilds it from scratch on
		// every showing.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				RteoView.this.fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		// Registering with the site lets other plug-ins contribute actions into the "additions"
		// separator.
		getSite().registerContextMenu(menuMgr, viewer);
	}
	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalPullDown(bars.getMenuManager());
		fillLocalToolBar(bars.getToolBarManager());
	}
	private void fillLocalPullDown(IMenuManager manager) {
		manager.add(actionClearSelected);
		manager.add(new Separator());
		manager.add(actionClearAll);
	}
	private void fillContextMenu(IMenuManager manager) {
		manager.add(actionClearSelected);
		manager.add(actionClearAll);
		// Other plug-ins can contribute their actions here
		manager.add(new Separator("additions"));
	}
	private void fillLocalToolBar(IToolBarManager manager) {
		manager.add(actionClearSelected);
		manager.add(actionClearAll);
	}
	private void makeActions() {
		actionClearSelected = new Action() {
			public void run() {
				rteoTableViewerRemoveSelectedEntries();
			}
		};
		actionClearSelected.setText("Clear Selected");
		actionClearSelected.setToolTipText("Clear Selected Entries");
		actionClearSelected.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().
			getImageDescriptor(ISharedImages.IMG_TOOL_CUT));

		actionClearAll = new Action() {
			public void run() {
				rteoTableViewerRemoveAllEntries();
			}
		};
		actionClearAll.setText("Clear All");
		actionClearAll.setToolTipText("Clear All Entries");
		actionClearAll.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().
			getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		doubleClickAction = new Action() {
			public void run() {
				ISelection $selection = viewer.getSelection();
				// With several rows selected only the first is shown, and the cast below requires
				// every entry added to the table to be a RteoViewTableEntry.
				Object $RteoViewEntry = ((IStructuredSelection)$selection).getFirstElement();
				rteoMessageBoxShow(((RteoViewTableEntry) $RteoViewEntry).getName(),((RteoViewTableEntry) $RteoViewEntry).getDescription());
			}
		};
	}
	private void hookDoubleClickAction() {
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				doubleClickAction.run();
			}
		});
	}
	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
