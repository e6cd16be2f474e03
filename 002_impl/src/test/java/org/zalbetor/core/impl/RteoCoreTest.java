/*
 * Runs the core's service, parser, comparator and extractors on the demo sources, reaching each
 * one only through the 001_api factories, which build an implementation once and then hand back
 * that same instance. Most tests reverse Sample.java into a document, may transform it, forward it
 * back to Java text and check substrings of that text. Where the text must be valid Java, they
 * compile it with the system javac. Helpers read an element's source span, compile a text in the
 * temporary directory and capture what a call prints to System.out.
 */
package org.zalbetor.core.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.tools.ToolProvider;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.zalbetor.core.api.svc.FRteoService;
import org.zalbetor.core.api.svc.IRteoService;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLComparator;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLParser;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLDocAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElementBindingAscii;
import org.zalbetor.core.api.xol.xjl.TXJLTransformation;
import org.zalbetor.core.api.xol.xjl.TXJLTransformationSdk;

/**
 * The core's operations through its factories, on the Java sources kept in src/test/resources/demo.
 */
public class RteoCoreTest {

    /**
     * FRteoService.get caches its instance, so every test here shares one service object.
     */
    private static final IRteoService SERVICE = FRteoService.get();
    /**
     * A relative path is resolved against the working directory, so the tests expect to run from
     * the 002_impl module directory.
     */
    private static final File SAMPLE = new File("src/test/resources/demo/Sample.java");

    /**
     * JUnit injects a fresh temporary directory for each test and deletes it afterwards, so
     * compiled classes and properties files never leak between tests.
     */
    @TempDir
    Path temp;

    @Test
    void reverseBuildsTheDocumentOfTheUnit() {
        // The document root's first child's first child is the cu element, and the cu element's
        // own first child carries the package name in ns.
        IXJLDocument document = SERVICE.rteoXJLReverse(SAMPLE);
        IXOLElement cu = document.xjlGetIXJLElementFirstChild().xolGetIXOLElementFirstChild();
        assertEquals("cu", cu.getTagName());
        assertEquals("demo", cu.xolGetIXOLElementFirstChild().getAttribute("ns"));
        // The class element packs name, superclass, interface and access into separate attributes:
        // d-name, extends, implements and a.
        IXOLElement type = (IXOLElement) document.xolGetIXOLElementList("class").get(0);
        assertEquals("Sample Object Runnable public", type.getAttribute("d-name") + " " + type.getAttribute("extends") + " "
                + type.getAttribute("implements") + " " + type.getAttribute("a"));
        // A member class gets its own tag, class-inner, so it is not listed among the class
        // elements.
        assertEquals("Inner", ((IXOLElement) document.xolGetIXOLElementList("class-inner").get(0)).getAttribute("d-name"));
        // Reversing Missing.java still returns a document, but one with no class element.
        assertTrue(SERVICE.rteoXJLReverse(new File("src/test/resources/demo/Missing.java")).xolGetIXOLElementList("class").isEmpty());
    }

    @Test
    void reverseAdminRecordsTheSourceOffsetAndLengthOfEachElement() throws Exception {
        // The admin variant adds the z-o and z-l attributes, which text() uses as source offset
        // and length.
        IXJLDocAdmin document = SERVICE.rteoXJLReverseAdmin(SAMPLE);
        String source = Files.readString(SAMPLE.toPath());
        // The fourth method element is expected to span label from its signature through its
        // closing brace.
        String label = text(source, (IXOLElement) document.xolGetIXOLElementList("method").get(3));
        assertTrue(label.startsWith("public String label(int code) {") && label.endsWith("return result;\n    }"), label);
        // The first mth element covers parseInt, the first method call in source order; the
        // addElement calls in list come later.
        IXOLElement name = (IXOLElement) document.xolGetIXOLElementList("mth").get(0);
        assertEquals("parseInt", text(source, name));
    }

