/*
 * Sorts positions instead of values: the indices start as 0 to n-1 and are reordered by comparing
 * the Comparable values they point to, leaving the values array itself unchanged.
 */
import java.util.Arrays;
import java.util.Comparator;

public class IndexSorter implements Comparator
{
	private final Comparable[] values;
	private final Integer[] indices;

	public IndexSorter( Comparable[] vals )
	{
		values = vals;
		indices = new Integer[ values.length ];
		for( int i = 0; i < indices.length; i++ )
		{
			indices[ i ] = i;
		}		
	}
	
	public void sort( )
	{
		Arrays.sort( indices, this );
	}
	
	public Integer[] getIndices( )
	{
		return indices;
	}
	public int compareValues( Integer a, Integer b )
	{
		return values[ a.intValue( ) ].compareTo( values[b.intValue( ) ] );
	}
	
	@Override
	public int compare( Object a, Object b )
	{
		return compareValues( (Integer)a, (Integer)b );
	}
}
