package org.zalbetor.plugin.eclipse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.zalbetor.core.api.svc.FRteoService;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLParser;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLDocAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLTransParam;
import org.zalbetor.core.api.xol.xjl.TXJLTransformation;
import org.zalbetor.core.api.xol.xjl.TXJLTransformationSdk;
import org.zalbetor.plugin.eclipse.preference.RteoPreferencePage;
import org.zalbetor.plugin.eclipse.view.RteoView;
import org.zalbetor.plugin.eclipse.view.RteoViewTableEntry;
import org.w3c.dom.Document;

public class RteoEclipseService implements IRteoEclipseService {

// --- Singleton Implementation
	private static RteoEclipseService _RteoService = new RteoEclipseService();
	/**
	 * Every call turns repository writing back on. Round trip turns it off, so any caller that
	 * goes through here restores the default.
	 */
	public static RteoEclipseService singleton() {
		_b_writeFileToRteoRepository = true;
		
		return _RteoService;
	}

	private RteoEclipseService() {}

// --- Variables
	private static boolean _b_writeFileToRteoRepository;
	/**
	 * Set again on each call from the Overwrite preference: empty when it is on, "_rteo" when it is off.
	 */
	private static String _POSTFIX = "_rteo";
	private IXOLParser _IXOLParser = FXOL.get().singletonIXOLParser();

// --- Private	
	private void initEclipseEnv(ICompilationUnit eclipseICompilationUnit) {
		// Failures are only printed. The calling operation still goes on with whatever state the
		// manipulator was left in.
		try {
			_POSTFIX = RteoPreferencePage.singleton().rteoOverwrite() ? "" : "_rteo";
			RteoEclipseManipulator.init(eclipseICompilationUnit, _POSTFIX);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

// --- Implementation of Eclipse Compilation Manipulator Interface
	public ASTNode eclipseParseToASTNode(String sourceFilePath) {
		ASTNode astNode = null;
		try {
			astNode = this.parseCompilationUnit(FileUtility.stringFromFile(new File(sourceFilePath)));
		} catch (Exception e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION PARSE", getExceptionStackTrace(e)));
			e.printStackTrace();
		}
		return astNode;
	}

	/**
	 * Reverse an Eclipse compilation unit
	 * returns as ARRAY :
	 *    - the IXJLDocument OBJECT.
	 *    - the Java STRING Code generated for the consistency check (null if the check is off).
	 */
	public Object[] eclipseICompilationUnitXJLReverse(ICompilationUnit eclipseICompilationUnit) {
		initEclipseEnv(eclipseICompilationUnit);
		
		// Prepare outputs
  		IXJLDocument xjlDocument = null;
		String generatedUnconsistencyJavaSourceCode = null;
		// The array always has two elements. Element 0 is null if reversing threw, and element 1
		// is null unless the consistency check ran to the end.
		Object[] output = new Object[2];
		
		try {
			// Retrieve Compilation Unit Name, XJL Document, XJL File and Call Reverse
			String compilationUnitName = resolveCompilationUnitName(eclipseICompilationUnit);
			xjlDocument = FRteoService.get().rteoXJLReverse(RteoEclipseManipulator.makeFileFromCompilationUnit(eclipseICompilationUnit)); 
			
			// Write XJL File to the Rteo project repository if write mode is on.
			if (_b_writeFileToRteoRepository) {
				FileUtility.writeDOMToFile(xjlDocument, RteoEclipseManipulator.newFileRteoProjectRepository(eclipseICompilationUnit, compilationUnitName, "xjl", "xjl"));
				// Re-parses the file just written and compares it with the in-memory document to
				// check that the XML round trip keeps it unchanged.
				if (RteoPreferencePage.singleton().rteoConsistencyCheck()) {
					this.checkXOLParserIsValid(xjlDocument, RteoEclipseManipulator.getFileFromRteoProjectRepository(eclipseICompilationUnit, compilationUnitName, "xjl", "xjl"));
				}
			}

			// Reverse Unconsistencies check : generating Java Source from XJL Document and compare the ASTNode with the original
			// eclipseICompilationUnit resources if in preference.
			if (RteoPreferencePage.singleton().rteoConsistencyCheck()) {
				String originalJavaSourceCode = FileUtility.stringFromFile(RteoEclipseManipulator.makeFileFromCompilationUnit(eclipseICompilationUnit));
				ASTNode originalASTNode = this.parseCompilationUnit(originalJavaSourceCode);
				generatedUnconsistencyJavaSourceCode = FRteoService.get().rteoXJLForward(xjlDocument, RteoPreferencePage.singleton().rteoForwardIsGeneratingJavadoc());
				ASTNode unconsistencyASTNode = this.parseCompilationUnit(generatedUnconsistencyJavaSourceCode);
				this.eclipseASTNodeComparator(originalASTNode, unconsistencyASTNode);
			}
		} catch (Exception e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION REVERSE", getExceptionStackTrace(e)));
			e.printStackTrace();
		}
		output[0] = xjlDocument;
		output[1] = generatedUnconsistencyJavaSourceCode;
		return output;
	}

	private ASTNode parseCompilationUnit(String source) {
        char[] sourceArrayChar = source.toCharArray();
		if (sourceArrayChar == null) {
			throw new IllegalArgumentException();
		}
        ASTParser parser = null;
		// The default parser kind is a whole compilation unit, so the result can be cast to
		// CompilationUnit. No progress monitor is passed.
		parser = ASTParser.newParser(AST.JLS3);
        parser.setSource(sourceArrayChar); 
        ASTNode cu = parser.createAST(null);
        
        return (CompilationUnit) cu;
	}
	
	/**
	 * Transform XJL representation with Rteo Transformations.
	 * geneating XJLT file too.
	 * @param eclipseICompilationUnit
	 */
	public void eclipseICompilationUnitXJLTransform(ICompilationUnit eclipseICompilationUnit) {
		initEclipseEnv(eclipseICompilationUnit);
		
		try {
			// Retrieve Compilation Unit Name and the XJL File
			String compilationUnitName = resolveCompilationUnitName(eclipseICompilationUnit);
			// This needs the XJL file from an earlier reverse. If it is missing, the
			// FileNotFoundException below shows a warning instead of an error entry.
			File xjlFile = RteoEclipseManipulator.getFileFromRteoProjectRepository(eclipseICompilationUnit, compilationUnitName, "xjl", "xjl");
			
			//Parse the XJL File to an XJL Document
			IXJLDocument xjlDocument = (IXJLDocument) _IXOLParser.parseXOLDocument(new FileInputStream(xjlFile));
			
			// Check for transform needed with Rteo Preferences and apply theses transformations to the XJLDocument
			this.rteoTransformDependingOnEclipsePreferenceChoice(xjlDocument, eclipseICompilationUnit);
			
			// Write XJLT File to the Rteo project repository
			if (_b_writeFileToRteoRepository) {
				FileUtility.writeDOMToFile(xjlDocument, RteoEclipseManipulator.newFileRteoProjectRepository(eclipseICompilationUnit, compilationUnitName, "xjlt", "xjlt"));
			}
		} catch (java.io.FileNotFoundException fnfe) {
			RteoView.rteoMessageBoxShow("### WARNING ###", "XJL File does not exist !" + System.getProperty("line.separator") +
																"Reverse " +eclipseICompilationUnit.getElementName() +" to XJL before transforming to XJLT.");
		} catch (Exception e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION TRANSFORM", getExceptionStackTrace(e)));
			e.printStackTrace();
		}	
	}
	
	/**
	 * Forward an eclipse compilation unit
	 * generating Java code to a file
	 * @param eclipseICompilationUnit
	 * @param xjltMode
	 */
	public void eclipseICompilationUnitXJLForward(ICompilationUnit eclipseICompilationUnit, boolean xjltMode) {
		initEclipseEnv(eclipseICompilationUnit);
		
		try {
			// Retrieve Compilation Unit Name and the XJL(T) File
			String compilationUnitName = resolveCompilationUnitName(eclipseICompilationUnit);
			File forwardFile;
			// With xjltMode set, the transformed XJLT file is forwarded. Otherwise the plain XJL
			// file is forwarded, which regenerates the original code.
			if (xjltMode) {
				forwardFile = RteoEclipseManipulator.getFileFromRteoProjectRepository(eclipseICompilationUnit, compilationUnitName, "xjlt", "xjlt");
			} else {
				forwardFile = RteoEclipseManipulator.getFileFromRteoProjectRepository(eclipseICompilationUnit, compilationUnitName, "xjl", "xjl");
			}
			
			//Parse the XJL(T) File to an XJL Document
			IXJLDocument xjlDocument = (IXJLDocument) _IXOLParser.parseXOLDocument(new FileInputStream(forwardFile));
			
			// Generate Java Source code
			String generatedJavaCode = FRteoService.get().rteoXJLForward(xjlDocument, RteoPreferencePage.singleton().rteoForwardIsGeneratingJavadoc());
			// The generated code goes through the Eclipse formatter before it is written to the
			// project's .java file.
			generatedJavaCode = RteoEclipseManipulator.formatStringWithEclipseCodeFormatter(generatedJavaCode);
			FileUtility.writeStringToFile(generatedJavaCode, RteoEclipseManipulator.newFileRteoProject(eclipseICompilationUnit, compilationUnitName, "java"));
		} catch (java.io.FileNotFoundException fnfe) {
			if (xjltMode) {
				RteoView.rteoMessageBoxShow("### WARNING ###", "XJLT File does not exist !" + System.getProperty("line.separator") +
																"Transform " +eclipseICompilationUnit.getElementName() +" to XJLT before Generating Transformed Code.");
			} else {
				RteoView.rteoMessageBoxShow("### WARNING ###", "XJL File does not exist !" + System.getProperty("line.separator") +
																"Reverse " +eclipseICompilationUnit.getElementName() +" to XJL before Regenerating Original Code.");
			}
		} catch (Exception e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION FORWARD", getExceptionStackTrace(e)));
			e.printStackTrace();
		}
	}

	/**
	 * RoundTrip an eclipse compilation unit
	 * generating Java code to a file directly without XJLT file creation
	 * @param eclipseICompilationUnit
	 */
	public void eclipseICompilationUnitXJLRoundTrip(ICompilationUnit eclipseICompilationUnit) {
		initEclipseEnv(eclipseICompilationUnit);
		
		try {
			// Set to false to not write file to rteo repository in RoundTrip mode
			_b_writeFileToRteoRepository = false;
			
			// Retrieve Compilation Unit Name
			String compilationUnitName = resolveCompilationUnitName(eclipseICompilationUnit);
			
			// Reverse eclipse compilation unit and get XJL Document
			Object[] rtObject = this.eclipseICompilationUnitXJLReverse(eclipseICompilationUnit);
			// Null when the reverse failed, because the reverse catches its own exceptions.
			IXJLDocument xjlDocument = (IXJLDocument) rtObject[0];
			
			// Transform eclipse compilation unit and get transformed XJLT Document
			this.rteoTransformDependingOnEclipsePreferenceChoice(xjlDocument, eclipseICompilationUnit);
			
			// Forward eclipse compilation unit and write generated source code to compilation unit source.java file
			String generatedCode = FRteoService.get().rteoXJLForward(xjlDocument, RteoPreferencePage.singleton().rteoForwardIsGeneratingJavadoc());
			generatedCode = RteoEclipseManipulator.formatStringWithEclipseCodeFormatter(generatedCode);
			FileUtility.writeStringToFile(generatedCode, RteoEclipseManipulator.newFileRteoProject(eclipseICompilationUnit, compilationUnitName, "java"));
		
		} catch (Exception e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION ROUND TRIP", getExceptionStackTrace(e)));
			e.printStackTrace();
		}
	}

	/**
	 * Report an eclipse compilation unit
	 * report invoked identifiers to file
	 * report Javadoc informations to file
	 * @param eclipseICompilationUnit 
	 */
	public void eclipseICompilationUnitXJLReport(ICompilationUnit eclipseICompilationUnit) {
		initEclipseEnv(eclipseICompilationUnit);
		
		try {
			// Get file name without(.java)
			String compilationUnitName = eclipseICompilationUnit.getElementName().substring(0, eclipseICompilationUnit.getElementName().length()-5);
			// Get XJL ADMIN Document
			IXJLDocument xjlDocument=  (IXJLDocument) FRteoService.get().rteoXJLReverseAdmin(RteoEclipseManipulator.makeFileFromCompilationUnit(eclipseICompilationUnit));
			// Reverse Protocol
			FileUtility.writeStringToFile(FXJL.get().singletonIXJLExtractor().extractAllInvokeIdentifier((IXOLDocument) xjlDocument), RteoEclipseManipulator.newFileRteoProject(eclipseICompilationUnit, compilationUnitName, "nfo"));
			// Write Javadoc Informations
			FileUtility.writeStringToFile(FXJL.get().singletonIXJLExtractor().extractAllJavadocComment(xjlDocument), RteoEclipseManipulator.newFileRteoProject(eclipseICompilationUnit, compilationUnitName, "txt"));
		} catch (Exception e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION REPORT", getExceptionStackTrace(e)));
			e.printStackTrace();
		}
	}

	/**
	 * ASTNode Comparator
	 * shows the differences of the two nodes in the eclipse RTEO view
	 * @return Collection Differences
	 */
	public Collection eclipseASTNodeComparator(ASTNode originalASTNode, ASTNode transformASTNode) {
		Vector differences = new Vector();
		try {
			// Entries are read as "type#value". The text before the first '#' of the first entry
			// names the root type, and the text after each entry's '#' is what gets shown.
			differences.addAll(RteoEclipseManipulator.matchASTNodeRoot(originalASTNode, transformASTNode));
			if (differences.size() != 0) {
				Collection exclusiveDifferences = new Vector();
				// If the first entry has no '#', indexOf gives -1 and substring throws. This is
				// caught below and reported as a compare exception.
				String rootTypename = differences.firstElement().toString().substring(0, differences.firstElement().toString().indexOf("#"));
				Iterator i = differences.iterator();
				while (i.hasNext()) {
					String def = String.valueOf(i.next());
					// For an entry without '#', indexOf gives -1, so the whole string becomes the
					// value.
					String value = def.substring(def.indexOf("#") +1, def.length());
					
					// Skip duplicate differences
					boolean alreadyIn = false;
					Iterator i2 = exclusiveDifferences.iterator();
					while (i2.hasNext()) {
						String def2 = (String) i2.next();
						if (def2.equals(value)) {
							alreadyIn = true;
						}
					}
					if (!alreadyIn) {
						exclusiveDifferences.add(value);
					}
				}

				// Reverse Differrences to mapping original order in the set
				String unconsistencies = "";
				Vector unconsistencyVector = new Vector();
				Iterator i2 = exclusiveDifferences.iterator();
				while (i2.hasNext()) {
					String unconsistency = (String) i2.next() + System.getProperty("line.separator");
					// Inserting at index 0 reverses the list. For example, [a, b, c] is shown as
					// c, b, a.
					unconsistencyVector.insertElementAt(unconsistency, 0);
				}
				
				// Show Unconsistencies in the eclipse RTEO view
				i2 = unconsistencyVector.iterator();
				while (i2.hasNext()) {
					String unconsistency = (String) i2.next();
					// Each entry already ends with a separator, so adding another one leaves a
					// blank line between entries.
					unconsistencies += unconsistency + System.getProperty("line.separator");			
				}
				RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("REVERSING UNCONSISTENCY : " +rootTypename, unconsistencies));
			} 
		} catch (Exception e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION AST NODE COMPARE", getExceptionStackTrace(e)));
			e.printStackTrace();
		}
		// Returns the raw list, including duplicates, not the deduplicated list that is shown.
		return differences;
	}
	
	/**
	 * Replace all occurence of a token String by another in the whole IMember context including differents nodes Class, Method, Parameter, Statement, ...
	 * @param tokenToBeReplaced
	 * @param iMember
	 * @param replacingToken
	 */
	public void eclipseIMemberReplaceAllTokenOccurence(String tokenToBeReplaced, IMember iMember, String replacingToken) {
		try {
			RteoEclipseManipulator.replaceAllTokenOccurence(tokenToBeReplaced, iMember, replacingToken);
		} catch (Exception e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION REPLACE ALL TOKEN OCCURENCES", getExceptionStackTrace(e)));
			e.printStackTrace();
		}
	}

	/**
	 * Prefix all invoked method identifiers
	 * @param iMember
	 * @param prefix
	 */
	public void eclipseIMemberPrefixAllMethodInvokedIdentifier(IMember iMember, String prefix) {
		try {
			ICompilationUnit eclipseICompilationUnit = iMember.getCompilationUnit();
			IXJLDocAdmin xjlDocAdmin = FRteoService.get().rteoXJLReverseAdmin(RteoEclipseManipulator.makeFileFromCompilationUnit(eclipseICompilationUnit));
			RteoEclipseManipulator.prefixAllMethodInvokedIdentifier(iMember, xjlDocAdmin, prefix);
		} catch (Exception e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION PREFIX ALL METHODS INVOKED", getExceptionStackTrace(e)));
			e.printStackTrace();
		}
}

// --- Private Clients utilities ---
	private static String getExceptionStackTrace(Exception e) {
		// The exception text is followed by one stack frame per line. Causes are not included.
		String exceptionStackTrace = e.toString() + System.getProperty("line.separator");
		for (int i=0; i<e.getStackTrace().length; i++) {
			exceptionStackTrace += e.getStackTrace()[i] + System.getProperty("line.separator");
		}
		return exceptionStackTrace;
	}
	
	private static String resolvePackageName(ICompilationUnit eclipseICompilationUnit) {
		String qualifiedPackage = null; 
		try {
			// Only the first package declaration is read. A unit with no package declaration gives
			// an empty array, so index 0 throws to the caller.
			qualifiedPackage = eclipseICompilationUnit.getPackageDeclarations()[0].getElementName();
		} catch (JavaModelException e) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION ECLIPSE RESOLVE PACKAGE NAME", getExceptionStackTrace(e)));
			e.printStackTrace();
		}
		// Keeps the last segment, for example "org.zalbetor.plugin" becomes "plugin". A name with no
		// dot is kept whole.
		int index = qualifiedPackage.lastIndexOf(".");
		String simplePackage = qualifiedPackage.substring(index +1);
		return simplePackage;
	}
	
