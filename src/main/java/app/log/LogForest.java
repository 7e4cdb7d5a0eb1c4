/*
 * Fans each log call out to every forwarder in the shared static trees array. The four entry
 * points differ only in which forwarder method they call. The array starts empty, so calls do
 * nothing until another array is assigned to trees.
 */
package app.log;

import java.util.ArrayList;

public abstract class LogForest {
    public static final LogForwarder[] EMPTY_TREES = new LogForwarder[0];

    /**
     * Volatile and replaced as a whole. Each log method reads it once into a local, so one call
     * loops over a single array even if trees is swapped meanwhile.
     */
    public static volatile LogForwarder[] trees;

    public static final LogForwarder forest;

    static {
        new ArrayList<>();
        trees = EMPTY_TREES;
        forest = new LogForwarder();
    }

    public static void logFirst(String msg, Object... args) {
        if (forest == null) {
            throw null;
        }
        LogForwarder[] forests = trees;
        for (LogForwarder node : forests) {
            node.logFirst(msg, args);
        }
    }

    public static void logSecond(String msg, Object... args) {
        if (forest == null) {
            throw null;
        }
        LogForwarder[] forests = trees;
        for (LogForwarder node : forests) {
            node.logSecond(msg, args);
        }
    }

    public static void logThird(String msg, Object... args) {
        if (forest == null) {
            throw null;
        }
        LogForwarder[] forests = trees;
        for (LogForwarder node : forests) {
            node.logThird(msg, args);
        }
    }

    public static void logFourth(String msg, Object... args) {
        if (forest == null) {
            throw null;
        }
        LogForwarder[] forests = trees;
        for (LogForwarder node : forests) {
            node.logFourth(msg, args);
        }
    }
}
