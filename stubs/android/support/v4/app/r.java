package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentTransaction: hands on to android.app's.
 */
public class r {
    private final android.app.FragmentTransaction transaction;

    r(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace(containerViewId, fragment) */
    public r a(int containerViewId, h fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** commit() */
    public int b() {
        return transaction.commit();
    }
}
