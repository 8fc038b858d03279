package networking.packets;

import java.io.PrintWriter;

/**
 * Paquet de placement de partisans...
 */
public class PartisanPlacedPacket implements BasePacket
{
	private byte cote;
	 
	public PartisanPlacedPacket(int cote)
	{
		this.cote = (byte) cote;
	}

	public void sendPacket(PrintWriter p) {
		try {
			// Sends 'L', then the side as one char, '0' plus cote cut to a byte: -1 is '/'.
			p.write('L');
			p.write('0' + cote);
			p.println();
			p.flush();
			System.err.println ("partisan place a la position " + cote);
		}
		catch (Exception e)
		{
			System.err.println ("erreur d\'envoi de partisan : " + e);
		}
	}
}