    @Test
    void forwardGivesJavaThatCompilesWithOrWithoutJavadoc() throws Exception {
        // With false, the forward step leaves Javadoc out; its output is still compiled to prove
        // the round trip keeps valid Java.
        String java = SERVICE.rteoXJLForward(SERVICE.rteoXJLReverse(SAMPLE), false);
        assertTrue(compiles(java), java);
        // The empty static initializer survives the round trip and is printed without a space
        // before its brace.
        assertTrue(java.contains("static{"), java);
        assertFalse(java.contains("/**"));
        // With true, the Javadoc is written back using the platform line separator, which is why
        // the expected text swaps \n for it.
        assertTrue(SERVICE.rteoXJLForward(SERVICE.rteoXJLReverse(SAMPLE), true).contains("/** \n * Runs it.\n */".replace("\n", System.lineSeparator())));
    }

    @Test
    void forwardKeepsTheLiteralCaseLabelsOfASwitch() {
        IXJLDocument document = SERVICE.rteoXJLReverse(SAMPLE);
        // A literal case label lives only in the case element's val attribute, so the element must
        // have no children.
        for (Object label : document.xolGetIXOLElementList("case"))
            assertFalse(((IXOLElement) label).hasChildNodes(), "the case keeps its label in val alone");
        String java = SERVICE.rteoXJLForward(document, false);
        // The default label is printed with a space before its colon.
        assertTrue(java.contains("case 1:") && java.contains("case 2:") && java.contains("default :"), java);
    }

    @Test
    void memberizeMovesEveryStringLiteralToAStaticField() throws Exception {
        // Memberize numbers literals in source order: "hello" becomes _1, "a" and "b" become _2
        // and _3, and "one" becomes _4.
        String java = SERVICE.rteoXJLForward(SERVICE.rteoXJLTransform(SERVICE.rteoXJLReverse(SAMPLE), TXJLTransformation.XJL_STRING_MEMBERIZE, null), false);
        // A final field that already held a literal now points at the generated constant.
        assertTrue(java.contains("private final static String _1=\"hello\";") && java.contains("private final static String GREETING=_1;"), java);
        assertTrue(java.contains("case 1:result=_4;"), java);
        assertFalse(java.contains("result=\"one\""), java);
        // Compiling proves that the generated fields come before the members that read them.
        assertTrue(compiles(java), java);
    }

    @Test
    void externalizeWritesThePropertiesEntriesAndTheGetterCalls() throws Exception {
        File properties = temp.resolve("demo.properties").toFile();
        // The parameter array gives the getter's class, the getter's method name and the
        // properties file to write.
        IXJLDocument document = SERVICE.rteoXJLTransform(SERVICE.rteoXJLReverse(SAMPLE), TXJLTransformation.XJL_STRING_EXTERNALIZE,
                FXJL.get().newIXJLTransParam(new Object[] { "a.b.Props", "get", properties }));
        String java = SERVICE.rteoXJLForward(document, false);
        // The getter class gets an import, and every constant is read through Props.get with the
        // owning class and its key.
        assertTrue(java.contains("import a.b.Props;"), java);
        assertTrue(java.contains("private final static String _6=Props.get(Sample.class,\"_6\");"), java);
        // The literal "bad " is the sixth in source order, so the concatenation in parse now reads
        // _6.
        assertTrue(java.contains("throw new IOException(_6+ text);"), java);
        List lines = Files.readAllLines(properties.toPath());
        // Seven literals give seven lines; each is keyed by class name and constant, with its
        // value in single quotes.
        assertEquals(7, lines.size());
        assertEquals("Sample._1 = 'hello'", lines.get(0));
        assertEquals("Sample._6 = 'bad '", lines.get(5));
        // A directory in place of the properties file makes the write fail, and the IOException
        // surfaces unchecked from the transform.
        assertThrows(UncheckedIOException.class, () -> SERVICE.rteoXJLTransform(SERVICE.rteoXJLReverse(SAMPLE), TXJLTransformation.XJL_STRING_EXTERNALIZE,
                FXJL.get().newIXJLTransParam(new Object[] { "a.b.Props", "get", temp.toFile() })));
    }

