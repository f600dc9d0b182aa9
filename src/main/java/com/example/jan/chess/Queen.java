/*
 * Sets up a queen with value 9, type Q or q, and all eight sliding rays.
 */
package com.example.jan.chess;

public class Queen extends Figur
{
	public Queen(boolean w)
	{
		setAusgew(false);
		setImspiel(true);
		setWeiss(w);
		wert = 9;
		if(w) {
			BildRes = R.drawable.dameweiss;
			setType("Q");
		} else {
			BildRes = R.drawable.dameschwarz;
			setType("q");
		}

		ListeMGLrichtungen = dm.getDirections(4);
	}
}
