/**
 * Worker thread that handles rows startRow through endRow inclusive. For each row it creates a
 * SpectrumProcessor tied to the shared parent, processes that data row with the parent's offset
 * settings, and stores the processor in rows.
 */
public class RowFillThread extends Thread
{

    public RowFillThread(ToneCurve parent, int threadId, double data[][], SpectrumProcessor rows[], int startX, int endX)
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
            rows[row] = new SpectrumProcessor(parent);
            rows[row].process(row, data[row], parent.hasOffsets, parent.getOffset(row), parent.offsetScale);
        }

    }

    private int threadNumber;
    ToneCurve parent;
    double data[][];
    SpectrumProcessor rows[];
    int startRow;
    int endRow;
}
