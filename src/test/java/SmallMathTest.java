/*
 * Checks Vector3's cross and dot products on small integers, IndexSorter's ordering of indices by
 * value, and that ColumnFillThread fills only the rows it is given with their lagged products.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SmallMathTest {

	@Test
	void crossProductIsNormalToBothVectors() {
		Vector3 a = new Vector3(1, 2, 3);
		Vector3 b = new Vector3(4, 5, 6);
		// The cross product is (2*6 - 3*5, 3*4 - 1*6, 1*5 - 2*4) = (-3, 6, -3).
		Vector3 normal = a.cross(b);
		assertEquals(-3.0, normal.x, 0.0);
		assertEquals(6.0, normal.y, 0.0);
		assertEquals(-3.0, normal.z, 0.0);
		assertEquals(0.0, normal.dot(a), 0.0);
		// 1*4 + 2*5 + 3*6 = 32.
		assertEquals(32.0, a.dot(b), 0.0);
	}

	@Test
	void indexSorterOrdersTheIndicesByValue() {
		IndexSorter sorter = new IndexSorter(new Comparable[] { 3.5, -1.0, 2.0, -1.5 });
		sorter.sort();
		// The smallest value is -1.5 at index 3, then -1.0 at 1, 2.0 at 2 and 3.5 at 0.
		assertArrayEquals(new Integer[] { 3, 1, 2, 0 }, sorter.getIndices());
	}

	@Test
	void columnThreadAutocorrelatesItsRowsOnly() throws InterruptedException {
		double[][] rows = { { 1, 1 }, { 1, 2, 3 }, { 2, 0, -1, 4 } };
		double[][] lags = new double[3][];
		ColumnFillThread thread = new ColumnFillThread(1, rows, 3, lags, 1, 2);
		thread.start();
		thread.join();
		assertNull(lags[0]);
		// For {1, 2, 3}: lag 0 is 1 + 4 + 9 = 14, lag 1 is 1*2 + 2*3 = 8, and lag 2 is 1*3 = 3.
		assertArrayEquals(new double[] { 14, 8, 3 }, lags[1], 0.0);
		// For {2, 0, -1, 4}: 4 + 0 + 1 + 16 = 21, then 0 + 0 - 4 = -4, then 2*(-1) + 0*4 = -2.
		assertArrayEquals(new double[] { 21, -4, -2 }, lags[2], 0.0);
	}
}
