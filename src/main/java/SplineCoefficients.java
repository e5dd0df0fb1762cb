/**
 * Replaces the input array in place with new coefficients derived from it. fitSpline builds lagged
 * products e[lag] = sum of j[i]*j[i+lag] and raises e[0] by 0.1 percent. solveSystem then solves
 * against the spike param = [1,0,...] by a recursion that grows the solution one entry per step,
 * writing the result into j_curve and using work as scratch. It restores e and param on return.
 * fitSpline then divides the spike by that solution term by term and scales the quotient so its
 * sum of squares equals the input's. Finally it shifts the quotient up one place and sets
 * j_curve[0] to 0. solveSystem reads index 1, so the input needs at least two entries.
 */
public class SplineCoefficients
{
	public static void fitSpline(double j_curve[])
	{
		int n = j_curve.length;
		double e[] = new double[n];
		double param[] = new double[n];
		double work[] = new double[n];
		double bot = 0.0;

		// Sum of squares of the input
		for(int i1 = 0; i1 < n; i1++)
			bot += Math.pow(j_curve[i1], 2.0);

		param[0] = 1.0;

		// Lagged products of the input
		for(int lag = 0; lag < n; lag++)
		{
			int count = n - lag;
			for(int i1 = 0; i1 < count; i1++)
				e[lag] += j_curve[i1] * j_curve[i1 + lag];
		}

		e[0] *= 1.0 + 0.1 * 0.01;
		solveSystem(e, param, j_curve, work);

		for(int i1 = 0; i1 < n; i1++)
		{
			param[i1] /= j_curve[0];
			for(int i2 = i1 + 1; i2 < n; i2++)
				param[i2] -= param[i1] * j_curve[i2 - i1];
		}

		double leastSquares = 0.0;	//Scalar for least square sum
		for(int i1 = 0; i1 < n; i1++)
			leastSquares += Math.pow(param[i1], 2.0);
		double scale = Math.sqrt(bot / leastSquares);
		for(int i1 = 0; i1 < n; i1++)
			param[i1] *= scale;

		for(int i1 = 0; i1 < n - 1; i1++)
			j_curve[i1 + 1] = param[i1];
		j_curve[0] = 0.0;
	}

	private static void solveSystem(double tridiagonal[], double param_vec[], double q[], double a[])
	{
		double diag1 = tridiagonal[0];
		double f0 = param_vec[0];
		int dim = q.length;

		// Shift both inputs down by one place
		for(int i1 = 1; i1 < dim; i1++)
		{
			param_vec[i1 - 1] = param_vec[i1];
			tridiagonal[i1 - 1] = tridiagonal[i1];
		}
		param_vec[dim - 1] = 0.0;
		tridiagonal[dim - 1] = 0.0;

		a[0] = -tridiagonal[0] / diag1;
		double diag0 = diag1 + a[0] * tridiagonal[0];
		double upper = tridiagonal[1] + a[0] * tridiagonal[0];
		double first = (param_vec[0] + f0 * a[0]) / diag0;
		q[0] = first;
		double lead = f0 / diag1 + first * a[0];
		double err = lead * tridiagonal[1] + q[0] * tridiagonal[0];

		for(int i1 = 1; i1 < dim - 1; i1++)
		{
			double ratio = -upper / diag0;
			int half = (i1 + 1) / 2;
			// Symmetric update of the helper vector
			for(int k = 0; k < half; k++)
			{
				int mirror = i1 - k - 1;
				double saved = a[k];
				a[k] += ratio * a[mirror];
				if(mirror - k > 0)
					a[mirror] += ratio * saved;
			}
			a[i1] = ratio;
			diag0 += ratio * upper;
			upper = tridiagonal[i1 + 1];
			for(int k = 0; k <= i1; k++)
				upper += tridiagonal[k] * a[i1 - k];

			double step = (param_vec[i1] - err) / diag0;
			for(int k = 0; k <= i1 - 1; k++)
				q[k] += step * a[i1 - k - 1];
			lead += step * a[i1];
			q[i1] = step;
			err = lead * tridiagonal[i1 + 1];
			for(int k = 0; k <= i1; k++)
				err += q[k] * tridiagonal[i1 - k];
		}

		// Shift everything back up by one place
		for(int i1 = 0; i1 < dim - 1; i1++)
		{
			int idx = dim - 1 - i1;
			q[idx] = q[idx - 1];
			tridiagonal[idx] = tridiagonal[idx - 1];
			param_vec[idx] = param_vec[idx - 1];
		}
		q[0] = lead;
		param_vec[0] = f0;
		tridiagonal[0] = diag1;
	}
}