	private static String resolveCompilationUnitName(ICompilationUnit compilationUnit) {
		// Assumes the name ends in ".java" and strips those five characters, for example
		// "Bar.java" becomes "Bar".
		String compilationUnitName = compilationUnit.getElementName().substring(0, compilationUnit.getElementName().length()-5);
		return compilationUnitName;
	}
	
	private IXJLDocument checkXOLParserIsValid(IXJLDocument refDocument, File file) {
		IXJLDocument returnedDocument = null;
		try {
			returnedDocument = (IXJLDocument) _IXOLParser.parseXOLDocument(new FileInputStream(file));
			Collection differences = FRteoService.get().rteoXJLCompare(refDocument, returnedDocument);
			if (differences.size() != 0) {
				String message = "";
				Iterator i = differences.iterator();
				while (i.hasNext()) {
					String def = String.valueOf(i.next());
					System.out.println("ERROR : org.zalbetor.impl.svc.RteoService.checkXOLParserIsValid() : "+def);
					message += def +System.getProperty("line.separator");
				}
				System.out.println("WARNING : org.zalbetor.impl.svc.RteoService.checkXOLParserIsValid() : XOL Document parsed from File is not equal to the original ! See Errors listed above ...");
				message += "ERROR : XOL PARSER NOT VALID !!! CHECK ERRORS ABOVE AND REPORT TO SOURCEFORGE RTEO PROJECT PLEASE :-)";
				RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("ERROR XOL PARSER VALIDITY", message));
			}
		} catch (java.io.FileNotFoundException fnfe) {
			RteoView.rteoAddViewTableEntry(new RteoViewTableEntry("EXCEPTION CHECK XOL PARSER VALIDITY", getExceptionStackTrace(fnfe)));
			fnfe.printStackTrace();
		}
		return returnedDocument;
	}

	/**
	 * Order is string externalize, then memberize, then the method-enter callback, then the
	 * method-return callback. Each one works on the same document.
	 */
	private void rteoTransformDependingOnEclipsePreferenceChoice(IXJLDocument xjlDocument, ICompilationUnit eclipseICompilationUnit) {
		// String Transformations
		if (RteoPreferencePage.singleton().rteoTransformChoiceStringActivate()) {
			if (RteoPreferencePage.singleton().rteoTransformChoiceStringExternalize()) {
				// Configure XJL Externalize String Transformation
				File resourcePropertiesFile = RteoEclipseManipulator.newFileRteoProject(eclipseICompilationUnit, this.resolvePackageName(eclipseICompilationUnit), "properties");
				String classToCall = "org.zalbetor.sdk.api.util.UtilPropertyGetter";
				String classToCallMethod = "getPropertyValue";
				Object classToCallArgument;
				classToCallArgument = resourcePropertiesFile;
			 	// The transform parameter is, in order, the class to call, its method, and the
			 	// properties file.
			 	Object[] classToCallArguments = {classToCall, classToCallMethod, classToCallArgument};
			 	IXJLTransParam transParam = FXJL.get().newIXJLTransParam(classToCallArguments);
				FRteoService.get().rteoXJLTransform(xjlDocument, TXJLTransformation.XJL_STRING_EXTERNALIZE, transParam);
			}
			if (RteoPreferencePage.singleton().rteoTransformChoiceStringMemberize()) {
				FRteoService.get().rteoXJLTransform(xjlDocument, TXJLTransformation.XJL_STRING_MEMBERIZE, null);
			}
		}
		// CallBack Transformations
		if (RteoPreferencePage.singleton().rteoTransformMethodEnterCallbackSdk()) {
		 	FRteoService.get().rteoXJLTransformSdk(xjlDocument, TXJLTransformationSdk.XJL_SDK_METHOD_ENTERING);
		}
		if (RteoPreferencePage.singleton().rteoTransformMethodReturnCallbackSdk()) {
		 	FRteoService.get().rteoXJLTransformSdk(xjlDocument, TXJLTransformationSdk.XJL_SDK_METHOD_RETURNING);
		}
	}

