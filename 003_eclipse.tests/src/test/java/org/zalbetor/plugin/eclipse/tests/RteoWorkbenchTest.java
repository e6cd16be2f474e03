/*
 * Drives the plug-in inside a running workbench: it builds a Java project demo with units in demo,
 * demo.sub and demolone, opens the plug-in's view, then creates each popup action from plugin.xml,
 * hands it a selection and runs it. The outputs land in the project demo_rteo, the view's table
 * and message boxes, and the helpers read them from there. Tests run in @Order and build on one
 * another: reverse writes the xjl that transform, forward and regenerate read, and later member
 * edits change Sample's source in place. Every test starts from an empty view and the same
 * preference values.
 */
package org.zalbetor.plugin.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.zalbetor.core.api.svc.FRteoService;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.plugin.eclipse.RteoEclipseService;
import org.zalbetor.plugin.eclipse.preference.RteoPreferencePage;
import org.zalbetor.plugin.eclipse.view.RteoView;
import org.zalbetor.plugin.eclipse.view.RteoViewTableEntry;

/**
 * Runs the plug-in's actions inside the IDE workbench, created from plugin.xml as the workbench
 * creates them, on units of a Java project made here, and reads what they produce.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class RteoWorkbenchTest {

    /**
     * Has one string literal, the field value "hello", so externalize writes a single properties
     * entry, _1.
     */
    private static final String SAMPLE = "package demo;\n\nimport java.util.Vector;\n\n/**\n * A sample.\n */\npublic class Sample {\n\n"
            + "    private String name = \"hello\";\n\n    public Sample() {\n        super();\n    }\n\n    /**\n     * Lists it.\n     */\n"
            + "    public Vector list(int count) {\n        Vector v = new Vector();\n        for (int i = 0; i < count; i++) {\n"
            + "            v.addElement(name.trim());\n        }\n        return v;\n    }\n\n"
            + "    public int size() {\n        return list(2).size();\n    }\n}\n";
    private static final String OTHER = "package demo;\n\npublic class Other {\n\n    private static final int MAX = 3;\n\n"
            + "    @Deprecated\n    public int max() {\n        return MAX;\n    }\n}\n";
    /**
     * Its one literal "hi" becomes _1 when memberized; Lone is made from this text by renaming
     * package and class.
     */
    private static final String SUB = "package demo.sub;\n\npublic class Sub {\n\n    public String greet() {\n        return \"hi\";\n    }\n}\n";

    /**
     * Static because the ordered tests share the project, the units and the view.
     */
    private static IJavaProject javaProject;
    private static ICompilationUnit sample;
    private static ICompilationUnit other;
    private static ICompilationUnit sub;
    private static ICompilationUnit untouched;
    private static IProject rteo;
    /**
     * Reassigned in test 13 when the view is reopened, since run passes it to each action as the
     * active part.
     */
    private static RteoView view;

    @BeforeAll
    static void createJavaProjectAndOpenTheView() throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo");
        // The project is created and opened before the Java nature is added, and setting the
        // description is what makes it a Java project.
        project.create(null);
        project.open(null);
        IProjectDescription description = project.getDescription();
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        project.setDescription(description, null);
        javaProject = JavaCore.create(project);
        IFolder src = project.getFolder("src");
        src.create(true, true, null);
        // The classpath is the source folder plus the default JRE, so only JDK types resolve when
        // problems compiles a source.
        javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()), JavaRuntime.getDefaultJREContainerEntry() },
                project.getFolder("bin").getFullPath(), null);
        IPackageFragmentRoot root = javaProject.getPackageFragmentRoot(src);
        IPackageFragment demo = root.createPackageFragment("demo", true, null);
        sample = demo.createCompilationUnit("Sample.java", SAMPLE, true, null);
        other = demo.createCompilationUnit("Other.java", OTHER, true, null);
        // demolone starts with the text demo but is not a subpackage of it; test 9 checks that the
        // package actions leave it out.
        untouched = root.createPackageFragment("demolone", true, null).createCompilationUnit("Lone.java", SUB.replace("demo.sub", "demolone").replace("Sub", "Lone"), true, null);
        sub = root.createPackageFragment("demo.sub", true, null).createCompilationUnit("Sub.java", SUB, true, null);
        // This is only a handle to demo_rteo; the tests read there the files the actions write.
        rteo = ResourcesPlugin.getWorkspace().getRoot().getProject("demo_rteo");
        view = (RteoView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.zalbetor.plugin.eclipse.view.RteoView");
    }

    @BeforeEach
    void clearTheViewAndSetTheDefaultPreferences() {
        // Entries from the previous test are removed, so each test sees only the entries of its
        // own actions.
        RteoView.rteoTableViewerRemoveAllEntries();
        IPreferenceStore store = RteoPreferencePage.singleton().getPreferenceStore();
        // These three values select string transformation, its externalize-with-SDK choice and the
        // method-entering callback, which the transform and forward tests check for; tests 7, 11,
        // 12 and 16 change values, and this step resets the three listed here.
        store.setValue("uid.boofld.transform.choice.str.activate", true);
        store.setValue("uid.rdofld.transform.choice.str", "val.rdofld.transform.choice.str.externalize.sdk");
        store.setValue("uid.boofld.transform.method.enter.callback.sdk", true);
    }

    @Test
    @Order(1)
    void transformForwardAndRegenerateWithoutTheirInputShowTheWarningBox() {
        // Each action warns in a modal box rather than failing, and closeMessageBox closes the box
        // so that run can return.
        String[] box = closeMessageBox(() -> run("org.zalbetor.plugin.eclipse.cu.transform", untouched));
        assertEquals("### WARNING ###", box[0]);
        assertTrue(box[1].contains("XJL File does not exist"), box[1]);
        box = closeMessageBox(() -> run("org.zalbetor.plugin.eclipse.cu.forward", untouched));
        assertTrue(box[1].contains("XJLT File does not exist"), box[1]);
        box = closeMessageBox(() -> run("org.zalbetor.plugin.eclipse.cu.regenerate", untouched));
        assertTrue(box[1].contains("Reverse Lone.java to XJL before Regenerating"), box[1]);
        // A refused transform writes no XJLT.
        assertFalse(rteo.getFile("xjlt/demolone/Lone.xjlt").exists());
    }

    @Test
    @Order(2)
    void reverseWritesTheXjlThatParsesBackToTheUnitsDocument() throws Exception {
        run("org.zalbetor.plugin.eclipse.cu.reverse", sample);
        IFile xjl = rteo.getFile("xjl/demo/Sample.xjl");
        assertTrue(xjl.exists());
        // The XJL written by the action must parse back to a document equal to a direct reverse of
        // the unit.
        IXJLDocument parsed = (IXJLDocument) FXOL.get().singletonIXOLParser().parseXOLDocument(new FileInputStream(xjl.getLocation().toFile()));
        IXJLDocument reversed = FRteoService.get().rteoXJLReverse(sample.getResource().getLocation().toFile());
        assertEquals("[]", FRteoService.get().rteoXJLCompare(reversed, parsed).toString());
        // The action compares its result with the unit, and an empty view shows it found no
        // difference.
        assertEquals("[]", entries().toString(), "consistency check found no difference");
    }

    @Test
    @Order(3)
    void reverseShowsTheUnitsInconsistenciesAndTheCoreEventsInTheView() {
        run("org.zalbetor.plugin.eclipse.cu.reverse", other);
        List entries = entries();
        // The entry name joins a fixed title and the type's name, and its description names the
        // unsupported annotation.
        assertTrue(entries.contains("REVERSING UNCONSISTENCY : Other"), entries.toString());
        assertTrue(entries.contains("JAVA 5.0 NOT FULLY SUPPORTED YET :-("), entries.toString());
        assertTrue(description("REVERSING UNCONSISTENCY : Other").contains("Deprecated"));
    }

    @Test
    @Order(4)
    void transformWritesTheXjltAndThePackagesProperties() throws Exception {
        // Transform reads the XJL from test 2 and writes the XJLT beside it under xjlt.
        run("org.zalbetor.plugin.eclipse.cu.transform", sample);
        assertTrue(rteo.getFile("xjlt/demo/Sample.xjlt").exists());
        // The properties file takes the package's name and sits in the package's folder under src.
        assertEquals("Sample._1 = 'hello'", read(rteo.getFile("src/demo/demo.properties")).trim());
    }

    @Test
    @Order(5)
    void forwardWritesTheTransformedJavaFormatted() throws Exception {
        // Forward reads the XJLT from test 4 and writes formatted Java indented with tabs.
        run("org.zalbetor.plugin.eclipse.cu.forward", sample);
        String java = read(rteo.getFile("src/demo/Sample.java"));
        // Checked for syntax only, because the SDK classes it now imports are not on the demo
        // project's classpath.
        assertEquals(0, problems(java, false).length, java);
        assertTrue(java.contains("import org.zalbetor.sdk.api.util.UtilPropertyGetter;"), java);
        assertTrue(java.contains("UtilPropertyGetter.getPropertyValue(Sample.class, \"_1\")"), java);
        assertTrue(java.contains("\t\tFRteoSvc.singleton().singletonIRteoSvcOnMethodEntering().rteoSdkCallOnMethodEntering(this, \"list\""), java);
    }

    @Test
    @Order(6)
    void regenerateWritesTheOriginalJavaThatCompiles() throws Exception {
        // Regenerate rebuilds from the XJL rather than the XJLT, overwriting the Java that forward
        // wrote to the same path in test 5.
        run("org.zalbetor.plugin.eclipse.cu.regenerate", sample);
        String java = read(rteo.getFile("src/demo/Sample.java"));
        // Compiled against the project, so a missing import would show up as an error.
        assertEquals(0, problems(java, true).length, java);
        assertTrue(java.contains("private String name = \"hello\";"), java);
        assertFalse(java.contains("FRteoSvc"), java);
    }

    @Test
    @Order(7)
    void roundTripWritesOnlyTheJavaWithTheMemberizedStrings() throws Exception {
        // Switches the string choice to memberize for this test only; the next @BeforeEach resets
        // it.
        RteoPreferencePage.singleton().getPreferenceStore().setValue("uid.rdofld.transform.choice.str", "val.rdofld.transform.choice.str.memberize");
        run("org.zalbetor.plugin.eclipse.cu.roundtrip", sub);
        String java = read(rteo.getFile("src/demo/sub/Sub.java"));
        assertTrue(java.contains("private final static String _1 = \"hi\";"), java);
        assertTrue(java.contains("return _1;"), java);
        // Round trip goes straight from unit to Java and leaves no XJL or XJLT behind.
        assertFalse(rteo.getFile("xjl/demo/sub/Sub.xjl").exists());
        assertFalse(rteo.getFile("xjlt/demo/sub/Sub.xjlt").exists());
    }

    @Test
    @Order(8)
    void reportWritesTheInvokedIdentifiersAndTheJavadoc() throws Exception {
        run("org.zalbetor.plugin.eclipse.cu.report", sample);
        // The .nfo lists invoked names in pre-order: addElement before the trim inside it, and
        // size before the list call it is made on; \R splits on any line break.
        assertEquals("[addElement, trim, size, list]", List.of(read(rteo.getFile("src/demo/Sample.nfo")).split("\\R")).toString());
        String javadoc = read(rteo.getFile("src/demo/Sample.txt"));
        assertTrue(javadoc.contains(" * A sample.") && javadoc.contains(" * Lists it."), javadoc);
    }

    @Test
    @Order(9)
    void packageActionsRunOnEachUnitOfThePackageAndItsSubpackages() {
        // The selection is the demo package fragment, and its subpackage demo.sub is reversed too.
        run("org.zalbetor.plugin.eclipse.pkg.reverse", sample.getParent());
        assertTrue(rteo.getFile("xjl/demo/Other.xjl").exists());
        assertTrue(rteo.getFile("xjl/demo/sub/Sub.xjl").exists());
        assertFalse(rteo.getFile("xjl/demolone/Lone.xjl").exists());
        // Regenerate finds the XJL files from the reverse just above, for Other and Sub alike.
        run("org.zalbetor.plugin.eclipse.pkg.regenerate", sample.getParent());
        assertTrue(rteo.getFile("src/demo/sub/Sub.java").exists());
        assertTrue(rteo.getFile("src/demo/Other.java").exists());
    }

    @Test
    @Order(10)
    void memberInfoShowsInTheViewAndDoubleClickShowsItsDescription() {
        run("org.zalbetor.plugin.eclipse.member.info", sample.getType("Sample").getMethod("list", new String[] { "I" }));
        assertEquals("[MEMBER INFO : list]", entries().toString());
        RteoView.rteoGetTableViewer().getTable().setSelection(0);
        // DefaultSelection is the event a double-click sends, and the view answers it by showing
        // the selected entry's description in a box.
        String[] box = closeMessageBox(() -> RteoView.rteoGetTableViewer().getTable().notifyListeners(SWT.DefaultSelection, new Event()));
        assertEquals("MEMBER INFO : list", box[0]);
        assertTrue(box[1].contains("IMember.getDeclaringType() IType : class Sample"), box[1]);
    }

    @Test
    @Order(11)
    void prefixInvokedMethodsEditsOnlyTheMembersSource() throws Exception {
        // The prefix is read from the preference store when the action runs.
        RteoPreferencePage.singleton().getPreferenceStore().setValue("uid.strfld.prefix", "my");
        run("org.zalbetor.plugin.eclipse.member.prefix", sample.getType("Sample").getMethod("size", new String[0]));
        String source = read((IFile) sample.getResource());
        // Only calls inside size are renamed, list as well as size; the call inside list keeps its
        // names.
        assertTrue(source.contains("return mylist(2).mysize();"), source);
        // The edit goes into the workspace unit itself, not into demo_rteo.
        assertTrue(source.contains("v.addElement(name.trim());"), source);
    }

    @Test
    @Order(12)
    void replaceTokenReplacesTheWordOnlyInsideTheMember() throws Exception {
        IPreferenceStore store = RteoPreferencePage.singleton().getPreferenceStore();
        store.setValue("uid.strfld.word2replace", "count");
        store.setValue("uid.strfld.wordreplacing", "total");
        // list is still found as list(int), since test 11 changed only the body of size.
        run("org.zalbetor.plugin.eclipse.member.replace", sample.getType("Sample").getMethod("list", new String[] { "I" }));
        String source = read((IFile) sample.getResource());
        assertTrue(source.contains("public Vector list(int total) {"), source);
        assertTrue(source.contains("for (int i = 0; i < total; i++) {"), source);
        // Every occurrence of count was inside list, the parameter and its use in the loop, so
        // none is left anywhere in the file.
        assertFalse(source.contains("count"), source);
    }

    @Test
    @Order(13)
    void viewClearsTheSelectedEntriesThenAll() throws Exception {
        RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("A", "a"));
        RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("B", "b"));
        RteoView.rteoGetTableViewer().getTable().setSelection(0);
        // Clear Selected removes only the selected first row, A.
        viewAction("Clear Selected").run();
        assertEquals("[B]", entries().toString());
        viewAction("Clear All").run();
        assertEquals("[]", entries().toString());
        view.getSite().getPage().hideView(view);
        // An entry added while the view is hidden is not shown once the view reopens; only D,
        // added afterwards, is listed.
        RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("C", "c"));
        view = (RteoView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.zalbetor.plugin.eclipse.view.RteoView");
        RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("D", "d"));
        assertEquals("[D]", entries().toString());
    }

    @Test
    @Order(14)
    void preferencePageStoresItsFieldsForTheActions() {
        PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, "org.zalbetor.plugin.eclipse.preference.RteoPreferencePage", null, null);
        // Not blocking lets the test reach into the open dialog's controls from the same UI
        // thread.
        dialog.setBlockOnOpen(false);
        dialog.open();
        RteoPreferencePage page = (RteoPreferencePage) dialog.getSelectedPage();
        List controls = new ArrayList();
        collect(page.getControl(), controls);
        ((Text) controls.get(controls.indexOf(label(controls, "Prefix Methods invoked by : ")) + 1)).setText("pre_");
        ((Button) button(controls, "Generate Code with Javadoc")).setSelection(false);
        // performOk writes the fields to the store that the RteoPreferencePage singleton reads.
        page.performOk();
        dialog.close();
        assertEquals("pre_", RteoPreferencePage.singleton().rteoMemberPrefixAllMethodInvoked());
        assertFalse(RteoPreferencePage.singleton().rteoForwardIsGeneratingJavadoc());
        // Restoring the default brings Javadoc generation back on for the tests that follow.
        page.getPreferenceStore().setToDefault("uid.boofld.genjavadoc");
        assertTrue(RteoPreferencePage.singleton().rteoForwardIsGeneratingJavadoc());
    }

    @Test
    @Order(15)
    void parsesJavaFilesAndComparesTheirTrees() {
        RteoEclipseService service = RteoEclipseService.singleton();
        ASTNode original = service.eclipseParseToASTNode(other.getResource().getLocation().toOSString());
        assertEquals("Other", ((TypeDeclaration) ((CompilationUnit) original).types().get(0)).getName().getIdentifier());
        ASTNode same = service.eclipseParseToASTNode(other.getResource().getLocation().toOSString());
        // Two parses of the same file compare equal and add nothing to the view.
        assertTrue(service.eclipseASTNodeComparator(original, same).isEmpty());
        assertEquals("[]", entries().toString());
        ASTNode changed = service.eclipseParseToASTNode(sub.getResource().getLocation().toOSString());
        assertFalse(service.eclipseASTNodeComparator(original, changed).isEmpty());
        // A difference adds one inconsistency entry named after the first tree's type.
        assertEquals("[REVERSING UNCONSISTENCY : Other]", entries().toString());
    }

    @Test
    @Order(16)
    void overwriteRegeneratesIntoTheUnitItself() throws Exception {
        IPreferenceStore store = RteoPreferencePage.singleton().getPreferenceStore();
        // Removes the Other.java that test 9 regenerated, so the overwrite run can be shown to
        // write nothing there.
        rteo.getFile("src/demo/Other.java").delete(true, null);
        store.setValue("uid.boofld.overwrite", true);
        run("org.zalbetor.plugin.eclipse.cu.reverse", other);
        run("org.zalbetor.plugin.eclipse.cu.regenerate", other);
        // With overwrite on, the XJL goes into the demo project itself rather than into demo_rteo.
        assertTrue(javaProject.getProject().getFile("xjl/demo/Other.xjl").exists());
        String source = read((IFile) other.getResource());
        // The regenerated source replaces the unit and is formatted with tabs.
        assertTrue(source.contains("\tprivate final static int MAX = 3;"), source);
        assertFalse(rteo.getFile("src/demo/Other.java").exists());
        store.setValue("uid.boofld.overwrite", false);
        // With overwrite off, regenerate writes to demo_rteo again and leaves the unit as the
        // overwrite run left it.
        run("org.zalbetor.plugin.eclipse.cu.regenerate", other);
        assertTrue(read(rteo.getFile("src/demo/Other.java")).contains("\tprivate final static int MAX = 3;"));
        assertEquals(source, read((IFile) other.getResource()));
    }

    /** Creates the action from plugin.xml as the workbench does, hands it the selection and runs it. */
    private static void run(String actionId, Object selected) {
        try {
            // Searches every popupMenus contribution for an action element whose id matches, the
            // same definitions the workbench builds its context menus from.
            for (IConfigurationElement contribution : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.popupMenus")) {
                for (IConfigurationElement element : contribution.getChildren("action")) {
                    if (actionId.equals(element.getAttribute("id"))) {
                        IObjectActionDelegate delegate = (IObjectActionDelegate) element.createExecutableExtension("class");
                        // An empty Action stands for the menu item that the delegate's callbacks
                        // receive.
                        IAction action = new Action() { };
                        // The active part comes first, then the selection, then run, the order the
                        // workbench calls a delegate in.
                        delegate.setActivePart(action, view);
                        delegate.selectionChanged(action, new StructuredSelection(selected));
                        delegate.run(action);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Checked exceptions from creating or running the delegate are turned into test
            // failures.
            throw new AssertionError(e);
        }
        // Reached only when no contribution declares the id.
        fail("no action " + actionId);
    }

    /** Runs the work and closes the message box that it opens: its title and its text. */
    private static String[] closeMessageBox(Runnable work) {
        String[] box = new String[2];
        // Display.getCurrent is non-null only on the UI thread, so this helper works only when
        // called from that thread.
        Display display = Display.getCurrent();
        Runnable closer = new Runnable() {
            // The modal box runs its own event loop, which is what gives this timer callback its
            // chance to run while work is blocked.
            public void run() {
                for (Shell shell : display.getShells()) {
                    if (shell.getData() instanceof MessageDialog) {
                        box[0] = shell.getText();
                        List controls = new ArrayList();
                        collect(shell, controls);
                        // The box's text is the string form of its collected controls, which holds
                        // the message label's text.
                        box[1] = controls.toString();
                        ((MessageDialog) shell.getData()).close();
                        return;
                    }
                }
                // No box open yet, so it polls again in 100 ms.
                display.timerExec(100, this);
            }
        };
        display.timerExec(100, closer);
        work.run();
        // A delay of -1 cancels the pending poll, so a closer left behind cannot act on a later
        // test's dialogs.
        display.timerExec(-1, closer);
        assertNotNull(box[0], "no message box");
        return box;
    }

    private static void collect(Control control, List controls) {
        // Depth-first, with a parent listed before its children, which keeps a label right before
        // the field laid out after it.
        controls.add(control instanceof Label ? ((Label) control).getText() : control);
        if (control instanceof Composite)
            for (Control child : ((Composite) control).getChildren())
                collect(child, controls);
    }

    private static Object label(List controls, String text) {
        assertTrue(controls.contains(text), controls.toString());
        // The string itself is returned, because in the collected list a label is stored as its
        // text.
        return text;
    }

    private static Object button(List controls, String text) {
        for (Object control : controls)
            if (control instanceof Button && text.equals(((Button) control).getText()))
                return control;
        throw new AssertionError("no button " + text);
    }

    private static List entries() {
        List names = new ArrayList();
        for (TableItem item : RteoView.rteoGetTableViewer().getTable().getItems())
            names.add(item.getText());
        return names;
    }

    private static String description(String name) {
        for (TableItem item : RteoView.rteoGetTableViewer().getTable().getItems())
            if (item.getText().equals(name))
                return ((RteoViewTableEntry) item.getData()).getDescription();
        throw new AssertionError("no entry " + name);
    }

    private static IAction viewAction(String text) {
        // Searches the toolbar items of the view's action bars for an action with the given text.
        for (IContributionItem item : view.getViewSite().getActionBars().getToolBarManager().getItems())
            if (item instanceof ActionContributionItem && text.equals(((ActionContributionItem) item).getAction().getText()))
                return ((ActionContributionItem) item).getAction();
        throw new AssertionError("no view action " + text);
    }

    private static String read(IFile file) throws Exception {
        assertTrue(file.exists(), file + " exists");
        // Reads the file from disk, not through an editor buffer, so it sees what the action last
        // wrote.
        return new String(Files.readAllBytes(file.getLocation().toFile().toPath()), StandardCharsets.UTF_8);
    }

    /** The errors of a Java source: syntax alone, or compiled against the demo project's classpath. */
    private static IProblem[] problems(String java, boolean compile) {
        // Parses at the latest language level that the AST supports.
        ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
        parser.setSource(java.toCharArray());
        if (compile) {
            parser.setProject(javaProject);
            // Binding resolution needs a unit name inside the project, and this one places the
            // source in demo/src/demo as Sample.java.
            parser.setUnitName("/demo/src/demo/Sample.java");
            parser.setResolveBindings(true);
        }
        List errors = new ArrayList();
        // Warnings are ignored; only problems marked as errors are returned.
        for (IProblem problem : ((CompilationUnit) parser.createAST(null)).getProblems())
            if (problem.isError())
                errors.add(problem);
        return (IProblem[]) errors.toArray(new IProblem[0]);
    }
}
