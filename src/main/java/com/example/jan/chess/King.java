/*
 * Sets up a king with value 4, its colour's image and type code, and eight one-step rays; its
 * first move changes the type code to Ku or ku.
 */
package com.example.jan.chess;

public class King extends Figur
{
	public King(boolean w)
	{
		setAusgew(false);
		setImspiel(true);
		setWeiss(w);
		wert = 4;
		if(w) {
			BildRes = R.drawable.kingweiss;
			setType("K");
		} else {
			BildRes = R.drawable.kingschwarz;
			setType("k");
		}

		ListeMGLrichtungen = dm.getDirections(5);
	}

	@Override
	public void used()
	{
		unused=false;

		if(weiss) {
			setType("Ku");
		} else {
			setType("ku");
		}
	}
}
