/*
 * Sets up a knight with value 3, type S or s, and eight independent one-jump rays.
 */
package com.example.jan.chess;

public class Springer extends Figur
{
	public Springer(boolean w)
	{
		setAusgew(false);
		setImspiel(true);
		setWeiss(w);
		wert = 3;
		if(w) {
			BildRes = R.drawable.springerweiss;
			setType("S");
		} else {
			BildRes = R.drawable.springerschwarz;
			setType("s");
		}

		ListeMGLrichtungen = dm.getDirections(2);
	}
}
