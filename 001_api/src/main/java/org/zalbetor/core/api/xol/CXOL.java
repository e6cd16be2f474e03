/*
 * Holds shared constants: the platform line and file separators and the working directory, read
 * from system properties when the interface is initialised, plus file extensions and folder names
 * for each document kind.
 */
package org.zalbetor.core.api.xol;

public interface CXOL {

    /**
     * Read once through System.getProperty at class initialisation, so later changes to the
     * property are not seen here.
     */
    public static final String LINE_SEPARATOR      = System.getProperty("line.separator");
    public static final String TABULATION         = "\t";
    public static final String USER_DIR            = System.getProperty("user.dir");
    public static final String FILE_SEPARATOR      = System.getProperty("file.separator");
    /**
     * Extensions carry no leading dot, so a dot must be supplied when joining one to a base file
     * name.
     */
    public static final String FILE_EXTENSION_TXT  = "txt";
    public static final String FILE_EXTENSION_NFO  = "nfo";
    public static final String FILE_EXTENSION_JAVA = "java";
    public static final String FILE_EXTENSION_PROPERTIES = "properties";
    public static final String FILE_EXTENSION_XOLT = "xolt";
    public static final String FILE_EXTENSION_XOL  = "xol";
    public static final String FILE_EXTENSION_XJLT = "xjlt";
    public static final String FILE_EXTENSION_XJL  = "xjl";
    public static final String FILE_EXTENSION_XCLT = "xclt";
    public static final String FILE_EXTENSION_XCL  = "xcl";
    public static final String FILE_EXTENSION_XPLT = "xplt";
    public static final String FILE_EXTENSION_XPL  = "xpl";

    /**
     * Folder names equal the matching extension strings, e.g. FOLDER_NAME_XJL and
     * FILE_EXTENSION_XJL are both "xjl".
     */
    public static final String FOLDER_NAME_XOL     = "xol";
    public static final String FOLDER_NAME_XOLT    = "xolt";
    public static final String FOLDER_NAME_XJL     = "xjl";
    public static final String FOLDER_NAME_XJLT    = "xjlt";
    public static final String FOLDER_NAME_XCL     = "xcl";
    public static final String FOLDER_NAME_XCLT    = "xclt";
    public static final String FOLDER_NAME_XPL     = "xpl";
    public static final String FOLDER_NAME_XPLT    = "xplt";
}
