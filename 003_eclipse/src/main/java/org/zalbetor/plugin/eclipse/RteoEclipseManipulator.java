package org.zalbetor.plugin.eclipse;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.ITerminalSymbols;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLDocAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLElementBindingAscii;

/**
 * Workspace side of the plug-in: the Rteo project that receives what the actions write, the files
 * in it and the edits of a member's source. A unit's Rteo project is the workspace project named
 * after the unit's own project plus the postfix given to init.
 */
public class RteoEclipseManipulator {

	private static String _s_postfix = "_rteo";

	private RteoEclipseManipulator() {}

	/**
	 * Creates and opens the unit's Rteo project when it is missing.
	 */
	public static void init(ICompilationUnit $cu, String $s_postfix) throws CoreException {
		_s_postfix = $s_postfix;
		IProject rteoProject = rteoProject($cu.getJavaProject());
		if (!rteoProject.exists())
			rteoProject.create(null);
		if (!rteoProject.isOpen())
			rteoProject.open(null);
	}

	public static File makeFileFromCompilationUnit(ICompilationUnit $cu) {
		return $cu.getResource().getLocation().toFile();
	}

	/**
	 * The file name.extension in the Rteo project, in the folder (source folder and package) that
	 * holds the unit in its own project.
	 */
	public static File newFileRteoProject(ICompilationUnit $cu, String $s_name, String $s_extension) {
		IPath folder = $cu.getResource().getParent().getProjectRelativePath();
		return rteoFile($cu, folder, $s_name, $s_extension, true);
	}

	/**
	 * The file name.extension under the repository folder ("xjl", "xjlt") of the Rteo project, at
	 * the unit's package path, folders created.
	 */
	public static File newFileRteoProjectRepository(ICompilationUnit $cu, String $s_name, String $s_folder, String $s_extension) {
		return rteoFile($cu, repositoryFolder($cu, $s_folder), $s_name, $s_extension, true);
	}

	/**
	 * Like newFileRteoProjectRepository, but creates nothing: a file never written stays missing.
	 */
	public static File getFileFromRteoProjectRepository(ICompilationUnit $cu, String $s_name, String $s_folder, String $s_extension) {
		return rteoFile($cu, repositoryFolder($cu, $s_folder), $s_name, $s_extension, false);
	}

	/**
	 * Formats a Java source with JDT's code formatter and the JavaCore options; a source that it
	 * can't format comes back unchanged.
	 */
	public static String formatStringWithEclipseCodeFormatter(String $s_source) {
		TextEdit edit = ToolFactory.createCodeFormatter(JavaCore.getOptions())
				.format(CodeFormatter.K_COMPILATION_UNIT, $s_source, 0, $s_source.length(), 0, System.getProperty("line.separator"));
		if (edit == null)
			return $s_source;
		IDocument document = new Document($s_source);
		try {
			edit.apply(document);
		} catch (Exception e) {
			return $s_source;
		}
		return document.get();
	}

