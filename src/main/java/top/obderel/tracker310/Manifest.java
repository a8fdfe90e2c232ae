package top.obderel.tracker310;

/**
 * <p/>
 * Definition of the ids for the resources originally at
 * "AndroidManifest.xml".
 * <p/>
 */
public final class Manifest {

    /**
     * Permission names prefixed with the app package; they must match the names declared in the
     * manifest.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "top.obderel.tracker310.permission.C2D_MESSAGE";

        public static final String MIPUSH_RECEIVE = "top.obderel.tracker310.permission.MIPUSH_RECEIVE";

        public static final String MESSAGE = "top.obderel.tracker310.push.permission.MESSAGE";

    }
}
