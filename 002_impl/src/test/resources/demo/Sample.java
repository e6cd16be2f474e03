/*
 * The class that RteoCoreTest reverses, covering a static and an instance initializer, a super()
 * and a this() constructor, loops, a switch, a try with catch, method calls and a member class.
 * Its seven string literals, in source order, drive the numbering of _1 to _7 in the string
 * transformations, and its method bodies fix how many entering calls are expected. Changing,
 * adding or reordering a literal or a method shifts the numbers and counts that the tests assert.
 */
package demo;

import java.util.Vector;
import java.io.IOException;

/**
 * A sample class.
 */
public class Sample extends Object implements Runnable {

    /**
     * The first literal, so it becomes _1 and the first properties entry.
     */
    private static final String GREETING = "hello";
    /**
     * Field index 1, whose protected access the comparison test alters.
     */
    protected int count;
    private int[] values = new int[3];
    private String[] names = {"a", "b"};

    static {
    }

    {
        count = 1;
    }

    public Sample() {
        super();
        count = 0;
    }

    public Sample(int start) {
        this();
        count = start;
    }

    /**
     * Runs it.
     */
    public void run() {
        for (int i = 0; i < values.length; i++) {
            values[i] = i * 2;
        }
        int j = 0;
        while (j < 3) {
            j++;
        }
        do {
            j--;
        } while (j > 0);
        if (count > 1) {
            count = count + 1;
        } else {
            count = 2;
        }
    }

    public String label(int code) {
        String result = null;
        switch (code) {
            case 1:
                // The fourth literal, so memberize replaces it with _4.
                result = "one";
                break;
            case 2:
                result = GREETING;
                break;
            default:
                result = "other";
        }
        return result;
    }

    public static int parse(String text) throws IOException {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // The sixth literal, whose properties entry keeps the trailing space inside quotes.
            throw new IOException("bad " + text);
        }
    }

    public Vector list() {
        Vector v = new Vector();
        v.addElement(names[0]);
        v.addElement(new Inner().name());
        return v;
    }

    class Inner {
        String name() {
            return "inner";
        }
    }
}
