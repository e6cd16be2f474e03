package org.zalbetor.core.api.xol;

public interface IXOLReader {

    /**
     * @return the string containing the compilable java source code content
     */
    public String readCompilableContent(final IXOLElement xolElement);
}
