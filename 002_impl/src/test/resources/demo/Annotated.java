/*
 * A single method marked with @Deprecated, the annotation that the builder reports as an
 * unsupported Java 5.0 node.
 */
package demo;

public class Annotated {

    @Deprecated
    public int old() {
        return 1;
    }
}
