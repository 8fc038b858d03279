/*
 * Defines the operations every game engine offers: setup, placing and checking a tile at board
 * coordinates, and loading or saving a game through byte streams.
 */
package moteur;

import exception.ErreurFichierException;
import exception.MauvaisFormatException;

import java.io.InputStream;
import java.io.OutputStream;

import tuile.TuileProto;

public interface MoteurProto
	{
		public void initialise();

		public void poseTuile(TuileProto tuile, int x, int y);
		public boolean testTuile(TuileProto tuile, int x, int y);

		public void charge(InputStream streamReader)
				throws MauvaisFormatException, ErreurFichierException;
		public void sauve(OutputStream streamWriter)
				throws ErreurFichierException;
	}