    @Test
    void fieldFormattingPrefixesEachVariableWithItsFieldType() {
        // Each field gets its type as a prefix: count, an int, becomes _int_count.
        IXJLDocument document = SERVICE.rteoXJLTransform(SERVICE.rteoXJLReverse(SAMPLE), TXJLTransformation.XJL_FIELD_FORMATTING, null);
        String java = SERVICE.rteoXJLForward(document, false);
        assertTrue(java.contains("protected int _int_count;"), java);
        // The same document is transformed again in place; equal output shows that names already
        // prefixed are not prefixed twice.
        SERVICE.rteoXJLTransform(document, TXJLTransformation.XJL_FIELD_FORMATTING, null);
        assertEquals(java, SERVICE.rteoXJLForward(document, false), "a second run adds nothing");
    }

    @Test
    void methodEnteringCallGoesFirstInEveryMethodButAfterSuperOrThis() {
        // The method-entering transformation adds a call on the shared service at the start of
        // each method body.
        String java = SERVICE.rteoXJLForward(SERVICE.rteoXJLTransformSdk(SERVICE.rteoXJLReverse(SAMPLE), TXJLTransformationSdk.XJL_SDK_METHOD_ENTERING), false);
        String call = "FRteoSvc.singleton().singletonIRteoSvcOnMethodEntering().rteoSdkCallOnMethodEntering(";
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one is the number of
        // calls. The seven are the two constructors, run, label, parse, list and Inner.name; the
        // initializers get none.
        assertEquals(7, java.split(Pattern.quote(call), -1).length - 1, java);
        // Two imports are added, and in this order.
        assertTrue(java.contains("import org.zalbetor.sdk.api.util.UtilCallerFinder;" + System.lineSeparator() + "import org.zalbetor.sdk.api.FRteoSvc;"), java);
        // In a constructor the call goes after super() or this(), since Java requires that call to
        // come first.
        assertTrue(java.contains("super();" + call + "this,\"Sample\",new Object[]{},"), java);
        // Arguments are passed as an Object array, and a primitive such as int start is wrapped
        // with String.valueOf.
        assertTrue(java.contains("this();" + call + "this,\"Sample\",new Object[]{String.valueOf(start)},"), java);
        // A static method has no this, so Sample.class is passed as the caller instead.
        assertTrue(java.contains(call + "Sample.class,\"parse\",new Object[]{text},"), java);
    }

    @Test
    void methodReturningIsNotImplementedYet() {
        String before = SERVICE.rteoXJLForward(SERVICE.rteoXJLReverse(SAMPLE), false);
        // The transformation's message goes to System.out, which printed captures.
        String printed = printed(() -> SERVICE.rteoXJLTransformSdk(SERVICE.rteoXJLReverse(SAMPLE), TXJLTransformationSdk.XJL_SDK_METHOD_RETURNING));
        assertTrue(printed.contains("transformation MethodReturning not implemented yet !"), printed);
        // Forwarding after this transformation gives the same Java as forwarding the plain
        // reversed document.
        assertEquals(before, SERVICE.rteoXJLForward(SERVICE.rteoXJLTransformSdk(SERVICE.rteoXJLReverse(SAMPLE), TXJLTransformationSdk.XJL_SDK_METHOD_RETURNING), false));
    }

