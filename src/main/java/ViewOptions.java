/** The zoom value and toggle switch of the lattice window's zoom tool bar (ZoomToolbar). */
public class ViewOptions {

    /**
     * Defaults to 1.0; no range is enforced here.
     */
    public double zoom = 1.0;
    public boolean toggled = false;
}
