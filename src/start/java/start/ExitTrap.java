package start;

import java.security.Permission;

/**
 * Turns System.exit in the app (the privacy refusal, the script's exit) into an Exit exception,
 * so the start can say that the app ended instead of losing its JVM.
 */
@SuppressWarnings("removal")
public final class ExitTrap extends SecurityManager {
    public static final class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            super("exit(" + status + ")");
            this.status = status;
        }
    }

    public static void install() {
        System.setSecurityManager(new ExitTrap());
    }

    public static void remove() {
        System.setSecurityManager(null);
    }

    /** Rethrows the Exit that a looper task's failure carries, if it carries one. */
    public static void rethrowIfExit(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof Exit) {
                throw (Exit) t;
            }
        }
    }

    @Override
    public void checkExit(int status) {
        throw new Exit(status);
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }
}