    @Test
    void compareFindsNoDifferenceInTheSameUnitAndReportsAChangedAttribute() {
        IXJLDocument document = SERVICE.rteoXJLReverse(SAMPLE);
        // Two separate reverses of one file compare equal, element by element and attribute by
        // attribute.
        assertTrue(SERVICE.rteoXJLCompare(document, SERVICE.rteoXJLReverse(SAMPLE)).isEmpty());
        IXJLDocument changed = SERVICE.rteoXJLReverse(SAMPLE);
        ((IXOLElement) changed.xolGetIXOLElementList("field").get(1)).setAttribute("a", "private");
        List differences = new ArrayList(SERVICE.rteoXJLCompare(document, changed));
        assertEquals(1, differences.size());
        assertTrue(differences.get(0).toString().contains("Attribute a = protected in TRUSTED document and = private in UNTRUSTED document"), differences.toString());
        IXJLDocument added = SERVICE.rteoXJLReverse(SAMPLE);
        ((IXOLElement) added.xolGetIXOLElementList("method").get(0)).setAttribute("x", "y");
        // An extra attribute is reported as a mismatch in the number of attributes.
        assertTrue(SERVICE.rteoXJLCompare(document, added).toString().contains("has an unmatching number of Attributes"));
        IXJLDocument renamed = SERVICE.rteoXJLReverse(SAMPLE);
        ((IXOLElement) renamed.xolGetIXOLElementList("field").get(1)).removeAttribute("a");
        ((IXOLElement) renamed.xolGetIXOLElementList("field").get(1)).setAttribute("z", "protected");
        IXOLComparator comparator = FXOL.get().singletonIXOLComparator();
        Collection first = comparator.compareXOLDocument(document, renamed);
        assertTrue(first.toString().contains("Attribute a = protected in TRUSTED document and = null in UNTRUSTED document"), first.toString());
        // Each call returns its own collection, so a later comparison does not change or clear an
        // earlier result.
        comparator.compareXOLDocument(document, document);
        assertEquals(1, first.size(), "a later comparison leaves an earlier result alone");
    }

    @Test
    void cloneGivesAnIdenticalCopy() {
        IXJLDocument document = SERVICE.rteoXJLReverse(SAMPLE);
        // The clone is a separate object but compares equal and forwards to the same text.
        IXJLDocument clone = SERVICE.rteoXJLClone(document);
        assertNotNull(clone);
        assertFalse(clone == document);
        assertTrue(SERVICE.rteoXJLCompare(document, clone).isEmpty());
        assertEquals(SERVICE.rteoXJLForward(document, true), SERVICE.rteoXJLForward(clone, true));
        // Chain.java carries a package Javadoc, so the clone must copy that node too.
        IXJLDocument withPackageJavadoc = SERVICE.rteoXJLReverse(new File("src/test/resources/demo/Chain.java"));
        assertTrue(SERVICE.rteoXJLCompare(withPackageJavadoc, SERVICE.rteoXJLClone(withPackageJavadoc)).isEmpty());
    }

    @Test
    void parsedXjlFileEqualsTheReversedDocument() throws Exception {
        IXJLDocument document = SERVICE.rteoXJLReverse(SAMPLE);
        File xjl = temp.resolve("Sample.xjl").toFile();
        // The Xerces serializer writes the document as indented XML; a line width of 0 turns off
        // line wrapping.
        OutputFormat format = new OutputFormat(document);
        format.setIndenting(true);
        format.setLineWidth(0);
        try (OutputStream out = new FileOutputStream(xjl)) {
            new XMLSerializer(out, format).serialize(document);
        }
        // Parsing the written file must rebuild a document equal to the reversed one, and
        // forwarding both must give the same Java.
        IXJLDocument parsed = (IXJLDocument) FXOL.get().singletonIXOLParser().parseXOLDocument(new FileInputStream(xjl));
        assertTrue(SERVICE.rteoXJLCompare(document, parsed).isEmpty());
        assertEquals(SERVICE.rteoXJLForward(document, true), SERVICE.rteoXJLForward(parsed, true));
        IXOLParser parser = FXOL.get().singletonIXOLParser();
        // XML that is not well-formed makes the parser return null rather than throw.
        assertNull(parser.parseXOLDocument(new ByteArrayInputStream("<doc><cu name=\"Sample.java\">".getBytes())));
        // A leading comment is skipped, and an unknown element is dropped together with its
        // children, so the import inside it is lost while the package after it is kept.
        IXJLDocument compact = (IXJLDocument) parser.parseXOLDocument(new ByteArrayInputStream(
                "<!-- xjl --><doc><cu name=\"Sample.java\"><unknown><import pck=\"a.B\"/></unknown><package ns=\"demo\"/></cu></doc>".getBytes()));
        assertEquals("demo", ((IXOLElement) compact.xolGetIXOLElementList("package").get(0)).getAttribute("ns"));
        assertTrue(compact.xolGetIXOLElementList("import").isEmpty());
    }

