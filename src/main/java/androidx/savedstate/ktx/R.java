package androidx.savedstate.ktx;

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
     * The view id used to store the {@link androidx.savedstate.SavedStateRegistryOwner} associated
     * with this View.
     */
    public static final int view_tree_saved_state_registry_owner = 2131363402;

    private id() {
    }
  }
}
