/*
 * Sends the bare line 'J'; any exception while writing is printed to standard error.
 */
package networking.packets;

import java.io.PrintWriter;

public class TilePickedPacket implements BasePacket
{
	public TilePickedPacket(){}

	public void sendPacket(PrintWriter p) {
		try
		{
			p.write('J');
			p.println();
			p.flush();
		}catch(Exception e)
		{
			System.err.println("erreur d\'envoi de pioche : "+e);
		}
	}
}
