/*
 * Holds one planar Web Mercator coordinate in metres, and compares two points by exact equality of
 * both coordinates.
 */
package com.tencent.tencentmap.mapsdk.raster.utils.mercator;

public class MercatorPoint {

	double mercatorX;

	double mercatorY;

	// Half the circumference of the earth in Web Mercator metres
	public static double originShift = 2.003750834E07;

	public MercatorPoint(double mercatorX, double mercatorY){
		this.mercatorX = mercatorX;
		this.mercatorY = mercatorY;
	}

	public double getMercatorX() {
		return mercatorX;
	}

	public double getMercatorY() {
		return mercatorY;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument or any other type counts as not equal.
		if (!(o instanceof MercatorPoint)) {
			return false;
		}
		// Exact double comparison, so points only match when their conversions produce identical
		// values.
		return this.mercatorX == ((MercatorPoint) o).getMercatorX()
				&& this.mercatorY == ((MercatorPoint) o).getMercatorY();
	}
}
