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
			// Sends 'L', then the side as one char, '0' plus cote cut to a byte: -1 is '/'.
			p.write('L');
			p.write('0' + Side);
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
