/**
 * Worker thread that handles rows startRow through endRow inclusive. For each row it creates a
 * SpectralFilter tied to the shared parent, filters that float data row with its index, and stores
 * the filter in rows.
 */
public class FloatRowFillThread extends Thread
{

    public FloatRowFillThread(ToneCurve parent, int threadId, float data[][], SpectralFilter rows[], int startX, int endX)
    {
        this.parent = parent;
        threadNumber = threadId;
        this.data = data;
        startRow = startX;
        endRow = endX;
        this.rows = rows;
    }

    public void run()
    {
        fillRows();
    }

    private void fillRows()
    {
        for(int row = startRow; row <= endRow; row++)
        {
            rows[row] = new SpectralFilter(parent);
            rows[row].filter(row, data[row]);
        }

    }

    private int threadNumber;
    ToneCurve parent;
    float data[][];
    SpectralFilter rows[];
    int startRow;
    int endRow;
}
