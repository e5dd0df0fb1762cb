/**
 * Worker thread that fills rows startRow through endRow inclusive of columnTransposed. Each row
 * gets Resampler3.resample of the matching data row and the shared column index.
 */
public class ColumnFillThread extends Thread
{

    public ColumnFillThread(int threadId, double data[][], int currentCol, double extracted[][], int startX, int endX)
    {
        threadNumber = threadId;
        this.data = data;
        col = currentCol;
        columnTransposed = extracted;
        startRow = startX;
        endRow = endX;
    }

    public void run()
    {
        for(int row = startRow; row <= endRow; row++)
        {
            // Each thread writes only the slots in its own range, so threads given disjoint ranges
            // never write the same slot.
            columnTransposed[row] = Resampler3.resample(data[row], col);
        }

    }

    private int threadNumber;
    double data[][];
    int col;
    int startRow;
    int endRow;
    double columnTransposed[][];
}
