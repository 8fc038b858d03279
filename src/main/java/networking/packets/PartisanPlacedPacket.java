package networking.packets;

import java.io.PrintWriter;

/**
 * Paquet de placement de partisans...
 */
public class PartisanPlacedPacket implements BasePacket
{
	private byte Side;
	 
	public PartisanPlacedPacket(int cote)
	{
		Side = (byte) cote;
	}

	public void sendPacket(PrintWriter p) {
		try {
			// Sends 'L', then the side as one char whose code is cote cut to a byte.
			p.write('L');
			p.write(Side);
			p.println();
			p.flush();
			System.err.println ("partisan place a la position " + Side);
		}
		catch (Exception e)
		{
			System.err.println ("erreur d\'envoi de partisan : " + e);
		}
	}
}
