/*
 * Instance form of the static fan-out. Each of its four methods reads LogForest.trees once and
 * hands the message and arguments to the same method on every forwarder in that array.
 */
package app.log;

public final class LogForwarder {

    public LogForwarder() {
        // Created and dropped right away.
        new ThreadLocal<>();
    }


    public void logFirst(String msg, Object... args) {
        // With an empty trees array this call returns without doing anything.
        LogForwarder[] forests = LogForest.trees;
        for (LogForwarder node : forests) {
            node.logFirst(msg, args);
        }
    }

    public void logSecond(String msg, Object... args) {
        LogForwarder[] forests = LogForest.trees;
        for (LogForwarder node : forests) {
            node.logSecond(msg, args);
        }
    }

    public void logThird(String msg, Object... args) {
        LogForwarder[] forests = LogForest.trees;
        for (LogForwarder node : forests) {
            node.logThird(msg, args);
        }
    }

    public void logFourth(String msg, Object... args) {
        LogForwarder[] forests = LogForest.trees;
        for (LogForwarder node : forests) {
            node.logFourth(msg, args);
        }
    }
}