    @Test
    void extractorsReportTheInvokedIdentifiersAndTheJavadoc() {
        IXJLDocument document = SERVICE.rteoXJLReverse(SAMPLE);
        // Invoked names come out in pre-order: for v.addElement(new Inner().name()) the outer
        // addElement comes before name, one name per line.
        assertEquals("[parseInt, addElement, addElement, name]",
                List.of(FXJL.get().singletonIXJLExtractor().extractAllInvokeIdentifier(document).split(System.lineSeparator())).toString());
        String javadoc = FXJL.get().singletonIXJLExtractor().extractAllJavadocComment(document);
        // The Javadoc comments are joined, starting with the class comment.
        assertTrue(javadoc.startsWith("/** \n * A sample class.\n */".replace("\n", System.lineSeparator())), javadoc);
        assertTrue(javadoc.contains(" * Runs it."), javadoc);
    }

    @Test
    void adminExtractorGivesTheOffsetsOfTheInvokedMethodNamesInSourceOrderAlsoWhenChained() throws Exception {
        File chain = new File("src/test/resources/demo/Chain.java");
        IXJLDocAdmin document = SERVICE.rteoXJLReverseAdmin(chain);
        String source = Files.readString(chain.toPath());
        List names = new ArrayList();
        int previous = -1;
        // Each binding marks the name of an invoked method by offset and length in the source, so
        // a substring yields just that name.
        for (Object binding : FXJL.get().singletonIXJLExtractorAdmin().extractIXJLBindingAsciiCollectionForInvokeMethodIdentifier(document.xolGetIXOLElementFirstChild())) {
            IXJLElementBindingAscii ascii = (IXJLElementBindingAscii) binding;
            // Offsets must rise strictly. In s.trim().length() the name trim comes before length
            // even though the length call encloses the trim call.
            assertTrue(ascii.get_i_offset() > previous, names.toString());
            previous = ascii.get_i_offset();
            names.add(source.substring(ascii.get_i_offset(), ascii.get_i_offset() + ascii.get_i_lenght()));
        }
        assertEquals("[trim, length, length, trim, toUpperCase, length]", names.toString());
    }

    @Test
    void builderWarningsReachTheEventListener() {
        // Annotated.java holds a marker annotation; the builder reports it as an event, and
        // FRteoEventListener's default listener prints it to System.out.
        String printed = printed(() -> SERVICE.rteoXJLReverse(new File("src/test/resources/demo/Annotated.java")));
        assertTrue(printed.contains("RteoEventListener.eventOccured() : Name : JAVA 5.0 NOT FULLY SUPPORTED YET :-(")
                && printed.contains("Description : Found Java 5.0 Node : MarkerAnnotation"), printed);
    }

    private static String text(String source, IXOLElement element) {
        // z-o and z-l are decimal strings, so an element reversed without the admin variant would
        // make parseInt fail on null.
        int offset = Integer.parseInt(element.getAttribute("z-o"));
        return source.substring(offset, offset + Integer.parseInt(element.getAttribute("z-l")));
    }

    private boolean compiles(String java) throws Exception {
        // javac requires a public class to sit in a file named after it, and the output goes to
        // the temporary directory.
        Path file = temp.resolve("demo/Sample.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java);
        // Null streams let javac use System.in, System.out and System.err; an exit value of 0
        // means the compilation succeeded.
        return ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", temp.toString(), "-nowarn", file.toString()) == 0;
    }

    private static String printed(Runnable work) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The PrintStream flushes automatically, so bytes holds everything printed by the time
        // work returns.
        System.setOut(new PrintStream(bytes, true));
        try {
            work.run();
        } finally {
            // System.out is restored in finally, so a failing call cannot leave later tests
            // printing into the buffer.
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
