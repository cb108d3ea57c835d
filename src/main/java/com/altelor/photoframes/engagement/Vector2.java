/*
 * Mutable two-dimensional float vector used for touch positions and movements. The static helpers
 * return new vectors, while set, copyFrom and add change this vector and return it for chaining.
 */
package com.altelor.photoframes.engagement;

public class Vector2
{
	private float x;
	private float y;

	public Vector2() { }

	public Vector2( float x, float y )
	{
		this.x = x;
		this.y = y;
	}

	public Vector2( Vector2 from )
	{
		this.x = from.x;
		this.y = from.y;
	}

	public static float angleBetween( Vector2 v1, Vector2 v2 )
	{
		Vector2 vector1 = Vector2.normalize( v1 );
		Vector2 vector2 = Vector2.normalize( v2 );

		// Gives v2's angle minus v1's in radians, without wrapping. For example, v1 at 3 rad and
		// v2 at -3 rad gives -6, not about 0.28. A zero vector normalizes to (0,0), and atan2
		// gives it an angle of 0.
		return (float)( Math.atan2( vector2.y, vector2.x ) - Math.atan2( vector1.y, vector1.x ) );
	}

	public static Vector2 normalize( Vector2 vec )
	{
		float length = vec.length();

		// A zero-length vector returns (0,0) instead of dividing by zero.
		if ( length == 0 ) return new Vector2();

		return new Vector2( vec.x / length, vec.y / length );
	}

	public static Vector2 subtract( Vector2 a, Vector2 b )
	{
		return new Vector2( a.x - b.x, a.y - b.y );
	}

	public Vector2 set( float x, float y )
	{
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 copyFrom( Vector2 other )
	{
		this.x = other.getX();
		this.y = other.getY();
		return this;
	}

	public Vector2 add( Vector2 other )
	{
		this.x = this.x + other.getX();
		this.y = this.y + other.getY();
		return this;
	}

	public float length()
	{
		return (float) Math.sqrt( x*x + y*y );
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	@Override
	public String toString()
	{
		// Formats each part with four decimals, using the default locale, for example (1.5000,
		// -2.0000).
		return String.format( "(%.4f, %.4f)", this.x, this.y );
	}
}
