/** The view state that the chart window's info panel edits: the value and rate, the zoom with its floor, the pan offsets, the selected option and whether it is on. */
public class ViewState {

    public double value;
    public double rate;
    public double zoom = 1.0;
    /**
     * The floor is copied from SettingsStore.minZoom at construction, so later changes to that
     * value don't reach existing instances.
     */
    public double minZoom = SettingsStore.minZoom;
    public boolean zoomEnabled = true;
    public double offsetX;
    public double offsetY;
    public String selectedName = "";
    public boolean enabled;

}
