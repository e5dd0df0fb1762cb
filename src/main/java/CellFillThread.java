/**
 * Worker thread that builds contour segments for grid cell rows from startRow up to but not
 * including endRow, so several threads can split one grid by rows.
 */
public class CellFillThread extends Thread
{

    public CellFillThread(int threadId, double data[][], ContourCell cells[][], int startX, int endX)
    {
        threadNumber = threadId;
        this.data = data;
        startRow = startX;
        endRow = endX;
        this.cells = cells;
    }

    public void run()
    {
        fillCells();
    }

    private void fillCells()
    {
        for(int row = startRow; row < endRow; row++)
        {
            // Stops one short of the row length because each cell also reads column col+1.
            for(int col = 0; col < data[row].length - 1; col++)
            {
                cells[row][col].buildSegments(data[row][col], data[row + 1][col], data[row + 1][col + 1], data[row][col + 1]);
            }
        }

    }

    private int threadNumber;
    double data[][];
    ContourCell cells[][];
    int startRow;
    int endRow;
}
