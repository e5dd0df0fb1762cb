/*
 * Splices a pick vector: indexes of the splice point and its before and after offsets come from
 * AppConfig.deviceList, values are interpolated over that span, and a copy of the input is
 * patched, growing when before < after, shrinking otherwise.
 */
import java.util.Vector;

public class VectorSplicer {

	public Vector splice(double splicePoint, double before, double after, 
			Vector data) {
		//returns the picks vector with a sub-set of picks replaced with a 
		// regular set of picks interpolated over the space given
		
		if (before == after) return data;
		// Equal offsets already returned data above, so a null vector comes back unchanged in that
		// case too.
		if (data == null) return null;
		final boolean add = (before < after) ? true : false;
		final int startIndex = AppConfig.deviceList.indexOf(splicePoint);
		final double beforePoint = splicePoint + before;
		final int beforeIndex = AppConfig.deviceList.indexOf(beforePoint);
		final double afterPoint = splicePoint + after;
		final int break_point = AppConfig.deviceList.indexOf(afterPoint);
		final Vector rv = (Vector) SettingsUtil.copy(data);
		double values[] = null;
		if (add) {
		    values = MathUtil.interpolate(splicePoint, beforePoint, afterPoint, AppConfig.deviceList.step, startIndex, data);
			insertOrSet( startIndex, beforeIndex, break_point, rv, values);
		} else {
		    values = MathUtil.interpolateDescending(splicePoint, beforePoint, afterPoint, AppConfig.deviceList.step, startIndex, data);
		    removeAndSet( startIndex, beforeIndex, break_point, rv, values);
		}
		return rv;
	}
	
	/**
	 * Overwrites indexes start..stop, then inserts the remaining values at stop+1..trim_start, so
	 * values needs trim_start-start+1 entries; e.g. start 2, stop 4, trim_start 6 sets 2-4 and
	 * inserts at 5 and 6.
	 */
	private void insertOrSet ( final int start, final int stop,
	        final int trim_start,  final Vector target, final double values[]) {
	    int j = 0;
	    for (int i=start; i<=stop; i++, j++) {
	        target.setElementAt(values[j], i);
	    }
	                
	    for (int i=stop+1; i<=trim_start; i++, j++) {
	        target.insertElementAt(values[j], i);	        
	    }
	}

	/**
	 * Overwrites start..trim_start, then removes stop-trim_start elements just after trim_start;
	 * e.g. start 2, trim_start 4, stop 7 sets 2-4 and drops three.
	 */
	private void removeAndSet ( final int start, final int stop,
	        final int trim_start,  final Vector target, final double values[]) {
	    for (int i=start, j=0; i<=trim_start; i++, j++) {
	        target.setElementAt(values[j], i);
	    }
	    
	    int trim_count = stop - trim_start;
	    for (int i=0; i<trim_count; i++) {
	        target.remove(trim_start + 1);
	    }
	}
	
}
