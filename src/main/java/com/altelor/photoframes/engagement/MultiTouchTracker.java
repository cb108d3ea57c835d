package com.altelor.photoframes.engagement;

import android.view.MotionEvent;

/**
 * Tracks multiple points representing multiple touches on the screen.
 */
public class MultiTouchTracker
{
	/**
	 * Size of both arrays; pointer ids are used directly as indexes, so an id at or above capacity
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private final int capacity;
	private final Vector2[] points;
	private final Vector2[] startPoints;

	public MultiTouchTracker( int capacity )
	{
		this.capacity = capacity;
		this.points = new Vector2[ this.capacity ];
		this.startPoints = new Vector2[ this.capacity ];
	}

	/**
	 * A slot holds a point only while that pointer is down; up events and pointers missing from
	 * the event set it to null.
	 */
	public boolean isPointerDown( int pointerId )
	{
		return this.points[ pointerId ] != null;
	}

	/**
	 * Returns current minus previous position for a down pointer, or a zero vector when it is up.
	 * With no start point yet the result is (0, 0).
	 */
	public Vector2 getMovement( int pointerId )
	{
		if ( this.isPointerDown( pointerId ) )
		{
			Vector2 startPoint = null;

			if ( startPoints[ pointerId ] != null ) {
				startPoint = startPoints[ pointerId ];
			}

			if ( startPoint == null ) {
				startPoint = points[ pointerId ];
			}

			return Vector2.subtract( points[ pointerId ], startPoint );
		}

		return new Vector2();
	}

	/**
	 * Counts non-null slots, so it ranges from 0 to capacity.
	 */
	public int countActivePointers()
	{
		int activePointers = 0;

		for ( Vector2 point : this.points )
		{
			if ( point != null ) activePointers++;
		}

		return activePointers;
	}

	/**
	 * Returns vec2 minus vec1; both points must be present.
	 */
	private static Vector2 subtractPoints( Vector2 vec1, Vector2 vec2 )
	{
		if ( vec1 == null || vec2 == null )
		{
			throw new RuntimeException( "can't do this on nulls" );
		}

		return Vector2.subtract( vec2, vec1 );
	}

	/**
	 * Uses the previous positions only when both pointers have one; otherwise it falls back to the
	 * current positions.
	 */
	public Vector2 getDelta( int pointerId0, int pointerId1 )
	{
		if ( startPoints[pointerId0] == null || startPoints[pointerId1] == null ) {
			return subtractPoints( this.points[pointerId0], this.points[pointerId1] );
		}
		return subtractPoints( startPoints[pointerId0], startPoints[pointerId1]);
	}

	/**
	 * Return the difference between the two current points, without accounting for start points.
	 */
	public Vector2 getCurrentDelta( int pointerId0, int pointerId1 )
	{
		return subtractPoints( this.points[pointerId0], this.points[pointerId1] );
	}

	/**
	 * Feed every touch event here in order; each move shifts the current point into startPoints
	 * before updating it.
	 */
	public void update( MotionEvent event )
	{
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP )
		{
			// The action carries the lifted pointer's index; its slot is the id at that index.
			int pointerId = event.getPointerId( event.getActionIndex() );

			points[pointerId] = null;
			startPoints[pointerId] = null;
		}
		else
		{
			for ( int i = 0; i < capacity; i++ )
			{
				if ( i < event.getPointerCount() )
				{
					int pointerId = event.getPointerId(i);
					Vector2 evPoint = new Vector2( event.getX(i), event.getY(i) );

					if ( points[pointerId] == null )
					{
						points[pointerId] = evPoint;
					}
					else
					{
						if ( startPoints[pointerId] != null )
						{
							// Keeps the existing start object and overwrites it, so previously
							// returned references to it change too.
							startPoints[pointerId].copyFrom( points[pointerId] );
						}
						else
						{
							// First move after touch-down: it starts where the finger went down.
							startPoints[pointerId] = new Vector2( points[pointerId] );
						}

						// only follow moves shorter than 64; a larger jump counts as no movement and
						// the pointer is followed on from where it landed
						if ( Vector2.subtract( points[pointerId], evPoint ).length() >= 64 )
						{
							startPoints[pointerId].copyFrom( evPoint );
						}
						points[pointerId].copyFrom( evPoint );
					}
				}
				if ( event.findPointerIndex( i ) < 0 ) {
					// Slots whose pointer id is missing from the event are cleared.
					points[ i ] = null;
					this.startPoints[i] = null;
				}
			}
		}
	}
}
