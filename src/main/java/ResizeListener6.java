/*
 * On every resize of the watched component, refreshes the dialog's menu size items and its status,
 * ignoring any exception.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener6 extends ComponentAdapter 
{
	
	final MainDialog3 gu;
	
	ResizeListener6( MainDialog3 u )
	{
		// interface to gui class
		gu = u;
	}

	@Override
	public void componentResized(ComponentEvent e){
		try
		{
			gu.menuBar.updateSizeItems( );
			gu.updateStatus( );
		}
		catch ( Exception ex )
		{			

		}
	}

}
