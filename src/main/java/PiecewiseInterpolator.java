import java.util.Vector;

public class PiecewiseInterpolator
{
	public Vector leftX;
	public Vector leftY;
	public Vector rightX;
	public Vector rightY;

	public void setCurves(Vector leftX, Vector leftY, Vector rightX, Vector rightY)
	{
		this.leftX = leftX;
		this.leftY = leftY;
		this.rightX = rightX;
		this.rightY = rightY;
	}

	//Linear interpolation on the left curve; outside its range the result is AppConfig.noValue.
	public double interpolateLeft(double new_node)
	{
		if (new_node <= (Double)leftX.firstElement())
		{
			return AppConfig.noValue;
		}

		if (new_node >= (Double)leftX.lastElement())
		{
			return AppConfig.noValue;
		}

		//Find the range that the value is in and return the linear interpolation of those nodes.
		for (int cnt = 1; cnt < leftX.size(); cnt++)
		{
			double min = (Double)leftX.get(cnt - 1);
			double max = (Double)leftX.get(cnt);
			if (new_node >= min && new_node < max)
			{
				double base = (Double)leftY.get(cnt - 1);
				return ((Double)leftY.get(cnt) - base) / (max - min) * (new_node - min) + base;
			}
		}
		return 0.0;
	}

	//Linear interpolation on the right curve; outside its range the end values are returned.
	public double interpolateRight(double new_node)
	{
		if (new_node <= (Double)rightX.firstElement())
		{
			return (Double)rightY.firstElement();
		}

		if (new_node >= (Double)rightX.lastElement())
		{
			return (Double)rightY.lastElement();
		}

		for (int cnt = 1; cnt < rightX.size(); cnt++)
		{
			double min = (Double)rightX.get(cnt - 1);
			double max = (Double)rightX.get(cnt);
			if (new_node >= min && new_node < max)
			{
				double base = (Double)rightY.get(cnt - 1);
				return ((Double)rightY.get(cnt) - base) / (max - min) * (new_node - min) + base;
			}
		}
		return 0.0;
	}
}
