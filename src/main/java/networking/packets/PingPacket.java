/*
 * Sends the line 'P'; GestionConnexion sends one every sixth pass of its read loop.
 */
package networking.packets;

import java.io.PrintWriter;

public class PingPacket implements BasePacket {

	public void sendPacket(PrintWriter p)
	{
		try {
			p.write('P');
			p.println();
			p.flush();
		}
		catch (Exception e)
		{
			System.err.println ("erreur d\'envoi de ping : " + e);
		}
	}
}
