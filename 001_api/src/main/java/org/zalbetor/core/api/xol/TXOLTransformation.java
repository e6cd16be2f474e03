/*
 * Names a transformation by a string and an int, both fixed at construction, with the string given
 * first. XOL_IDENTICAL is the single predefined instance: "identical" with code 11100.
 */
package org.zalbetor.core.api.xol;

public class TXOLTransformation {

    private int _i_uid_type;
    private String _s_uid_type;

    public TXOLTransformation(final String s_uid_type, final int i_uid_type) {
        _i_uid_type = i_uid_type;
        _s_uid_type = s_uid_type;
    }

    public String getTypeAsString() {
        return _s_uid_type;
    }

    public int getTypeAsInt() {
        return _i_uid_type;
    }

    public static final int I_XOL_IDENTICAL = 11100;
    public static final TXOLTransformation XOL_IDENTICAL = new TXOLTransformation("identical", I_XOL_IDENTICAL);
}
