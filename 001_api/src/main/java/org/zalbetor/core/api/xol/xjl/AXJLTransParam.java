/*
 * Base for transformation parameters; it keeps the caller's Object array by reference and
 * getParameters returns that same array without copying it.
 */
package org.zalbetor.core.api.xol.xjl;

/**
 * A XJL transparam of transformation.
 * 
 */

//////////////////////
public abstract class AXJLTransParam implements IXJLTransParam 
//////////////////////
{

    private Object[] _tbl_o_parameters;

    public AXJLTransParam(Object[] $tbl_o_parameters)
    {
        this._tbl_o_parameters = $tbl_o_parameters;
    }
    
    public Object[] getParameters()
    {
        return _tbl_o_parameters;
    }
}
