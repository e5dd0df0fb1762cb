/** The viewer window's remembered layout: its size and the page of cells it shows. */
public class ViewerHistory {

    public String sizeText = "";
    /**
     * By default four cells are shown per page, starting at the first.
     */
    public int visibleCount = 4;
    public int firstIndex = 0;
    public boolean singlePage = true;
}