// --- Private Inner Class for RteoEclipseService 
	private static class FileUtility {
		// Convenient method to read into a string a file
		private static String stringFromFile(File sourceJavaFile) throws IOException {
			 String returnedString = null;
			 long fileSize = sourceJavaFile.length(); 
		     // File.length() gives 0 both for an empty file and for a missing one. An existing
		     // empty file gives "", and a missing file gives null.
		     if (fileSize <= 0) {
		    	 if (sourceJavaFile.exists()) {
		    		 returnedString = "";
		    	 }
			 } else {
		    	 // A char array cannot have more than Integer.MAX_VALUE elements, so larger files
		    	 // are rejected before the int cast.
		    	 if (fileSize > Integer.MAX_VALUE ) {
		    		 throw new IOException("RTEO RteoClientService : Source Java File "+sourceJavaFile.getName()+" is too large !");
		    	 }
		    	 int size = (int) fileSize;
		    	 FileInputStream fileInputStream = new FileInputStream(sourceJavaFile);
		    	 // Decodes with the platform default charset.
		    	 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
		    	 char buffer[] = new char[size];
		    	 // read() may return fewer chars than requested, and multi-byte encodings give fewer chars than bytes
		    	 int count = 0;
		    	 int read;
		    	 while (count < size && (read = bufferedReader.read(buffer, count, size - count)) != -1) {
		    		 count += read;
		    	 }
		    	 fileInputStream.close();
		    	 returnedString = new String(buffer, 0, count); 
			 }
			 return returnedString;
		}
	
	
		private static void writeStringToFile(String string, File file) throws IOException {
			try (FileWriter fw = new FileWriter(file)) {
				// Replaces any existing content and writes with the platform default charset. I/O
				// errors are printed and thrown on to the caller.
				fw.write(string);
				fw.flush();
				fw.close();
			} catch (IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}

		@SuppressWarnings("unused")
	    private static void appendStringToFile(String string, File file) {
			try {
				FileWriter fw = new FileWriter(file, true);
				fw.write(string);
				fw.flush();
				fw.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}		
	    }
		
		// Write XOL to a file for the Document using the classes of org.apache.xml.serialize
	    private static File writeDOMToFile(Document document, File file) throws IOException {
	    	try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
	    		writeDOMToOutputStream(fileOutputStream, document);
	    		fileOutputStream.close();
			} catch (IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
			return file;
	    }
		
		// Write XOL to an Outputstream for the Document using the classes of org.apache.xml.serialize
		private static void writeDOMToOutputStream(OutputStream outputStream, Document document) throws IOException {
			OutputFormat outputFormat = new OutputFormat(document);
			outputFormat.setPreserveSpace(false);
			outputFormat.setIndenting(true);
			// A line width of 0 turns off line wrapping, so with indenting on, each element starts
			// on its own line and long text is not split.
			outputFormat.setLineWidth(0);
			XMLSerializer ser = new XMLSerializer (outputStream, outputFormat);
			try {
				ser.serialize(document);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			} 
		}
	}
}
