import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.zalbetor.core.api.svc.FRteoService;
import org.zalbetor.core.api.svc.IRteoService;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;

/**
 * Reverses the .java file given on the command line, writes its XJL beside it the way the plug-in
 * writes it, parses that file back, prints the comparison of the two documents, then the Java
 * forwarded from the parsed one.
 */
public class XJLExample {

    public static void main(String[] $args) throws Exception {
        IRteoService service = FRteoService.get();
        File java = new File($args[0]).getAbsoluteFile();
        IXJLDocument reversed = service.rteoXJLReverse(java);

        File xjl = new File(java.getParentFile(), java.getName().replaceAll("\\.java$", "") + ".xjl");
        OutputFormat format = new OutputFormat(reversed);
        format.setPreserveSpace(false);
        format.setIndenting(true);
        format.setLineWidth(0);
        try (OutputStream out = new FileOutputStream(xjl)) {
            new XMLSerializer(out, format).serialize(reversed);
        }

        IXJLDocument parsed = (IXJLDocument) FXOL.get().singletonIXOLParser().parseXOLDocument(new FileInputStream(xjl));
        System.out.println("// differences between " + java.getName() + " and " + xjl.getName() + " : " + service.rteoXJLCompare(reversed, parsed));
        System.out.println(service.rteoXJLForward(parsed, true));
    }
}