	/**
	 * Refreshes the project and its Rteo project, so that the files written show in the workspace.
	 */
	public static void refreshProject(IJavaProject $javaProject) {
		try {
			$javaProject.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
			IProject rteoProject = rteoProject($javaProject);
			if (rteoProject.isOpen())
				rteoProject.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The differences between the two trees, each "root type#difference"; empty when they match.
	 */
	public static Vector matchASTNodeRoot(ASTNode $original, ASTNode $generated) {
		Vector differences = new Vector();
		String rootType = $original.getClass().getSimpleName();
		if ($original instanceof CompilationUnit && !((CompilationUnit) $original).types().isEmpty())
			rootType = ((AbstractTypeDeclaration) ((CompilationUnit) $original).types().get(0)).getName().getIdentifier();
		matchASTNode($original, $generated, rootType, differences);
		return differences;
	}

	private static void matchASTNode(ASTNode $original, ASTNode $generated, String $s_rootType, Vector $differences) {
		if ($generated == null || $original.getNodeType() != $generated.getNodeType()) {
			$differences.add($s_rootType + "#" + $original + " <> " + $generated);
			return;
		}
		for (Iterator it = $original.structuralPropertiesForType().iterator(); it.hasNext();) {
			StructuralPropertyDescriptor property = (StructuralPropertyDescriptor) it.next();
			Object original = $original.getStructuralProperty(property);
			Object generated = $generated.getStructuralProperty(property);
			if (property.isChildListProperty() && ((List) original).size() == ((List) generated).size()) {
				for (int i = 0; i < ((List) original).size(); i++)
					matchASTNode((ASTNode) ((List) original).get(i), (ASTNode) ((List) generated).get(i), $s_rootType, $differences);
			} else if (property.isChildProperty() && original != null) {
				matchASTNode((ASTNode) original, (ASTNode) generated, $s_rootType, $differences);
			} else if (!String.valueOf(original).equals(String.valueOf(generated))) {
				$differences.add($s_rootType + "#" + $original.getClass().getSimpleName() + " " + property.getId() + " : " + original + " <> " + generated);
			}
		}
	}

	/**
	 * Replaces every Java token equal to $s_word inside the member by $s_replacing, in the unit's
	 * source, and saves the unit.
	 */
	public static void replaceAllTokenOccurence(String $s_word, IMember $member, String $s_replacing) throws JavaModelException, InvalidInputException {
		ICompilationUnit cu = $member.getCompilationUnit();
		ISourceRange range = $member.getSourceRange();
		IScanner scanner = ToolFactory.createScanner(false, false, false, false);
		scanner.setSource(cu.getSource().toCharArray());
		scanner.resetTo(range.getOffset(), range.getOffset() + range.getLength() - 1);
		Vector offsets = new Vector();
		for (int token = scanner.getNextToken(); token != ITerminalSymbols.TokenNameEOF; token = scanner.getNextToken()) {
			if (new String(scanner.getCurrentTokenSource()).equals($s_word))
				offsets.add(Integer.valueOf(scanner.getCurrentTokenStartPosition()));
		}
		editSource(cu, offsets, $s_word.length(), $s_replacing);
	}

	/**
	 * Prefixes every method name invoked inside the member, found at the admin document's offsets,
	 * in the unit's source, and saves the unit.
	 */
	public static void prefixAllMethodInvokedIdentifier(IMember $member, IXJLDocAdmin $xjlDocAdmin, String $s_prefix) throws JavaModelException {
		ISourceRange range = $member.getSourceRange();
		Vector offsets = new Vector();
		for (Iterator it = FXJL.get().singletonIXJLExtractorAdmin().extractIXJLBindingAsciiCollectionForInvokeMethodIdentifier($xjlDocAdmin.xolGetIXOLElementFirstChild()).iterator(); it.hasNext();) {
			int offset = ((IXJLElementBindingAscii) it.next()).get_i_offset();
			if (offset >= range.getOffset() && offset < range.getOffset() + range.getLength())
				offsets.add(Integer.valueOf(offset));
		}
		editSource($member.getCompilationUnit(), offsets, 0, $s_prefix);
	}

	/**
	 * Replaces $i_length characters at each offset by $s_text, from the last offset back, so the
	 * earlier offsets stay valid.
	 */
	private static void editSource(ICompilationUnit $cu, Vector $offsets, int $i_length, String $s_text) throws JavaModelException {
		Collections.sort($offsets, Collections.reverseOrder());
		IBuffer buffer = $cu.getBuffer();
		for (Iterator it = $offsets.iterator(); it.hasNext();)
			buffer.replace(((Integer) it.next()).intValue(), $i_length, $s_text);
		$cu.save(null, true);
	}

	private static IProject rteoProject(IJavaProject $javaProject) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject($javaProject.getElementName() + _s_postfix);
	}

	private static IPath repositoryFolder(ICompilationUnit $cu, String $s_folder) {
		return IPath.fromOSString($s_folder).append($cu.getParent().getElementName().replace('.', '/'));
	}

	private static File rteoFile(ICompilationUnit $cu, IPath $folder, String $s_name, String $s_extension, boolean $b_create) {
		IContainer container = rteoProject($cu.getJavaProject());
		for (int i = 0; i < $folder.segmentCount(); i++) {
			container = container.getFolder(IPath.fromOSString($folder.segment(i)));
			if ($b_create && !container.exists()) {
				try {
					((IFolder) container).create(true, true, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		return container.getLocation().append($s_name + "." + $s_extension).toFile();
	}
}
