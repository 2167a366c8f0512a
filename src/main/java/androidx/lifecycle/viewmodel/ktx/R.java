package androidx.lifecycle.viewmodel.ktx;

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
     * The view id used to store the {@link androidx.lifecycle.ViewModelStoreOwner} associated with
     * this View.
     */
    public static final int view_tree_view_model_store_owner = 2131363403;

    private id() {
    }
  }
}
