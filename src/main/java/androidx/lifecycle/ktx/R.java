package androidx.lifecycle.ktx;

/**
 * Wrapper class for the resources.
 */
public final class R {
  private R() {
  }

  /**
   * id resources.
   */
  public static final class id {
    /**
     * The view id used to store the {@link androidx.lifecycle.LifecycleOwner} associated with this
     * View.
     */
    public static final int view_tree_lifecycle_owner = 2131363401;

    private id() {
    }
  }
}
