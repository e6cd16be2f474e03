/** The demo package. */
package demo;

public class Chain {

    int more(String s) {
        // length is called on a chained trim() result and again on s directly, giving three names
        // in source order.
        return s.trim().length() + s.length();
    }

    int size(String s) {
        return s.trim().toUpperCase().length();
    }
}
