/**
 * Holds three package-visible double components; cross builds a new vector from the standard
 * component formula, and dot returns the sum of the pairwise products.
 */
public class Vector3 {
    double x, y, z;

    public Vector3(double u, double v, double w){
	  x = u;
	  y = v;
   	  z = w;
    }

    public Vector3 cross(Vector3 vec){
    return new Vector3(this.y*vec.z - this.z*vec.y, 
                        this.z*vec.x - this.x*vec.z, 
                        this.x*vec.y - this.y*vec.x); 
    }

    public double dot(Vector3 v){
    return this.x*v.x + this.y*v.y + this.z*v.z; 
    }


}
